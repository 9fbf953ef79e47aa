/*
 * Hosts two tabs of chat orders in a ViewPager tied to a TabLayout, each tab holding a
 * ChatListFragment built with its tab index. On start it loads the signed-in doctor from the local
 * database. When no MainActivity is registered, it connects to RongIM itself with the doctor's
 * token and disconnects again on destroy. While resumed, it installs a receiver that stores each
 * incoming image, text or custom message in the local chat database under that message's order id.
 * The static login flag on the application class is shared with the fragment, which checks it
 * before opening an order.
 */
package com.renvevia.dochuobang.ui.chatlist;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.db.ChatDbManager;
import com.renvevia.dochuobang.base.BaseActivity;
import com.renvevia.dochuobang.base.DocApplication;
import com.renvevia.dochuobang.bean.ChatContentBean;
import com.renvevia.dochuobang.bean.UserDoctor;
import com.renvevia.dochuobang.ui.contact.CustomizeMessage;
import com.renvevia.dochuobang.ui.main.MainActivity;
import com.renvevia.dochuobang.utils.SessionManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatListActivity extends BaseActivity {

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_focus_back)
    ImageView toolbar_focus_back;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * The two title resources fix the tab count and, through the loop in initData, the state index
     * each fragment receives (0 and 1).
     */
    private int[] tabTitles = new int[]{R.string.ing, R.string.ed};
    private List<Fragment> fragments = new ArrayList<>();
    private ChatDbManager dataManager;
    private UserDoctor doctor;

    /**
     * Connects with the doctor's access token, so doctor must already be loaded, which initData
     * does first. On success it sets the shared login flag, publishes the doctor as the current
     * user and registers a provider that answers every user id with that same doctor info.
     */
    private void connectIM() {
        RongIM.connect(doctor.getAccess_token(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                // A wrong token clears the shared login flag, so the fragment's click handler will
                // connect again before loading an order.
                DocApplication.LOGINSUCCESS = false;
            }

            @Override
            public void onSuccess(String userId) {
                onConnected(userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Any connect error also clears the login flag, the same as a wrong token.
                DocApplication.LOGINSUCCESS = false;
            }

            private void onConnected(String userId) {
                DocApplication.LOGINSUCCESS = true;
                // A null name or image falls back to an empty string, so UserInfo and Uri.parse
                // are never given null.
                final UserInfo userInfo = new UserInfo(doctor.getUser_id(), doctor.getDoctor_name() == null ? "" : doctor.getDoctor_name(), Uri.parse(doctor.getUser_img() == null ? "" : doctor.getUser_img()));
                RongIM.getInstance().setCurrentUserInfo(userInfo);
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                    @Override
                    public UserInfo getUserInfo(String userId) {
                        return userInfo;
                    }
                }, true);

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        String userid = SessionManager.getInstance(this).getString("userid");
        doctor = ChatDbManager.getInstance().queryDoctor(userid);
        // Connects only when the application has no MainActivity registered. onDestroy repeats the
        // same test before it disconnects.
        if (DocApplication.getInstance().getSpecialActivity(MainActivity.class) == null) {
            connectIM();
        }
        dataManager = ChatDbManager.getInstance();
        toolbar_focus_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tab.setTabMode(TabLayout.MODE_FIXED);
        tab.setTabGravity(TabLayout.GRAVITY_CENTER);
        // Refreshes RongIM's cached info for the doctor right away, without waiting for connectIM
        // to finish. doctor must be non-null here.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(doctor.getUser_id(), doctor.getDoctor_name() == null ? "" : doctor.getDoctor_name(), Uri.parse(doctor.getUser_img() == null ? "" : doctor.getUser_img())));
        // Adds tab i and fragment i together, so the fragment list index matches the title array
        // index that getPageTitle uses.
        for (int i = 0; i < tabTitles.length; i++) {
            tab.addTab(tab.newTab().setText(tabTitles[i]));
            fragments.add(ChatListFragment.newInstance(i));
        }
        ChatListPagerAdapter pagerAdapter = new ChatListPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(pagerAdapter);
        tab.setupWithViewPager(viewpager);
        tab.setTabsFromPagerAdapter(pagerAdapter);
    }

    // the IM hands incoming messages to one listener: take it back from the conversation closed over this one
    @Override
    protected void onResume() {
        super.onResume();
        RongIM.setOnReceiveMessageListener(new MessageReceiver());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same test as initData. While a MainActivity is registered, the connection and
        // the receive listener are left in place.
        if (DocApplication.getInstance().getSpecialActivity(MainActivity.class) == null) {
            RongIM.getInstance().disconnect();
            RongIM.setOnReceiveMessageListener(null);
        }
    }

    /**
     * Serves the prebuilt fragment list and never creates fragments itself, so page count and
     * order come only from initData's loop.
     */
    class ChatListPagerAdapter extends FragmentPagerAdapter {
        public ChatListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getResources().getString(tabTitles[position]);
        }
    }

    /**
     * Converts incoming messages into ChatContentBean rows. Images get type "2" and text gets type
     * "1". A custom message gets type "3" and takes its order id from its own field instead of the
     * extra. Every stored row has position "2", and any other content type is not stored.
     */
    private class MessageReceiver implements RongIMClient.OnReceiveMessageListener {
        @Override
        public boolean onReceived(Message message, int left) {
            MessageContent content = message.getContent();
            if (content instanceof ImageMessage) {
                String extra = ((ImageMessage) content).getExtra();
                // A message with no extra is stored with an empty order id instead of null.
                if (extra == null) extra = "";
                ChatContentBean bean = new ChatContentBean();
                bean.setChat_content("");
                bean.setChat_type("2");
                bean.setOrder_id(extra);
                bean.setChat_posioton("2");
                // Stores the thumbnail URI as a string, not the full image. getThumUri must return
                // non-null here.
                bean.setChat_image(((ImageMessage) content).getThumUri().toString());
                dataManager.insertChatContent(bean);
            } else if (content instanceof TextMessage) {
                String extra = ((TextMessage) content).getExtra();
                extra = extra != null ? extra : "";
                ChatContentBean bean = new ChatContentBean();
                bean.setChat_content(((TextMessage) content).getContent());
                bean.setChat_type("1");
                bean.setOrder_id(extra);
                bean.setChat_posioton("2");
                bean.setChat_image("");
                dataManager.insertChatContent(bean);
            } else if (content instanceof CustomizeMessage) {
                ChatContentBean bean = new ChatContentBean();
                // Flattens the four custom fields into one comma-joined string; for example name
                // "A", gender "M", age "30" and desc "cough" give "A,M,30,cough". A null field
                // turns into the text "null" through string concatenation.
                bean.setChat_content(((CustomizeMessage) content).getName() + "," + ((CustomizeMessage) content).getGender() + "," + ((CustomizeMessage) content).getAge() + "," + ((CustomizeMessage) content).getDesc());
                bean.setChat_type("3");
                bean.setOrder_id(((CustomizeMessage) content).getOrder_id());
                bean.setChat_posioton("2");
                bean.setChat_image("");
                dataManager.insertChatContent(bean);
            }
            // Returns false for every message, whether it was stored or not.
            return false;
        }
    }
}
