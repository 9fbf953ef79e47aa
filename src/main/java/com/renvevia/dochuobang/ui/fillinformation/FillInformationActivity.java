/*
 * Shows a doctor profile form in one of three modes chosen by the "type" intent extra, which
 * defaults to 1. Mode 3 is read-only: it loads the stored doctor for the session userid, hides the
 * edit fields and shows the matching text views. Other modes check the fields when the next button
 * is pressed and send them, with a numeric job title code, through FillInformationPresenter. On
 * success, onInfoSaved returns result 7001 in mode 2 or opens CertificationActivity in mode 1,
 * then finishes. The job title is picked from a popup whose items are handled by this activity's
 * own onClick.
 */
package com.renvevia.dochuobang.ui.fillinformation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.db.ChatDbManager;
import com.renvevia.dochuobang.base.DocApplication;
import com.renvevia.dochuobang.base.ToolbarBaseActivity;
import com.renvevia.dochuobang.bean.UserDoctor;
import com.renvevia.dochuobang.ui.certification.CertificationActivity;
import com.renvevia.dochuobang.ui.main.MainActivity;
import com.renvevia.dochuobang.utils.SessionManager;
import com.renvevia.dochuobang.view.ImagePickerPopup;

public class FillInformationActivity extends ToolbarBaseActivity implements View.OnClickListener, FillInformationView {

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_hospital)
    EditText etHospital;
    @BindView(R.id.et_section)
    EditText etSection;
    @BindView(R.id.et_job_title)
    TextView etJobTitle;
    @BindView(R.id.et_good_at)
    EditText etGoodAt;
    @BindView(R.id.et_honor)
    EditText etHonor;
    @BindView(R.id.et_introduction)
    EditText etIntroduction;
    /**
     * Replaced on each showJobTitlePopup call; the popup item branches of onClick use it, and
     * those items only exist once a popup has been built.
     */
    private PopupWindow popupWindow;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_section)
    TextView tvSection;
    @BindView(R.id.tv_job_title)
    TextView tvJobTitle;
    @BindView(R.id.tv_good_at)
    TextView tvGoodAt;
    @BindView(R.id.tv_honor)
    TextView tvHonor;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    /**
     * Stays null in mode 3, where the next button gets no listener, so saveInfo is never reached
     * there.
     */
    private FillInformationPresenter presenter;
    private int type;
    /**
     * Stays 0 until a popup item is chosen, and is sent to the server as a decimal string.
     */
    private int jobTitleCode;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fill_information;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing extra gives mode 1.
        type = getIntent().getIntExtra("type", 1);
        if (type == 3) {
            btnNext.setVisibility(View.GONE);
            // The doctor is looked up locally by the userid stored in the session; showDoctorInfo
            // handles a null result.
            UserDoctor userDoctor = ChatDbManager.getInstance().queryDoctor(SessionManager.getInstance(this).getString("userid"));
            showDoctorInfo(userDoctor);
        } else {
            btnNext.setOnClickListener(this);
            // Only editable modes create the presenter and make the job title field open the
            // popup.
            presenter = new FillInformationPresenter(this, true, this);
            etJobTitle.setOnClickListener(this);
        }

    }

    /**
     * A null doctor shows a toast and closes the screen; otherwise every edit field is hidden and
     * its read-only text view is shown and filled.
     */
    private void showDoctorInfo(UserDoctor userDoctor) {
        if (userDoctor == null) {
            showToastMessage("数据出错");
            finish();
        } else {
            etIntroduction.setVisibility(View.GONE);
            etHonor.setVisibility(View.GONE);
            etJobTitle.setVisibility(View.GONE);
            etGoodAt.setVisibility(View.GONE);
            etSection.setVisibility(View.GONE);
            etHospital.setVisibility(View.GONE);
            etName.setVisibility(View.GONE);

            tvIntroduction.setVisibility(View.VISIBLE);
            tvHonor.setVisibility(View.VISIBLE);
            tvJobTitle.setVisibility(View.VISIBLE);
            tvGoodAt.setVisibility(View.VISIBLE);
            tvSection.setVisibility(View.VISIBLE);
            tvHospital.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);

            tvName.setText(userDoctor.getDoctor_name());
            tvHospital.setText(userDoctor.getHospital_name());
            tvSection.setText(userDoctor.getSection_name());
            tvGoodAt.setText(userDoctor.getGood_at());
            tvJobTitle.setText(userDoctor.getDoctor_position_desc());
            tvHonor.setText(userDoctor.getHonor());
            tvIntroduction.setText(userDoctor.getDoctor_des());
        }
    }

    /**
     * The three ResultCallback methods map to a toast, showing the progress dialog and dismissing
     * it.
     */
    @Override
    public void onResult(String message) {
        showToastMessage(message);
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
    protected String getTitleText() {
        // Mode 3 gets the read-only title; every other mode gets the form title.
        return type == 3 ? "我的资料" : "填写资料";
    }

    @Override
    public void onInfoSaved() {
        // Mode 2 sets result code 7001 for the caller, mode 1 moves on to CertificationActivity,
        // and every mode then finishes.
        if (type == 2) {
            setResult(7001);
        } else if (type == 1) {
            navigateTo(CertificationActivity.class, null);
        }
        finish();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // The fields are checked in screen order, and only the first empty one is
                // reported; trimming makes whitespace-only input count as empty.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    showToastMessage("请输入真实姓名");
                } else if (TextUtils.isEmpty(etHospital.getText().toString().trim())) {
                    showToastMessage("请输入医院名称");
                } else if (TextUtils.isEmpty(etSection.getText().toString().trim())) {
                    showToastMessage("请输入职业科室");
                } else if (TextUtils.isEmpty(etJobTitle.getText().toString().trim())) {
                    showToastMessage("请选择职称");
                } else if (TextUtils.isEmpty(etGoodAt.getText().toString().trim())) {
                    showToastMessage("请输入专业擅长");
                } else if (TextUtils.isEmpty(etHonor.getText().toString().trim())) {
                    showToastMessage("请输入荣誉");
                } else if (TextUtils.isEmpty(etIntroduction.getText().toString().trim())) {
                    showToastMessage("请输入个人简介");
                } else {

                    // Limits are measured on the untrimmed text: 150 for good-at and honor, 300
                    // for the introduction. For example, 151 characters of good-at text shows the
                    // limit toast and sends nothing, even though the trimmed value would be sent.
                    if (etGoodAt.getText().toString().length() > 150) {
                        showToastMessage("专业擅长输入应不超过150个字");
                    } else if (etHonor.getText().toString().length() > 150) {
                        showToastMessage("荣誉输入应不超过150个字");
                    } else if (etIntroduction.getText().toString().length() > 300) {
                        showToastMessage("个人简介输入应不超过300个字");
                    } else {
                        // Hospital comes before name here, matching the parameter order of
                        // saveInfo.
                        presenter.saveInfo(etHospital.getText().toString().trim(), etName.getText().toString().trim(),
                                etSection.getText().toString().trim(), etGoodAt.getText().toString().trim(),
                                etHonor.getText().toString().trim(), etIntroduction.getText().toString().trim(), jobTitleCode + "");
                    }

                }
                break;
            case R.id.et_job_title:
                // The soft keyboard is hidden first so it does not cover the popup.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                showJobTitlePopup();
                break;
            // Each popup item sets the shown title, turns its text black, stores its code (12, 6
            // or 10) and dismisses the popup.
            case R.id.tv_1:
                etJobTitle.setTextColor(getResources().getColor(R.color.black));
                etJobTitle.setText("主治医师及以下");
                jobTitleCode = 12;
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.tv_2:
                etJobTitle.setTextColor(getResources().getColor(R.color.black));
                etJobTitle.setText("副主任医师");
                jobTitleCode = 6;
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.tv_3:
                etJobTitle.setTextColor(getResources().getColor(R.color.black));
                etJobTitle.setText("主任医师");
                jobTitleCode = 10;
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            // Cancel only dismisses the popup and leaves any earlier choice unchanged.
            case R.id.tv_cancel:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;


        }
    }

    /**
     * Builds a new popup from the title_pop layout against rl_back and wires its three items and
     * cancel to this activity's onClick.
     */
    private void showJobTitlePopup() {
        ImagePickerPopup imagePickerPopup = new ImagePickerPopup(this, rl_back, this, R.layout.title_pop);
        popupWindow = imagePickerPopup.getPopupWindow();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss, the window alpha is reset to 1 so the screen is fully opaque again.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        View popupView = imagePickerPopup.getContentView();
        TextView tv1 = popupView.findViewById(R.id.tv_1);
        TextView tv2 = popupView.findViewById(R.id.tv_2);
        TextView tv3 = popupView.findViewById(R.id.tv_3);
        TextView tvCancel = popupView.findViewById(R.id.tv_cancel);

        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        imagePickerPopup.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // If back is pressed while this is the only activity left, MainActivity is opened before
        // finishing, so the app does not close; any other key, or back with more activities, goes
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && DocApplication.getInstance().getActvitySize() == 1) {
            //退出完善信息后显示主页面
            navigateTo(MainActivity.class, null);
            finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


}
