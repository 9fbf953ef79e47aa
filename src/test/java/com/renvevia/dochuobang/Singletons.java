package com.renvevia.dochuobang;

import com.renvevia.dochuobang.db.ChatDbManager;
import com.renvevia.dochuobang.utils.SessionManager;

import java.lang.reflect.Field;

// Robolectric gives every test a new Application; the app's singletons would outlive it.
public final class Singletons {

    public static void reset() throws Exception {
        for (Class<?> cls : new Class<?>[]{SessionManager.class, ChatDbManager.class}) {
            Field field = cls.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
