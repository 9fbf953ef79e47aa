/*
 * Home screen for the doctor-side app, with a toolbar title, a tip-count badge, a consultation row
 * and a contact row. HomePresenter loads the tip count for order type "19" at three points: once
 * after the first layout, on pull-to-refresh, and whenever a FlagHolder event arrives with its
 * flag set. The presenter calls back through HomeView to drive the refresh spinner
 * (createProgressDialog, then onFinish) and to deliver the count (showTipCount). EventBus
 * registration happens in onActivityCreated and is undone in onDestroy.
 */
package com.renvevia.dochuobang.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.base.BaseActivity;
import com.renvevia.dochuobang.base.BaseFragment;
import com.renvevia.dochuobang.event.FlagHolder;
import com.renvevia.dochuobang.ui.chatlist.ChatListActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, HomeView {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_consultative)
    RelativeLayout rlConsultative;
    @BindView(R.id.rl_contact_us)
    RelativeLayout rlContactUs;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.fake_status_bar)
    View mFakeStatusBar;
    /**
     * Built in initView and null before that, which is why onEvent and onRefresh check it first.
     */
    private HomePresenter presenter;

    //设置statusBar
    public void setStatusBarColor(@ColorInt int color) {
        // The field is null while views are not bound, and the call does nothing then.
        if (mFakeStatusBar != null) {
            mFakeStatusBar.setBackgroundColor(color);
        }
    }

    @Override
    public void onResult(String message) {
        showToast(message);
    }

    @Override
    public void showTipCount(String count) {
        // tvTips can be null after unbinding, when a late network callback may still arrive.
        if (tvTips != null) {
            // count must not be null, since equals is called on it. "0" hides the badge with
            // INVISIBLE, so its layout space stays. Any other text, such as "3", is shown exactly
            // as received.
            if (count.equals("0")) {
                tvTips.setVisibility(View.INVISIBLE);
            } else {
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText(count);
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        toolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        titleText.setText("医生端");
        rlConsultative.setOnClickListener(this);
        rlContactUs.setOnClickListener(this);
        // The host must be a BaseActivity. This fragment is passed as the HomeView, so results
        // come back here. The value true is forwarded to RetrofitClient as isForceUpdate.
        presenter = new HomePresenter((BaseActivity) getActivity(), true, this);
        swipe.setColorSchemeResources(R.color.app_color);
        swipe.setOnRefreshListener(this);
        // The first load is posted to the swipe view's queue, so it runs after the view is
        // attached and can show the spinner set by createProgressDialog.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                presenter.loadTipCount("19");
            }
        });
    }

    @Override
    public void createProgressDialog() {
        // Called from the presenter's onSubscribe as each load starts.
        swipe.setRefreshing(true);
    }

    @Override
    public void onFinish() {
        // Called from either onComplete or onError, so the spinner stops whether the load succeeds
        // or fails.
        swipe.setRefreshing(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws if an object registers twice, and onActivityCreated can run again for
        // the same fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Paired with the registration above. After this, FlagHolder events no longer reach the
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_consultative:
                //咨询
                navigateTo(ChatListActivity.class, null);
                break;
            case R.id.rl_contact_us:
                //联系我们
                AlertDialog.Builder builder
                        = new AlertDialog.Builder(getActivity());
                builder.setMessage(R.string.customer_service_phone).setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL opens the dialer with the number from R.string.uri_phone
                        // filled in. The user still has to place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                                .parse(getResources().getString(R.string.uri_phone)));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // If no app can handle the intent, the exception is only printed and the
                        // dialog closes.
                        try {
                            HomeFragment.this.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).setNegativeButton("取消", null);
                AlertDialog alertDialog = builder.create();
                // Touches outside the dialog do not close it; only the buttons or back do.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
                break;
        }
    }

    @Subscribe
    public void onEvent(FlagHolder flagHolder){
        // Only a true flag triggers a reload; false is ignored.
        if (flagHolder.getFlag()){
            if (presenter != null) {
                presenter.loadTipCount("19");
            }
        }
    }

    @Override
    public void onRefresh() {
        if (presenter != null) {
            // A pull-to-refresh reload. onSubscribe turns the spinner on again, and onFinish stops
            // it.
            presenter.loadTipCount("19");
        }
    }
}
