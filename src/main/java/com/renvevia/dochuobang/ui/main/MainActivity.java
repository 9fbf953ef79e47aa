/*
 * Main screen after login. It has three tabs (home, patient and mine), picked by a RadioGroup, and
 * each tab is a fragment shown or hidden inside one container. On start it connects to RongIM with
 * the access token of the doctor stored at login, found by the "userid" kept in SessionManager,
 * and records the outcome in DocApplication.LOGINSUCCESS. While resumed it is the IM's message
 * listener and saves each received text, image or custom message into the local chat table. The
 * open tab survives recreation through the saved instance state, and a second back press within
 * two seconds disconnects and closes the screen.
 */
package com.renvevia.dochuobang.ui.main;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.db.ChatDbManager;
import com.renvevia.dochuobang.base.BaseActivity;
import com.renvevia.dochuobang.base.DocApplication;
import com.renvevia.dochuobang.bean.ChatContentBean;
import com.renvevia.dochuobang.bean.UserDoctor;
import com.renvevia.dochuobang.ui.contact.CustomizeMessage;
import com.renvevia.dochuobang.ui.home.HomeFragment;
import com.renvevia.dochuobang.ui.mine.MineFragment;
import com.renvevia.dochuobang.ui.patient.PatientFragment;
import com.renvevia.dochuobang.utils.SessionManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{

    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_patient)
    RadioButton rbPatient;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.container)
    RelativeLayout container;


    /**
     * Index from the last radio change; a checked id with no matching case keeps the previous
     * index.
     */
    int selectedTab = 0;
    /**
     * Order is 0 home, 1 patient, 2 mine, matching the radio buttons and the saved "position".
     */
    private Fragment[] fragments;
    private HomeFragment homeFragment;
    private PatientFragment patientFragment;
    private MineFragment mineFragment;
    private int currentFragmentIndex = 0;
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long lastBackPressTime;

    private UserDoctor userDoctor;

    private ChatDbManager chatDbManager;

    /**
     * 修改颜色
     * @param position
     */
    private void updateFragmentColor(int position){
        // Only the home and patient fragments get this call; the mine fragment is left untouched.
        if (fragments[position] instanceof HomeFragment){
            ((HomeFragment)fragments[position]).setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }else if (fragments[position] instanceof PatientFragment){
            ((PatientFragment)fragments[position]).setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    private void switchFragment(int pos){

        // Selecting the tab already shown skips the transaction. Otherwise the current fragment is
        // hidden, the target is added only on its first use, and then it is shown.
        // commitAllowingStateLoss lets this run even after the state has been saved.
        if (currentFragmentIndex != pos) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            //隐藏之前
            transaction.hide(fragments[currentFragmentIndex]);
            if (!fragments[pos].isAdded()) {
                transaction.add(R.id.container, fragments[pos]);
            }
            transaction.show(fragments[pos]).commitAllowingStateLoss();
        }
        currentFragmentIndex = pos;
    }

    //登录融云
    private void connectRongIM() {
        // Relies on LoginActivity having stored "userid" and the doctor row. The access token from
        // that row is the token used to connect to RongIM.
        userDoctor = ChatDbManager.getInstance().queryDoctor(SessionManager.getInstance(this).getString("userid"));
        RongIM.connect(userDoctor.getAccess_token(), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                DocApplication.LOGINSUCCESS = true;
                // A null name or image becomes an empty string, so the UserInfo and the Uri can
                // still be built.
                UserInfo userInfo = new UserInfo(userDoctor.getUser_id()
                        ,userDoctor.getDoctor_name() == null?"" : userDoctor.getDoctor_name()
                        , Uri.parse(userDoctor.getUser_img() == null ? "":userDoctor.getUser_img()));
                RongIM.getInstance().setCurrentUserInfo(userInfo);
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                // The provider answers every user id with this one UserInfo.
                RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                    @Override
                    public UserInfo getUserInfo(String userId) {
                        return userInfo;
                    }
                }, true);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Both failure paths only clear the flag; no retry is made here.
                DocApplication.LOGINSUCCESS = false;
            }

            @Override
            public void onTokenIncorrect() {
                DocApplication.LOGINSUCCESS = false;
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //登录融云
        connectRongIM();
        homeFragment = new HomeFragment();
        patientFragment = new PatientFragment();
        mineFragment = new MineFragment();

        fragments = new Fragment[] {
                homeFragment,
                patientFragment,
                mineFragment
        };
        // A fresh start shows home at index 0. After recreation, the tab saved by
        // onSaveInstanceState is added again, made current, and has its status bar colour
        // reapplied.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, homeFragment)
                    .setTransition(FragmentTransaction.TRANSIT_NONE).commitAllowingStateLoss();
        } else {
            int selectedTab = savedInstanceState.getInt("position");
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragments[selectedTab])
                    .setTransition(FragmentTransaction.TRANSIT_NONE).commitAllowingStateLoss();
            updateFragmentColor(selectedTab);
            currentFragmentIndex = selectedTab;
        }

        // The matching radio is checked before the listener is attached, so this does not trigger
        // onCheckedChanged or a second switch.
        new RadioButton[]{rbHome, rbPatient, rbMine}[currentFragmentIndex].setChecked(true);
        rg.setOnCheckedChangeListener(this);
        chatDbManager = ChatDbManager.getInstance();
    }

    // the IM hands incoming messages to one listener: take it back from the screens closed over this one
    @Override
    protected void onResume() {
        super.onResume();
        RongIM.setOnReceiveMessageListener(new MessageReceiver());
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared first so the IM stops calling a receiver that belongs to a
        // destroyed activity.
        RongIM.setOnReceiveMessageListener(null);
        super.onDestroy();
    }

    @Override
    protected void setStatusBarColor() {
        // Overrides BaseActivity's status bar hook with a translucent bar for fragments. The
        // per-tab colour is set in updateFragmentColor.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rb_home:
                selectedTab = 0;
                break;
            case R.id.rb_patient:
                selectedTab = 1;
                break;
            case R.id.rb_mine:
                selectedTab = 2;
                break;
            default:
                break;
        }
        // Switching first updates currentFragmentIndex, then the newly shown tab is coloured. For
        // example, checking rb_patient gives index 1, hides home, then adds and shows
        // patientFragment.
        switchFragment(selectedTab);
        updateFragmentColor(selectedTab);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击返回退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean isQuit = false;
            // The first press, or any press more than 2000 ms after the last hint, records the
            // time and shows the hint. A press within 2000 ms of the hint disconnects from RongIM
            // and finishes. For example, presses at 10000 and 11500 ms exit, while presses at
            // 10000 and 12500 ms just show the hint twice.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                lastBackPressTime = System.currentTimeMillis();
                isQuit = true;
            }

            if (isQuit) {
                showToast(R.string.main_logout);
            } else {
                RongIM.getInstance().disconnect();
                finish();
            }
            // The back key is always consumed here, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Read back in initData as the tab to restore.
        outState.putInt("position", currentFragmentIndex);
    }

    /**
     * Copies each received image, text or custom message into the local chat table, with position
     * "2" on every row stored here.
     */
    private class MessageReceiver implements RongIMClient.OnReceiveMessageListener {

        @Override
        public boolean onReceived(Message message, int left) {
            MessageContent messageContent = message.getContent();
            if (messageContent instanceof ImageMessage){
                ImageMessage imageMessage = (ImageMessage) messageContent;
                // The message extra carries the order id; a missing one is stored as an empty
                // string.
                String order_id = imageMessage.getExtra();
                if (order_id == null){
                    order_id = "";
                }
                ChatContentBean chatContentBean = new ChatContentBean();
                chatContentBean.setChat_content("");
                // The type codes are "1" for text, "2" for image and "3" for custom. An image row
                // stores the thumbnail URI and no text.
                chatContentBean.setChat_type("2");
                chatContentBean.setOrder_id(order_id);
                chatContentBean.setChat_posioton("2");
                chatContentBean.setChat_image(imageMessage.getThumUri().toString());
                //存储接收的到数据
                chatDbManager.insertChatContent(chatContentBean);

            }else if (messageContent instanceof TextMessage){ //文本
                TextMessage textMessage = (TextMessage) messageContent;
                String order_id = textMessage.getExtra();
                if (order_id == null){
                    order_id = "";
                }

                ChatContentBean chatContentBean = new ChatContentBean();
                chatContentBean.setChat_content(textMessage.getContent());
                chatContentBean.setChat_type("1");
                chatContentBean.setOrder_id(order_id);
                chatContentBean.setChat_posioton("2");
                chatContentBean.setChat_image("");
                //存储接收的到数据
                chatDbManager.insertChatContent(chatContentBean);
            }else if (messageContent instanceof CustomizeMessage){
                CustomizeMessage customizeMessage = (CustomizeMessage) messageContent;
                ChatContentBean chatContentBean = new ChatContentBean();
                // The custom fields are joined with commas in the order name, gender, age, desc,
                // and its order id is stored unchanged.
                chatContentBean.setChat_content(customizeMessage.getName()+","+customizeMessage.getGender()+","+customizeMessage.getAge()+","+customizeMessage.getDesc());
                chatContentBean.setChat_type("3");
                chatContentBean.setOrder_id(customizeMessage.getOrder_id());
                chatContentBean.setChat_posioton("2");
                chatContentBean.setChat_image("");
                chatDbManager.insertChatContent(chatContentBean);
            }
            return false;
        }
    }



}
