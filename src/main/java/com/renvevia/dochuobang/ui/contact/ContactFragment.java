/*
 * Conversation fragment hosted by ContactActivity. It takes the activity's order id, hides the
 * input bar when a FlagHolder(true) event arrives, and installs a RongIM receive listener that
 * saves incoming text, image and CustomizeMessage content to ChatDbManager under an order id.
 * While the screen has no order id, it adopts the one carried by a message from this conversation
 * and makes the activity load that order. Outgoing text and images carry the order id as extra and
 * push data. After a successful send they are stored as position "1" rows, and the activity is
 * asked to update the reply status.
 */
package com.renvevia.dochuobang.ui.contact;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.renvevia.dochuobang.bean.ChatContentBean;
import com.renvevia.dochuobang.bean.DataBean;
import com.renvevia.dochuobang.db.ChatDbManager;
import com.renvevia.dochuobang.event.FlagHolder;

import io.rong.common.RLog;
import io.rong.imkit.RongIM;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContactFragment extends MyConversationFragment {

    private String order_id;
    private ChatDbManager dbApi;
    private DataBean dataBean;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, and onActivityCreated can run
        // again for this instance.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // The cast assumes the host is always ContactActivity; the id may still be null here.
        order_id = ((ContactActivity)getActivity()).getOrderId();
        dbApi = ChatDbManager.getInstance();

        // The receive listener is global to RongIM, so installing this one replaces any listener
        // set by the previous screen.
        RongIM.setOnReceiveMessageListener(new MessageReceiver());
    }

    // the chat is closing: its listener goes with it (the screen below takes the IM's back)
    @Override
    public void onPause() {
        super.onPause();
        // A pause without finishing, such as another screen on top, keeps the listener so incoming
        // messages are still stored.
        if (getActivity().isFinishing()) {
            RongIM.setOnReceiveMessageListener(null);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onEditTextClick(EditText editText) {
        super.onEditTextClick(editText);
    }

    @Subscribe
    public void onEvent(FlagHolder holder) {
        // ContactActivity posts FlagHolder(true) when the consultation ends, which removes the
        // input extension.
        if (holder.getFlag()){
            setBottomGone();
        }
    }

    @Override
    public void onImageResult(List<Uri> selectedImages, boolean isOriginalImage) {
        // Each selected image is sent as its own message, using the same Uri as both local and
        // thumbnail source.
        for (Uri uri : selectedImages) {
            final ImageMessage imageMessage = ImageMessage.obtain(uri, uri, isOriginalImage);
            imageMessage.setExtra(order_id);
            RongIM.getInstance().sendImageMessage(Conversation.ConversationType.PRIVATE, mTargetId, imageMessage, null, order_id, new RongIMClient.SendImageMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                }

                @Override
                public void onSuccess(Message message) {
                    // The send callback can arrive after the fragment has detached, hence the null
                    // check before casting.
                    if (getActivity() != null)
                        ((ContactActivity)getActivity()).requestReplyStatus();
                    // Rows use type "2" for images and "1" for text; position "1" marks sent rows
                    // and "2" received ones.
                    ChatContentBean bean = new ChatContentBean();
                    bean.setChat_content("");
                    bean.setChat_type("2");
                    bean.setOrder_id(order_id);
                    bean.setChat_posioton("1");
                    bean.setChat_image(uri.toString());
                    dbApi.insertChatContent(bean);
                }

                @Override
                public void onProgress(Message message, int progress) {

                }
            });
        }
    }

    @Override
    public void onPluginToggleClick(View v, ViewGroup pluginModules) {
        super.onPluginToggleClick(v, pluginModules);
    }

    @Override
    public void onSendToggleClick(View v, String text) {
        // Null, empty and whitespace-only text, such as "   ", is logged instead of sent.
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim())) {
            TextMessage textMessage = TextMessage.obtain(text);
            textMessage.setExtra(order_id);

            // Any pending mention info from the mention manager is collected here and attached to
            // the message.
            MentionedInfo mentionedInfo = RongMentionManager.getInstance().onSendButtonClick();
            if (mentionedInfo != null) {
                textMessage.setMentionedInfo(mentionedInfo);
            }

            Message message = Message.obtain(mTargetId, mConversationType, textMessage);
            if (order_id != null)
                message.setExtra(order_id);

            //发送消息：消息实体、推送内容、推送附加信息、发送回调。
            RongIM.getInstance().sendMessage(message, null, order_id, new IRongCallback.ISendMessageCallback() {

                @Override
                public void onAttached(Message message) {
                }

                @Override
                public void onSuccess(Message message) {
                    if (getActivity() != null)
                        ((ContactActivity)getActivity()).requestReplyStatus();
                    ChatContentBean bean = new ChatContentBean();
                    bean.setChat_content(text);
                    bean.setChat_type("1");
                    bean.setOrder_id(order_id);
                    bean.setChat_posioton("1");
                    bean.setChat_image("");
                    dbApi.insertChatContent(bean);
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                }

            });
        } else {
            RLog.e("MyConversationFragment", "text content must not be null");
        }
    }

    public void setBottomGone(){
        if (mRongExtension != null) {
            mRongExtension.setVisibility(View.GONE);
        }
    }

    /**
     * Stores every received message type it handles. Messages from other conversations are saved
     * under the order id in their own extra, which may be null.
     */
    private class MessageReceiver implements RongIMClient.OnReceiveMessageListener {
        @Override
        public boolean onReceived(Message message, int left) {
            MessageContent content = message.getContent();
            // a message of another conversation keeps the order it names
            boolean other = !TextUtils.equals(message.getTargetId(), mTargetId);
            if (content instanceof ImageMessage) {
                String extra = ((ImageMessage) content).getExtra();
                // The order id is adopted only while none is set, the extra is present and the
                // message is from this conversation. For example, opening without an id and then
                // receiving text with extra "A12" sets order_id to "A12" and loads that order;
                // later messages leave it unchanged.
                if (order_id == null && extra != null && !other){
                    order_id = extra;
                    ((ContactActivity)getActivity()).setOrderId(order_id);
                    ((ContactActivity)getActivity()).loadOrder();
                }
                ChatContentBean bean = new ChatContentBean();
                bean.setChat_content("");
                bean.setChat_type("2");
                bean.setOrder_id(other ? extra : order_id);
                bean.setChat_posioton("2");
                bean.setChat_image(((ImageMessage) content).getThumUri().toString());
                dbApi.insertChatContent(bean);
            } else if (content instanceof TextMessage) {
                String extra = ((TextMessage) content).getExtra();
                if (order_id == null && extra != null && !other){
                    order_id = extra;
                    ((ContactActivity)getActivity()).setOrderId(order_id);
                    ((ContactActivity)getActivity()).loadOrder();
                }
                ChatContentBean bean = new ChatContentBean();
                bean.setChat_content(((TextMessage) content).getContent());
                bean.setChat_type("1");
                bean.setOrder_id(other ? extra : order_id);
                bean.setChat_posioton("2");
                bean.setChat_image("");
                dbApi.insertChatContent(bean);
            } else if (content instanceof CustomizeMessage){
                ChatContentBean bean = new ChatContentBean();
                if (order_id == null && !other) {
                    order_id = ((CustomizeMessage) content).getOrder_id();
                    ((ContactActivity)getActivity()).setOrderId(order_id);
                    ((ContactActivity)getActivity()).loadOrder();
                }
                // The patient fields are joined with commas in the order name, gender, age,
                // description.
                bean.setChat_content(((CustomizeMessage)content).getName() + "," + ((CustomizeMessage)content).getGender() + "," + ((CustomizeMessage)content).getAge() + "," + ((CustomizeMessage)content).getDesc());
                bean.setChat_type("3");
                // Unlike text and images, the row always takes the message's own order id,
                // whatever the conversation.
                bean.setOrder_id(((CustomizeMessage)content).getOrder_id());
                bean.setChat_posioton("2");
                bean.setChat_image("");
                dbApi.insertChatContent(bean);
            }
            // Returns false for every message.
            return false;
        }
    }

    private void updateOrderReply(){

    }
}
