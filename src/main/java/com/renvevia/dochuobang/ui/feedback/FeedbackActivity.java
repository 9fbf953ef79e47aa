/*
 * Collects feedback text and up to nine picked images, uploads the images one at a time, then
 * submits the text with the paths the uploads return. The submit button compresses the first image
 * and hands it to FeedbackPresenter. Each onImageUploaded appends its result, then compresses and
 * uploads the next index. After the last image, submitFeedback sends the text with the
 * comma-terminated paths. selectedPaths is the one list that picker results, the grid adapter and
 * the upload chain all use, so its order sets the upload order. A popup chooses camera or album,
 * and both return through onActivityResult with request code 233.
 */
package com.renvevia.dochuobang.ui.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.adapter.AddImAdapter;
import com.renvevia.dochuobang.base.ToolbarBaseActivity;
import com.renvevia.dochuobang.callback.PositionCallback;
import com.renvevia.dochuobang.ui.photo.PhotoActivity;
import com.renvevia.dochuobang.view.ImagePickerPopup;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import me.iwf.photopicker.PhotoPicker;

import java.util.ArrayList;

public class FeedbackActivity extends ToolbarBaseActivity implements TextWatcher, View.OnClickListener,PositionCallback, FeedbackView {
    private ImagePickerPopup popup;
    private FeedbackPresenter presenter;
    /**
     * Passed to AddImAdapter. onActivityResult appends to it, onRemoved removes from it, and its
     * indexes drive the upload chain.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Holds upload results, each followed by a comma, e.g. after three uploads "a", "b", "c" it
     * reads "a,b,c,"; each submit starts with a fresh buffer.
     */
    private StringBuffer pathBuffer = new StringBuffer();
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_add)
    Button btn_add;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    private AddImAdapter adapter;
    /**
     * Empty results are skipped, so they never leave an empty slot between commas.
     */
    private void appendPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            pathBuffer.append(path);
            pathBuffer.append(",");
        }

    }

    /**
     * A new popup is built on each tap of the add tile; this activity listens for its three
     * buttons and handles them in onClick.
     */
    private void showPopup() {
        popup = new ImagePickerPopup(this, rl_back, this, R.layout.item_popupwindows);
        View popupView = popup.getContentView();
        Button btnTakePhoto = popupView.findViewById(R.id.btn_take_photo);
        Button btnAlbum = popupView.findViewById(R.id.btn_album);
        Button btnCancel = popupView.findViewById(R.id.btn_cancel);
        //设置监听
        btnTakePhoto.setOnClickListener(this);
        btnAlbum.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        popup.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Whenever the popup closes, the window is restored to full opacity.
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }

        });
        //显示PopupWindow
        popup.show();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected String getTitleText() {
        return "意见反馈";
    }

    @Override
    public void onSelected(int position) {
        // Opens PhotoActivity over the whole selection, with the tapped position passed as ID.
        startActivity(new Intent(this, PhotoActivity.class).putStringArrayListExtra("picArr", selectedPaths).putExtra("ID", position));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        btn_add.setOnClickListener(this);
        etContent.addTextChangedListener(this);
        // Three columns; vertical scrolling is turned off so the grid never scrolls on its own.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        adapter = new AddImAdapter(this, selectedPaths, this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (v.getId()) {
                    case R.id.et_content:
                        // Disallow the touch request for parent scroll on touch of child view
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                        break;
                }
                // Returning false lets the EditText still handle the touch itself.
                return false;
            }
        });
        presenter = new FeedbackPresenter(this, true, this);
    }

    @Override
    public void onResult(String msg) {
        showToastMessage(msg);
    }

    /**
     * Called after each upload finishes. With three selected paths the chain runs index 0, then 1,
     * then 2; at 2 the check 2 < 2 fails and the feedback is submitted.
     */
    @Override
    public void onImageUploaded(String result, final int index) {
        appendPath(result);
        if (index <  selectedPaths.size() - 1) {
            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            Tiny.getInstance().source(selectedPaths.get(index + 1)).asFile().withOptions(options)
                    .compress(new FileCallback() {
                        @Override
                        public void callback(boolean isSuccess, String outfile, Throwable error) {
                            if (isSuccess) {
                                presenter.uploadFile(outfile, index + 1);
                            } else {
                                showToastMessage("网络出错，请重试");
                                dismissProgressDialog();
                                // A failed compression throws away the collected paths, so a retry
                                // starts from an empty buffer.
                                pathBuffer = new StringBuffer();
                            }
                        }
                    });
        } else {
            presenter.submitFeedback(etContent.getText().toString(), pathBuffer ==  null ? "" : pathBuffer.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
    @Override
    public void onAddClicked() {
        showPopup();
    }
    @Override
    public void onRemoved(int index) {
        // The list is handed back to the adapter so it redraws without the removed image.
        selectedPaths.remove(index);
        adapter.setImagePaths(selectedPaths);
    }
    @Override
    public void uploadImage(String imagePath, int index) {
        presenter.uploadFile(imagePath, index);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void createProgressDialog() {
        showProgressDialog();
    }

    @Override
    public void onFinish() {
        dismissProgressDialog();
    }

    @Override
    public void onSubmitSuccess() {
        showToastMessage("提交成功，感谢您的建议和意见！");
        finish();
    }

    //图片选择的回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 233 is the request code that both picker launches in onClick use.
        if (resultCode == RESULT_OK && requestCode == 233) {
            if (data != null) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                // New picks are added after the existing ones, so earlier selections keep their
                // place in the upload order.
                if (photos.size() > 0) {
                    selectedPaths.addAll(photos);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                // Empty text blocks submission, whether or not images are attached.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    showToastMessage("请填写您的的意见和建议");
                    break;
                }
                // A fresh buffer for each submit keeps paths from an earlier attempt out of this
                // one.
                pathBuffer = new StringBuffer();
                // More than one adapter item starts the compress-and-upload chain at index 0;
                // otherwise the text is sent with the just-reset, empty path string.
                if (adapter.getItemCount() > 1) {
                    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                    Tiny.getInstance().source(selectedPaths.get(0)).asFile().withOptions(options)
                            .compress(new FileCallback() {
                                @Override
                                public void callback(boolean isSuccess, String outfile, Throwable error) {
                                    if (isSuccess) {
                                        presenter.uploadFile(outfile, 0);
                                    } else {
                                        showToastMessage("网络出错，请重试");
                                        dismissProgressDialog();
                                    }
                                }
                            });

                } else {
                    presenter.submitFeedback(etContent.getText().toString(), pathBuffer == null ? "" : pathBuffer.toString());
                }
                break;
            case R.id.btn_take_photo:
                if (popup.getPopupWindow().isShowing()) {
                    popup.getPopupWindow().dismiss();
                }
                // Limits the picker to the remaining slots out of nine, e.g. with 4 already chosen
                // it allows 5; this camera variant also shows a camera tile and GIFs.
                PhotoPicker.builder().setPhotoCount(9 - selectedPaths.size()).setShowCamera(true).setShowGif(true)
                        .setPreviewEnabled(false).start(this, 233);
                break;
            case R.id.btn_album:
                if (popup.getPopupWindow().isShowing()) {
                    popup.getPopupWindow().dismiss();
                }
                PhotoPicker.builder().setPhotoCount(9 - selectedPaths.size()).setShowCamera(false).setPreviewEnabled(false).start(this, 233);
                break;
            case R.id.btn_cancel:
                if (popup.getPopupWindow().isShowing()) {
                    popup.getPopupWindow().dismiss();
                }
                break;
        }
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Past 300 characters the code only warns and leaves the counter at its last value, e.g.
        // typing the 301st character shows the toast and keeps "(300/300)"; the text itself is not
        // cut.
        int len = s.toString().length();
        if (len > 300) {
            showToastMessage("最多300个字");
        } else {
            tvLeft.setText("(" + len + "/300)");
        }
    }
}
