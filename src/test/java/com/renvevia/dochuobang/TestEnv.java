package com.renvevia.dochuobang;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.renvevia.dochuobang.base.DocApplication;
import com.renvevia.dochuobang.db.ChatDbManager;
import com.renvevia.dochuobang.network.DoctorApi;
import com.renvevia.dochuobang.network.RetrofitClient;
import com.renvevia.dochuobang.ui.login.LoginActivity;
import com.renvevia.dochuobang.utils.SessionManager;

import docserver.DocServer;

import io.rong.imkit.RongIM;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

// What the tests share: fresh singletons, the server stand-in, and waiting for the app.
public final class TestEnv {

    // Robolectric gives every test a new Application; the app's singletons (the event bus its
    // fragments stay registered with, the IM and whether it connected) would outlive it.
    public static void reset() throws Exception {
        // the abandoned databases are not closed: no warnings for them
        dalvik.system.CloseGuard.setEnabled(false);
        // Each singleton is dropped so its next getInstance builds against this test's
        // Application. EventBus keeps its default in "defaultInstance", the others in "instance".
        // Renaming any of these fields makes reset throw NoSuchFieldException.
        for (Class<?> cls : new Class<?>[]{SessionManager.class, ChatDbManager.class, RetrofitClient.class, RongIM.class, EventBus.class}) {
            Field field = cls.getDeclaredField(cls == EventBus.class ? "defaultInstance" : "instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // A static flag that would otherwise carry the previous test's login into this one.
        DocApplication.LOGINSUCCESS = false;
    }

    // A new server stand-in with the seed data, which the app then calls.
    public static DocServer startServer() throws Exception {
        reset();
        // Port 0 lets the system pick a free port, and baseUrl reports the one it chose. The seed
        // file path is relative to the working directory.
        DocServer server = new DocServer(0, new File("stubs/server/seed.json"));
        server.start();
        // This is set only after start, since the port is not known before then. The reset above
        // has already dropped any client built for an earlier server.
        System.setProperty("dochuobang.base_url", server.baseUrl());
        return server;
    }

    // Logs the seeded doctor in through the login screen, as a user would.
    public static void login() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        // The click only starts the request, so the wait below lasts until the session key is
        // stored.
        login.findViewById(R.id.btn_login).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !SessionManager.getInstance(login).getString("session_key").isEmpty();
            }
        });
        // The login screen starts the next one. Clearing it means later getNextStartedActivity
        // calls see only what the test itself started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    // The app's own API client, with the stored session.
    public static DoctorApi api() {
        return RetrofitClient.getInstance(RuntimeEnvironment.getApplication(), true).getRetrofit().create(DoctorApi.class);
    }

    // Runs the main looper (and lets the network threads work) until the condition holds; a
    // shared machine may be slow, so it waits up to a minute.
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 60000 ms is the minute. Each round advances the main looper by 10 ms and then sleeps 20
        // ms of real time for the network threads.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // The condition never held within the minute.
        throw new AssertionError("timed out");
    }

    // The SMS code the server prints for the phone while the action runs.
    public static String codeSentBy(String phone, Runnable action) throws Exception {
        PrintStream out = System.out;
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes each printed line reach the buffer at once. The same charset is used for
        // writing and reading.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            action.run();
            final Pattern pattern = Pattern.compile("code for " + phone + ": (\\d+)");
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return pattern.matcher(printed.toString("UTF-8")).find();
                }
            });
            // The waiting matcher is not kept, so the text is matched again. find succeeds here
            // because the wait returned.
            Matcher matcher = pattern.matcher(printed.toString("UTF-8"));
            matcher.find();
            return matcher.group(1);
        } finally {
            // Output is restored even when the action or the wait throws.
            System.setOut(out);
        }
    }
}
