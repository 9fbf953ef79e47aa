// Stand-in for the RongCloud IM kit (io.rong.imkit.RongIM), a chat cloud service that no
// public registry serves. It does no networking: it keeps each conversation's messages in
// memory on this device. connect() refuses an empty token; a sent message reports attached,
// then success (or an error when not connected) and stays in its conversation; clearMessages()
// empties it; receive() hands an incoming message, as the cloud would, to the registered
// OnReceiveMessageListener. Only the members this app calls, plus receive() and the
// conversation view's getMessages()/addObserver()/removeObserver().
package io.rong.imkit;

import android.text.TextUtils;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIM {
    private static RongIM instance;

    private RongIMClient.OnReceiveMessageListener receiveListener;
    private UserInfoProvider userInfoProvider;
    private final Map<String, List<Message>> conversations = new HashMap<>();
    private final List<Runnable> observers = new ArrayList<>();
    private String connectedToken;
    private UserInfo currentUserInfo;

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public static RongIM getInstance() {
        if (instance == null) {
            instance = new RongIM();
        }
        return instance;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            getInstance().connectedToken = null;
            callback.onTokenIncorrect();
        } else {
            getInstance().connectedToken = token;
            callback.onSuccess(token);
        }
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        getInstance().receiveListener = listener;
    }

    /**
     * The cache flag is ignored, and the provider is never called in this stub. RongIM asks the
     * provider for the info of users it has to show and keeps the answers when the flag is true.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean cache) {
        getInstance().userInfoProvider = provider;
    }

    // An incoming message from the other side of a conversation.
    public static void receive(Message message) {
        message.setReceived(true);
        RongIM im = getInstance();
        im.add(message);
        if (im.receiveListener != null) {
            // The remaining-count argument is always 0 here, whereas RongIM passes how many
            // messages are still left to receive.
            im.receiveListener.onReceived(message, 0);
        }
    }

    public boolean isConnected() {
        return connectedToken != null;
    }

    public void disconnect() {
        connectedToken = null;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    /**
     * Empty here, so sent messages carry no sender info. In RongIM, true attaches the current
     * user's info to each outgoing message.
     */
    public void setMessageAttachedUserInfo(boolean attached) {
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        callback.onAttached(message);
        if (!isConnected()) {
            callback.onError(message, RongIMClient.ErrorCode.NOT_CONNECTED);
            return;
        }
        add(message);
        callback.onSuccess(message);
    }

    public void sendImageMessage(Conversation.ConversationType type, String targetId, ImageMessage content, String pushContent, String pushData, RongIMClient.SendImageMessageCallback callback) {
        Message message = Message.obtain(targetId, type, content);
        callback.onAttached(message);
        if (!isConnected()) {
            callback.onError(message, RongIMClient.ErrorCode.NOT_CONNECTED);
            return;
        }
        // Progress jumps straight to 100 in this stub, whereas RongIM reports progress while the
        // picture uploads.
        callback.onProgress(message, 100);
        add(message);
        callback.onSuccess(message);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        conversations.remove(key(type, targetId));
        notifyObservers();
        callback.onSuccess(true);
    }

    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> messages = conversations.get(key(type, targetId));
        return messages == null ? new ArrayList<Message>() : new ArrayList<>(messages);
    }

    public void addObserver(Runnable observer) {
        observers.add(observer);
    }

    public void removeObserver(Runnable observer) {
        observers.remove(observer);
    }

    private void add(Message message) {
        String key = key(message.getConversationType(), message.getTargetId());
        if (!conversations.containsKey(key)) {
            conversations.put(key, new ArrayList<Message>());
        }
        conversations.get(key).add(message);
        notifyObservers();
    }

    private void notifyObservers() {
        for (Runnable observer : new ArrayList<>(observers)) {
            observer.run();
        }
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }
}
