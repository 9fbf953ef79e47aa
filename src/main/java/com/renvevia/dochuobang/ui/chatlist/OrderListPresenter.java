/*
 * Loads a doctor's paged order list and single order details through a Retrofit DoctorApi, running
 * each request on the io scheduler and handling results on the Android main thread. The activity
 * is held weakly, and each subscription's Disposable is handed to it through addCall. Both calls
 * handle the response state the same way: "0" routes the data to ChatListView, and "10004" closes
 * every other activity, opens LoginActivity, clears the session and shows the server's message.
 * Errors become a toast chosen by exception type.
 */
package com.renvevia.dochuobang.ui.chatlist;

import android.content.Context;
import android.content.Intent;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.base.BaseActivity;
import com.renvevia.dochuobang.base.DocApplication;
import com.renvevia.dochuobang.bean.OrderBean;
import com.renvevia.dochuobang.bean.OrderListBean;
import com.renvevia.dochuobang.network.DoctorApi;
import com.renvevia.dochuobang.network.RetrofitClient;
import com.renvevia.dochuobang.ui.login.LoginActivity;
import com.renvevia.dochuobang.utils.SessionManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class OrderListPresenter {
    /**
     * Held weakly so the presenter does not pin the activity; each use goes through get().
     */
    private final WeakReference<BaseActivity> activityRef;
    private final DoctorApi api;
    private final ChatListView view;

    public OrderListPresenter(BaseActivity activity, boolean isForceUpdate, ChatListView view) {
        activityRef = new WeakReference<>(activity);
        this.view = view;
        // The API proxy is built once per presenter, from the client returned for this activity
        // and the isForceUpdate flag.
        api = RetrofitClient.getInstance(activityRef.get(), isForceUpdate).getRetrofit().create(DoctorApi.class);
    }

    public void loadOrderList(String commonState, final int page) {
        // The first two arguments are fixed, commonState filters the list, and the page number is
        // sent as text, so page 2 becomes "2".
        api.getOrderList("19", "", commonState, "" + page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderListBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Runs before any result arrives: the call is registered with the activity
                        // and the progress dialog opens; onFinish later closes it on both the
                        // success and the error path.
                        activityRef.get().addCall(disposable);
                        view.createProgressDialog();
                    }
                    @Override
                    public void onNext(OrderListBean bean) {
                        if (bean.getState().equals("0")) {
                            // Page 1 replaces the list through showData without touching
                            // setHasMore. A later page with 10 or more rows appends them and keeps
                            // loading enabled. A shorter page appends its rows, or nothing when it
                            // is empty, and turns loading off. For example, page 3 with 7 rows
                            // appends 7 and sets hasMore false.
                            if (page == 1) {
                                view.showData(bean.getData().getList());
                            } else {
                                if (bean.getData().getList().size() >= 10) {
                                    view.setHasMore(true);
                                    view.appendData(bean.getData().getList());
                                } else {
                                    if (bean.getData().getList().size() != 0) {
                                        view.appendData(bean.getData().getList());
                                    }
                                    view.setHasMore(false);
                                }
                            }
                        } else if (bean.getState().equals("10004")) {
                            // The order is: close the other activities, start login, clear the
                            // session, then toast. Any state other than "0" and "10004" is dropped
                            // without feedback.
                            DocApplication.getInstance().finishAllActivityExceptOne(LoginActivity.class);
                            activityRef.get().startActivity(new Intent(activityRef.get(), LoginActivity.class));
                            SessionManager.getInstance(activityRef.get()).clearSession(activityRef.get());
                            activityRef.get().showToastMessage(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // RxJava calls either onError or onComplete, never both, so the progress
                        // dialog is closed here as well as in onComplete. onResult then receives
                        // the exception's message, which may be null.
                        if (t instanceof UnknownHostException) {
                            activityRef.get().showToast(R.string.rc_network_error);

                        } else if (t instanceof SocketTimeoutException){
                            activityRef.get().showToast(R.string.socket_timeout);

                        } else {
                            activityRef.get().showToast(R.string.error);
                        }
                        view.onFinish();
                        view.onResult(t.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        view.onFinish();
                    }

                });
    }

    /**
     * Unlike the list call, this one shows no progress dialog; the Disposable returned by
     * subscribe is what goes to addCall.
     */
    public void loadOrderDetail(String orderId) {
        activityRef.get().addCall(api.getOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderBean>() {
                    @Override
                    public void accept(OrderBean bean) throws Exception {
                        if (bean.getState().equals("0")) {
                            // Order state "3" opens the history view; any other state opens the
                            // live conversation.
                            if (bean.getData().getOrder_state().equals("3")) {
                                view.openHistory(bean.getData());
                            } else {
                                view.openConversation(bean.getData());
                            }

                        } else if (bean.getState().equals("10004")) {
                            DocApplication.getInstance().finishAllActivityExceptOne(LoginActivity.class);
                            activityRef.get().startActivity(new Intent(activityRef.get(), LoginActivity.class));
                            SessionManager.getInstance(activityRef.get()).clearSession(activityRef.get());
                            activityRef.get().showToastMessage(bean.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    // Failures only produce a toast, so the view gets no callback when the detail
                    // load fails.
                    @Override
                    public void accept(Throwable t) throws Exception {
                        if (t instanceof UnknownHostException) {
                            activityRef.get().showToast(R.string.rc_network_error);

                        } else if (t instanceof SocketTimeoutException){
                            activityRef.get().showToast(R.string.socket_timeout);
                        } else {
                            activityRef.get().showToast(R.string.error);
                        }
                    }
                }));
    }
}
