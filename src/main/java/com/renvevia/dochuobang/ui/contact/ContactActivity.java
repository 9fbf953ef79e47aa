/*
 * Chat screen for one order. It reads order_id and title from the query of the launching Intent's
 * data URI, loads the order through ContactPresenter, and builds its state in showOrderInfo: it
 * saves the order to ChatDbManager, sets the title and, for orders whose is_free is not "2", runs
 * a countdown to the advice expiry time. A consultation ends in one of three ways: it is found
 * already expired, the countdown runs out, or the user confirms in the toolbar menu. Ending posts
 * FlagHolder(true) so the chat fragment hides its input bar, sends an EndMessage to the user
 * through RongIM, and sets finished so that onDestroy clears the local private conversation.
 */
package com.renvevia.dochuobang.ui.contact;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.base.DocApplication;
import com.renvevia.dochuobang.base.ToolbarBaseActivity;
import com.renvevia.dochuobang.bean.DataBean;
import com.renvevia.dochuobang.callback.ItemCallback;
import com.renvevia.dochuobang.db.ChatDbManager;
import com.renvevia.dochuobang.event.FlagHolder;
import com.renvevia.dochuobang.event.FlagState;
import com.renvevia.dochuobang.ui.main.MainActivity;
import com.renvevia.dochuobang.utils.CountDownHelper;
import com.renvevia.dochuobang.utils.SessionManager;
import com.renvevia.dochuobang.utils.TimeFormatter;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactActivity extends ToolbarBaseActivity implements Toolbar.OnMenuItemClickListener, ContactView {
    /**
     * May be null until the URI or an incoming message supplies it; loadOrder does nothing while
     * it is null.
     */
    private String order_id;
    private String title = "";
    private ContactPresenter presenter;
    /**
     * Set only by showOrderInfo; sendEndMessage and clearChatHistory read the user id from it.
     */
    private DataBean data;
    /**
     * Seconds left, as advice expiry minus the server time passed to showOrderInfo.
     */
    private int remainSeconds;
    private String expireTime;
    private String payTime;
    /**
     * Once true, onDestroy wipes the local message history of the private conversation.
     */
    private boolean finished = false;
    @BindView(R.id.tv_state)
    TextView tv_state;
    /**
     * Assigned in onCreateOptionsMenu; onConsultEnded hides it.
     */
    private MenuItem finishItem;
    private SessionManager prefs;
    private boolean firstOpen = true;

    private CountDownHelper mCountDown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // getQueryParameter returns null for a missing key, so an Intent without order_id leaves
        // the screen waiting for ContactFragment to adopt one from a message.
        order_id = getIntent().getData().getQueryParameter("order_id");
        title = getIntent().getData().getQueryParameter("title");
        prefs = SessionManager.getInstance(ContactActivity.this);
        loadOrder();
    }

    @Override
    public void showOrderInfo(final DataBean data, String nowTime) {
        this.data = data;
        // The per-order flag lets the first showOrderInfo for this order insert the record;
        // storing false means later opens skip that insert.
        firstOpen = prefs.getBoolean(order_id);
        title = this.data.getOrder_name();
        mTitleName.setText(title);

        this.data.setDoctor_image(prefs.getString("user_img"));
        this.data.setUser_image(prefs.getString("user_img"));
        if (firstOpen) {
            ChatDbManager.getInstance().insertChatRecord(this.data);
            prefs.putBoolean(order_id, false);
            firstOpen = false;
        }
        // A second insert follows when the database returns a record without an order id, meaning
        // none was stored.
        if (ChatDbManager.getInstance().queryChatRecord(order_id).getOrder_id() == null)
            ChatDbManager.getInstance().insertChatRecord(this.data);
        // When is_free is "2", no countdown runs and the state label is hidden. The record is
        // written again, and order state "3" ends the chat right away.
        if (this.data.getIs_free().equals("2")){
            tv_state.setVisibility(View.GONE);
            ChatDbManager.getInstance().insertChatRecord(this.data);
            if (this.data.getOrder_state().equals("3")){
                EventBus.getDefault().post(new FlagHolder(true));
                sendEndMessage();
            }
        } else {
            tv_state.setVisibility(View.VISIBLE);
            // Empty times fall back to "0". parseInt throws on non-numeric text, including
            // nowTime. Example: expiry "1000" with now "940" gives 60 seconds; an empty expiry
            // gives a negative value, which ends the chat at once.
            expireTime = TextUtils.isEmpty(this.data.getAdvise_expire_time()) ? "0" :this.data.getAdvise_expire_time();
            payTime = TextUtils.isEmpty(this.data.getAdvise_pay_time()) ? "0" : this.data.getAdvise_pay_time();
            remainSeconds = Integer.parseInt(expireTime) - Integer.parseInt(nowTime);
            if (remainSeconds <= 0) {
                tv_state.setText("服务结束");
                sendEndMessage();
                EventBus.getDefault().post(new FlagHolder(true));
                finished = true;
            } else {
                String remainText = TimeFormatter.formatTime(remainSeconds);
                // If TimeFormatter renders the positive remainder as "0", that is also treated as
                // expired.
                if (remainText.equals("0")){
                    tv_state.setText("服务结束");
                    finished = true;
                    sendEndMessage();
                    EventBus.getDefault().post(new FlagHolder(true));
                } else {

                    tv_state.setText(remainText);
                    if(!this.data.getIs_free().equals("2")) {
                        // Each tick rewrites the label. At time up, the same presenter.endConsult
                        // used by the menu confirmation is called.
                        mCountDown = new CountDownHelper(new ItemCallback() {
                            @Override
                            public void onTick(int secondsLeft) {
                                tv_state.setText(TimeFormatter.formatTime(secondsLeft));
                            }

                            @Override
                            public void onTimeUp() {
                                presenter.endConsult(order_id);
                            }
                        }, remainSeconds);
                        mCountDown.start();
                    }
                }
            }
        }
    }

    @Override
    public void onResult(String message) {
        // Any result message closes the screen, whatever its content.
        finish();
    }


    /**
     * Called by ContactFragment when an incoming message carries the order id this screen lacked.
     */
    public void setOrderId(String order_id){
        this.order_id = order_id;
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
        return title;
    }

    public String getOrderId(){
        return this.order_id;
    }

    /**
     * Each call builds a fresh presenter. With no order id, presenter stays null and no request is
     * made.
     */
    public void loadOrder(){
        if (order_id != null) {
            presenter = new ContactPresenter(this, true, this);
            presenter.loadOrder(order_id);
        }
    }

    /**
     * Only asks the server when an order is loaded and is_reply is "1"; onRequestSuccess then sets
     * it to "2", so later sends skip the request.
     */
    public void requestReplyStatus(){
        if (data != null) {
            if (data.getIs_reply().equals("1")) {
                presenter.updateOrderReply(order_id);
            }
        }
    }

    @Override
    public void onConsultEnded() {
        finished = true;
        // Relies on onCreateOptionsMenu having run so that finishItem is set.
        finishItem.setVisible(false);
        EventBus.getDefault().post(new FlagHolder(true));
        sendEndMessage();
        tv_state.setText("已结束");
        if (mCountDown != null)
            mCountDown.cancel();
    }

    @Override
    public void onRequestSuccess() {
        data.setIs_reply("2");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.finish_menu, menu);
        finishItem = menu.getItem(0);
        mToolbar.setOnMenuItemClickListener(this);
        return true;
    }

    @Override
    public void onDestroy() {
        // The countdown is cancelled so its callbacks stop touching this activity after
        // destruction.
        super.onDestroy();
        if (mCountDown != null)
            mCountDown.cancel();
        if (finished){
            clearChatHistory();
        }
    }


    @Subscribe
    public void onEvent(FlagState event) {
        if (event.getFlag()){
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When DocApplication counts this as the only activity, MainActivity is opened first so
        // back leads to the main screen. The key press is consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (DocApplication.getInstance().getActvitySize() == 1) {
                navigateTo(MainActivity.class, null);
            }
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Cancel just dismisses. Touches outside the dialog are ignored, so ending takes an
        // explicit confirmation.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);// 创建警示对话框
        builder.setMessage("确定要结束本次问诊吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.endConsult(order_id);
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return true;
    }

    private void sendEndMessage(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", "温馨提示：您本次购买的问诊服务已结束，如需再次问诊请再次购买进行服务  立即前往购买");
            // end_tag carries the order's is_free value, so the receiver can tell free and paid
            // endings apart.
            jsonObject.put("end_tag", data.getIs_free());
            jsonObject.put("order_id", order_id);
            // This local byte array shadows the field data, which is why the next line reaches the
            // order through this.data.
            byte[] data = jsonObject.toString().getBytes("UTF-8");
            EndMessage endMessage = new EndMessage(data);
            // Sent as a private message to the order's user id, with order_id as the message extra
            // and the two strings as push content and push data.
            Message message = Message.obtain(this.data.getUser_id(), Conversation.ConversationType.PRIVATE, endMessage);
            message.setExtra(order_id);

            RongIM.getInstance().sendMessage(message, "温馨提示：您本次咨询服务已结束。如有疑问请致电客服专线，欢迎您提出宝贵建议。", "问诊结束", new IRongCallback.ISendMediaMessageCallback() {
                @Override
                public void onProgress(Message message, int progress) {

                }

                @Override
                public void onCanceled(Message message) {

                }

                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {

                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void clearChatHistory(){
        // Clears the locally stored messages of the private conversation with the order's user.
        RongIM.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, this.data.getUser_id(), new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

    }
}
