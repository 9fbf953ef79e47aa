/*
 * Shows the signed-in doctor's profile and sends taps on its rows to related screens. initView
 * first reads the doctor record stored locally under the session's userid and renders it at once,
 * then asks MinePresenter to fetch a fresh copy with the session key. The presenter hands the
 * result back through showDoctor, which re-renders it and writes it to the local database. The
 * authorization and basic-info flags kept in fields are set before each render, and on click they
 * decide whether a screen opens for a result or only for viewing. A missing local record sends the
 * user to login instead.
 */
package com.renvevia.dochuobang.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.db.ChatDbManager;
import com.renvevia.dochuobang.base.BaseActivity;
import com.renvevia.dochuobang.base.BaseFragment;
import com.renvevia.dochuobang.base.DocApplication;
import com.renvevia.dochuobang.bean.UserDoctor;
import com.renvevia.dochuobang.transform.CircleCrop;
import com.renvevia.dochuobang.ui.certification.CertificationActivity;
import com.renvevia.dochuobang.ui.feedback.FeedbackActivity;
import com.renvevia.dochuobang.ui.fillinformation.FillInformationActivity;
import com.renvevia.dochuobang.ui.income.InComeReportActivity;
import com.renvevia.dochuobang.ui.login.LoginActivity;
import com.renvevia.dochuobang.ui.setting.SettingActivity;
import com.renvevia.dochuobang.utils.SessionManager;

public class MineFragment extends BaseFragment implements View.OnClickListener, MineView {

    @BindView(R.id.iv_doctor)
    ImageView ivDoctor;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_doctor_position)
    TextView tvDoctorPosition;
    @BindView(R.id.tv_doctor_section)
    TextView tvDoctorSection;
    @BindView(R.id.tv_doctor_hospital)
    TextView tvDoctorHospital;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_serve_num)
    TextView tvServeNum;
    @BindView(R.id.tv_cer_state)
    TextView tvCerState;
    @BindView(R.id.ll_top_bottom)
    LinearLayout llTopBottom;
    @BindView(R.id.rl_certification_data)
    RelativeLayout rlCertificationData;
    @BindView(R.id.rl_my_income)
    RelativeLayout rlMyIncome;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.ll_user)
    LinearLayout ll_user;

    /**
     * Created only when a local doctor record exists; the login branch of initView leaves it
     * unset.
     */
    private MinePresenter presenter;
    private SessionManager prefs;
    /**
     * Record read from the local database in initView; showDoctor works on its own parameter and
     * never replaces this field, so the settings tap uses the mobile number from this cached copy.
     */
    private UserDoctor userDoctor;
    /**
     * Basic-info flag compared with "0" on the user-row tap; refreshed from each server response.
     */
    private String basicInfo;
    /**
     * Authorization status code: "0", "1", "2" or any other value. setDoctorInfo reads it, so it
     * must be assigned before each render.
     */
    private String isAuth;

    /**
     * Fills the header views from a doctor record. A null record leaves everything untouched, and
     * a null url skips the avatar load so the current image stays.
     */
    private void setDoctorInfo(UserDoctor userDoctor, String url) {
        if(userDoctor != null) {
            if (url != null) {
                // Loads the avatar as a bitmap cropped to a circle, showing the default doctor
                // icon until the image arrives.
                Glide.with(getActivity())
                        .load(url)
                        .asBitmap()
                        .priority(Priority.NORMAL)
                        .placeholder(R.drawable.doc_default_icon)
                        .transform(new BitmapTransformation[]{new CircleCrop(getActivity())})
                        .into(ivDoctor);
            }

            String doctor_name = userDoctor.getDoctor_name();
            String hospital_name = userDoctor.getHospital_name();
            String section_name = userDoctor.getSection_name();
            String doctor_position_desc = userDoctor.getDoctor_position_desc();
            String ordersum = userDoctor.getOrdersum();
            String collection = userDoctor.getCollection();

            // Missing counts show as zero, so an empty order sum renders as "0" followed by the
            // counter suffix.
            if (TextUtils.isEmpty(ordersum))
                ordersum = "0";
            if (TextUtils.isEmpty(collection))
                collection = "0";

            // Views are null once the binding is released, so a server reply that lands after the
            // view is gone changes no text.
            if (tvDoctorName != null) {
                tvDoctorName.setText(TextUtils.isEmpty(doctor_name) ? "姓名待补充" : doctor_name);
                tvDoctorPosition.setText(TextUtils.isEmpty(doctor_position_desc) ? "职称待补充" : doctor_position_desc);
                tvDoctorSection.setText(TextUtils.isEmpty(section_name) ? "执业科室待补充" : section_name);
                tvDoctorHospital.setText(TextUtils.isEmpty(hospital_name) ? "执业医院待补充" : hospital_name);
                tvServeNum.setText(ordersum + "位");
                tvFans.setText(collection + "位");
                // Maps the status code to label text: "0" unverified, "1" passed, "2" failed, and
                // any other value in progress.
                if (isAuth.equals("0")) {
                    tvCerState.setText("未认证");
                } else if (isAuth.equals("1")) {
                    tvCerState.setText("认证通过");
                } else if (isAuth.equals("2")) {
                    tvCerState.setText("认证失败");
                } else {
                    tvCerState.setText("认证中");
                }
            }
        }
    }

    /**
     * Receives the server's record from MinePresenter. It updates both flags first because
     * setDoctorInfo reads isAuth, renders with the first head image or an empty url when the list
     * is empty, then stores the record locally so the next initView shows it.
     */
    @Override
    public void showDoctor(UserDoctor userDoctor) {
        if(userDoctor != null){
            basicInfo = userDoctor.getBasic_info();
            isAuth = userDoctor.getIs_auth();
            if(userDoctor.getDoctor_head().size() > 0) {
                setDoctorInfo(userDoctor, userDoctor.getDoctor_head().get(0));
            }else{
                setDoctorInfo(userDoctor,"");
            }
            ChatDbManager.getInstance().updateDoctor(userDoctor);
        }
    }

    @Override
    public void createProgressDialog() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onResult(String result) {
        // Any message the presenter reports is shown as a toast.
        showToast(result);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Looks up the cached doctor by the stored userid; without one it closes every activity except
     * LoginActivity and opens login.
     */
    @Override
    protected void initView() {
        prefs = SessionManager.getInstance(getActivity());

        userDoctor = ChatDbManager.getInstance().queryDoctor(prefs.getString("userid"));

        if(userDoctor == null){
            DocApplication.getInstance().finishAllActivityExceptOne(LoginActivity.class);
            navigateTo(LoginActivity.class, null);
        }else{
            basicInfo = userDoctor.getBasic_info();
            isAuth = userDoctor.getIs_auth();
            rlCertificationData.setOnClickListener(this);
            rlMyIncome.setOnClickListener(this);
            rlFeedback.setOnClickListener(this);
            rlSetting.setOnClickListener(this);
            ll_user.setOnClickListener(this);
            // The host must be a BaseActivity, because the presenter registers its request with it
            // and shows toasts through it.
            presenter = new MinePresenter((BaseActivity) getActivity(), true, this);
            // The cached record renders first with its user_img, and the network refresh then
            // replaces it through showDoctor.
            setDoctorInfo(userDoctor, userDoctor.getUser_img());
            presenter.loadUserDoctor(prefs.getString("session_key"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 7001 triggers a refresh; the request code and any other result code are
        // ignored.
        if(resultCode == 7001){
            presenter.loadUserDoctor(prefs.getString("session_key"));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_certification_data:
                Bundle bundle = new Bundle();
                // Unverified ("0") or failed ("2") status opens certification in type 2, waiting
                // for a result with request 9001; any other status opens it in type 3 without
                // waiting for one.
                if (isAuth.equals("0")||isAuth.equals("2")) {
                    startActivityForResult(new Intent(getActivity(), CertificationActivity.class).putExtra("type", 2),9001);
                } else {
                    bundle.putInt("type", 3);
                    navigateTo(CertificationActivity.class, bundle);
                }
                break;
            case R.id.rl_my_income:
                navigateTo(InComeReportActivity.class, null);
                break;
            case R.id.rl_feedback:
                navigateTo(FeedbackActivity.class, null);
                break;
            case R.id.rl_setting:
                Bundle bundle3 = new Bundle();
                // Passes the cached mobile number as the account for the settings screen.
                bundle3.putString("user_account", userDoctor.getUser_mobile());
                navigateTo(SettingActivity.class, bundle3);
                break;
            case R.id.ll_user:
                // A basicInfo of "0" opens the information form in type 2 for a result with
                // request 8001; any other value opens it in type 3.
                if (basicInfo.equals("0"))
                    startActivityForResult(new Intent(getActivity(), FillInformationActivity.class).putExtra("type", 2),8001);
                else {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("type", 3);
                    navigateTo(FillInformationActivity.class, bundle2);
                }
                break;
        }
    }
}
