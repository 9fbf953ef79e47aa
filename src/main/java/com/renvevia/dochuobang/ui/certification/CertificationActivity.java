package com.renvevia.dochuobang.ui.certification;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.adapter.AddPicAdapter;
import com.renvevia.dochuobang.base.DocApplication;
import com.renvevia.dochuobang.base.ToolbarBaseActivity;
import com.renvevia.dochuobang.bean.UserDoctor;
import com.renvevia.dochuobang.callback.RangeCallback;
import com.renvevia.dochuobang.ui.main.MainActivity;
import com.renvevia.dochuobang.ui.photo.PhotoActivity;
import com.renvevia.dochuobang.utils.SessionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

// type 2: pick, upload and submit the three certification picture groups; type 3: show them.
public class CertificationActivity extends ToolbarBaseActivity implements RangeCallback, CertificationView {
    /**
     * The largest picture count per group. Indexes 0, 1 and 2 are the doctor image, work
     * experience and doctor card groups, matching groups, paths and MISSING.
     */
    private static final int[] MAX_COUNTS = {1, 3, 2};
    private static final String[] MISSING = {"请上传医生照片", "请上传工作证明", "请上传医师执业证"};

    @BindView(R.id.rv_doctor_image)
    RecyclerView rvDoctorImage;
    @BindView(R.id.rv_work_experience)
    RecyclerView rvWorkExperience;
    @BindView(R.id.rv_doctor_card)
    RecyclerView rvDoctorCard;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private RecyclerView[] groups;
    /**
     * One list of local paths per group, always three. The AddPicAdapters show these same lists,
     * so they are changed in place and the adapter is notified.
     */
    private final List<List<String>> paths = Arrays.<List<String>>asList(new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>());
    /**
     * Parallel with uploadPaths: entry k is the group of the k-th file to upload. Paths
     * [[a],[b,c],[d]] give uploadPaths a,b,c,d and uploadTypes 0,1,1,2.
     */
    private final List<Integer> uploadTypes = new ArrayList<>();
    private final List<String> uploadPaths = new ArrayList<>();
    /**
     * The uploaded URLs for each group, in upload order.
     */
    private final List<List<String>> urls = new ArrayList<>();
    private CertificationPresenter presenter;
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    protected String getTitleText() {
        return "认证资料";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The default is 2. Only 3 is read-only; any other value behaves like 2.
        type = getIntent().getIntExtra("type", 2);
        presenter = new CertificationPresenter(this, true, this);
        groups = new RecyclerView[]{rvDoctorImage, rvWorkExperience, rvDoctorCard};
        for (int i = 0; i < groups.length; i++) {
            groups[i].setLayoutManager(new GridLayoutManager(this, 3));
            // In type 3 the adapters are set later, by showDoctor.
            if (type != 3) {
                groups[i].setAdapter(new AddPicAdapter(this, paths.get(i), this, MAX_COUNTS[i], i));
            }
        }
        if (type == 3) {
            btnSubmit.setVisibility(View.GONE);
            presenter.loadDoctor(SessionManager.getInstance(this).getString("session_key"));
        } else {
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submit();
                }
            });
        }
    }

    /**
     * Every group must have a picture. The files are then uploaded one at a time: each upload's
     * callback starts the next, and the last one submits. The lists are rebuilt on every press, so
     * a retry starts again from the first file.
     */
    private void submit() {
        uploadTypes.clear();
        uploadPaths.clear();
        urls.clear();
        for (int i = 0; i < paths.size(); i++) {
            // Stops at the first empty group, before anything is uploaded.
            if (paths.get(i).isEmpty()) {
                showToastMessage(MISSING[i]);
                return;
            }
            urls.add(new ArrayList<String>());
            for (String path : paths.get(i)) {
                uploadTypes.add(i);
                uploadPaths.add(path);
            }
        }
        // Never empty here, because every group had at least one path.
        presenter.uploadFile(uploadPaths.get(0), 0);
    }

    @Override
    public void onImageUploaded(String url, int index) {
        // index maps back to its group through uploadTypes, so each group's URLs keep their picked
        // order.
        urls.get(uploadTypes.get(index)).add(url);
        if (index + 1 < uploadPaths.size()) {
            presenter.uploadFile(uploadPaths.get(index + 1), index + 1);
        } else {
            // Each group's URLs are joined with commas, for example "u1,u2".
            presenter.submitAuthInfo(TextUtils.join(",", urls.get(0)), TextUtils.join(",", urls.get(1)), TextUtils.join(",", urls.get(2)));
        }
    }

    @Override
    public void onSubmitted() {
        showToastMessage("提交成功，请等待审核");
        setResult(7001);
        finish();
    }

    @Override
    public void showDoctor(UserDoctor userDoctor) {
        groups[0].setAdapter(new UrlAdapter(userDoctor.getDoctor_head()));
        groups[1].setAdapter(new UrlAdapter(userDoctor.getDoctor_certificate()));
        groups[2].setAdapter(new UrlAdapter(userDoctor.getDoctor_card()));
    }

    @Override
    public void onAddClicked(int picType) {
        // Asks only for the room left: with 3 allowed and 1 picked, the picker may take 2. The
        // request code is 100 plus the group index.
        PhotoPicker.builder().setPhotoCount(MAX_COUNTS[picType] - paths.get(picType).size()).setShowCamera(true)
                .setPreviewEnabled(false).start(this, 100 + picType);
    }

    @Override
    public void onSelected(int position, int picType) {
        // Passes a copy of the group's paths, so the preview cannot change them.
        startActivity(new Intent(this, PhotoActivity.class).putStringArrayListExtra("picArr", new ArrayList<>(paths.get(picType))).putExtra("ID", position));
    }

    @Override
    public void onRemoved(int position, int picType) {
        paths.get(picType).remove(position);
        groups[picType].getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests started here use codes 100 to 102, so picType is 0, 1 or 2.
        int picType = requestCode - 100;
        if (resultCode == RESULT_OK && data != null) {
            paths.get(picType).addAll(data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS));
            groups[picType].getAdapter().notifyDataSetChanged();
        }
    }

    // Reached right after registering, it is the only screen: leaving it (back, the toolbar's
    // arrow or a submit) shows the main one.
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Every way of leaving ends here, including onSubmitted and onBackPressed.
     */
    @Override
    public void finish() {
        if (DocApplication.getInstance().getActvitySize() == 1) {
            navigateTo(MainActivity.class, null);
        }
        super.finish();
    }

    @Override
    public void onResult(String result) {
        showToastMessage(result);
    }

    @Override
    public void createProgressDialog() {
        showProgressDialog();
    }

    @Override
    public void onFinish() {
        dismissProgressDialog();
    }

    // The submitted pictures, by URL.
    private class UrlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> pictures;

        UrlAdapter(List<String> pictures) {
            // A null list shows an empty group.
            this.pictures = pictures == null ? new ArrayList<String>() : pictures;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.iv_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The root of the iv_item layout must be an ImageView.
            Glide.with(CertificationActivity.this).load(pictures.get(position)).placeholder(R.drawable.default_image).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return pictures.size();
        }
    }
}
