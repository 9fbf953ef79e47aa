/*
 * Sends the consultation screen's order calls and forwards their results to a ContactView. Loading
 * an order reports through the view itself. Ending a consultation and recording a reply report
 * through the background callback instead, and only their success reaches the view.
 */
package com.renvevia.dochuobang.ui.contact;

import com.renvevia.dochuobang.base.BaseActivity;
import com.renvevia.dochuobang.base.ResultCallback;
import com.renvevia.dochuobang.bean.BaseBean;
import com.renvevia.dochuobang.bean.OrderBean;
import com.renvevia.dochuobang.network.DoctorApi;
import com.renvevia.dochuobang.network.RetrofitClient;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class ContactPresenter {
    private final WeakReference<BaseActivity> activityRef;
    private final DoctorApi api;
    private final ContactView view;
    // ending the consultation and recording the reply: no progress dialog, and a refusal is
    // shown without leaving the conversation (the view's onResult closes it)
    private final ResultCallback inBackground = new ResultCallback() {
        @Override
        public void onResult(String result) {
            // A refusal is shown as a toast on the activity, since the view's own onResult is
            // bypassed here.
            activityRef.get().showToastMessage(result);
        }

        @Override
        public void createProgressDialog() {
        }

        @Override
        public void onFinish() {
        }
    };

    public ContactPresenter(BaseActivity activity, boolean isForceUpdate, ContactView view) {
        activityRef = new WeakReference<>(activity);
        this.view = view;
        api = RetrofitClient.getInstance(activityRef.get(), isForceUpdate).getRetrofit().create(DoctorApi.class);
    }

    public void loadOrder(String orderId) {
        activityRef.get().request(view, api.getOrder(orderId), new Consumer<OrderBean>() {
            @Override
            public void accept(OrderBean bean) {
                // The server's nowtime is passed along with the order so the view can measure
                // against server time, not the device clock.
                view.showOrderInfo(bean.getData(), bean.getNowtime());
            }
        });
    }

    public void endConsult(String orderId) {
        // Only success reaches the view; failures stop at the background callback.
        activityRef.get().request(inBackground, api.updateOrderStatus(orderId), new Consumer<BaseBean>() {
            @Override
            public void accept(BaseBean bean) {
                view.onConsultEnded();
            }
        });
    }

    public void updateOrderReply(String orderId) {
        activityRef.get().request(inBackground, api.updateOrderReply(orderId), new Consumer<BaseBean>() {
            @Override
            public void accept(BaseBean bean) {
                view.onRequestSuccess();
            }
        });
    }
}
