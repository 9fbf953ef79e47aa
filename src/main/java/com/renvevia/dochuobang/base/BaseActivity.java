package com.renvevia.dochuobang.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.bean.BaseBean;
import com.renvevia.dochuobang.bean.BaseListBean;
import com.renvevia.dochuobang.bean.OrderBean;
import com.renvevia.dochuobang.ui.login.LoginActivity;
import com.renvevia.dochuobang.utils.SessionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Base for every screen. onCreate registers the screen with the application, sets the layout,
 * binds views, then calls initView and then initData.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;
    private ProgressDialog progressDialog;
    private String progressMessage = "加载中";
    // the calls made for this screen: dropped when it is destroyed
    private final CompositeDisposable calls = new CompositeDisposable();

    protected abstract int getLayoutId();

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void setStatusBarColor() {
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets finishAllActivityExceptOne reach this screen.
        DocApplication.getInstance().addActivity(this);
        setContentView(getLayoutId());
        // Binding must follow setContentView, since ButterKnife looks the views up in the layout
        // just set.
        unbinder = ButterKnife.bind(this);
        setStatusBarColor();
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Pending calls are disposed first, so no answer reaches this screen's views after it is
        // gone.
        calls.dispose();
        dismissProgressDialog();
        DocApplication.getInstance().removeActivity(this);
        // Bound fields are null after this, so nothing below may touch them.
        unbinder.unbind();
        super.onDestroy();
    }

    public void navigateTo(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * An added call is disposed with the rest when the screen is destroyed.
     */
    public void addCall(Disposable call) {
        calls.add(call);
    }

    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        showToastMessage(getString(resId));
    }

    // State 10004 from a call: the session is no longer valid, back to the login screen.
    public void onSessionExpired(String message) {
        // Every other screen is finished, a login screen is started and the stored session is
        // cleared.
        DocApplication.getInstance().finishAllActivityExceptOne(LoginActivity.class);
        startActivity(new Intent(this, LoginActivity.class));
        SessionManager.getInstance(this).clearSession(this);
        showToastMessage(message);
    }

    public void showNetworkError(Throwable e) {
        if (e instanceof UnknownHostException) {
            showToast(R.string.rc_network_error);
        } else if (e instanceof SocketTimeoutException) {
            showToast(R.string.socket_timeout);
        } else {
            showToast(R.string.error);
        }
    }

    // A call made for a screen: state 0 hands the answer on, 10004 ends the session, any other
    // state shows its message.
    public <T> void request(final ResultCallback view, Observable<T> call, final Consumer<T> onSuccess) {
        // The screen's progress starts before subscribing. onFinish runs on both the answer path
        // and the error path.
        view.createProgressDialog();
        // The call runs on the io scheduler, and answers come back on the main thread because
        // every branch touches views.
        calls.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T bean) throws Exception {
                        view.onFinish();
                        String state = bean instanceof BaseBean ? ((BaseBean) bean).getState()
                                : bean instanceof OrderBean ? ((OrderBean) bean).getState() : ((BaseListBean) bean).getState();
                        String message = bean instanceof BaseBean ? ((BaseBean) bean).getMessage()
                                : bean instanceof OrderBean ? ((OrderBean) bean).getMessage() : ((BaseListBean) bean).getMessage();
                        if (state.equals("0")) {
                            onSuccess.accept(bean);
                        } else if (state.equals("10004")) {
                            onSessionExpired(message);
                        } else {
                            view.onResult(message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Failures from the call itself never reach onResult, only a toast picked
                        // by exception type.
                        view.onFinish();
                        showNetworkError(e);
                    }
                }));
    }

    public void setProgressMessage(String message) {
        progressMessage = message;
    }

    public void showProgressDialog() {
        // Created lazily. The message is set on every show, so setProgressMessage takes effect on
        // the next show.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(progressMessage);
        // Skipped while the screen is finishing, and never shown twice over.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
