/*
 * Splash screen that moves on to the login or main screen after three seconds or on a skip tap,
 * whichever comes first. Both paths meet in openNextScreen. It cancels the pending delayed
 * message, picks the next screen by whether a session key is stored, and finishes the splash.
 * onDestroy also cancels that message.
 */
package com.renvevia.dochuobang.ui.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.base.BaseActivity;
import com.renvevia.dochuobang.ui.login.LoginActivity;
import com.renvevia.dochuobang.ui.main.MainActivity;
import com.renvevia.dochuobang.utils.SessionManager;

public class StartActivity extends BaseActivity {
    @BindView(R.id.btn_skip)
    Button btnSkip;
    /**
     * Created while the activity is built, so it handles messages on that thread's looper. The
     * delayed message sent from the background thread therefore runs openNextScreen there.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            openNextScreen();
        }
    };

    private void openNextScreen() {
        // Removing message 0 here keeps a skip tap followed by the timer from opening the next
        // screen twice.
        handler.removeMessages(0);
        // A null or empty "session_key" means no stored session. For example, null leads to
        // LoginActivity, while any non-empty key leads to MainActivity.
        if (TextUtils.isEmpty(SessionManager.getInstance(this).getString("session_key"))) {
            navigateTo(LoginActivity.class, null);
        } else {
            navigateTo(MainActivity.class, null);
        }
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Started again while the task already runs: just close this splash screen
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }else{
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager
                .LayoutParams.FLAG_FULLSCREEN);
            btnSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNextScreen();
                }
            });
            // The thread only posts the message; the 3000 ms wait is kept by the handler's message
            // queue, not by this thread.
            new Thread(new Runnable() {
                public void run() {
                    handler.sendEmptyMessageDelayed(0, 3000);
                }
            }).start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    // left before the splash ran out: open nothing
    @Override
    protected void onDestroy() {
        handler.removeMessages(0);
        super.onDestroy();
    }
}
