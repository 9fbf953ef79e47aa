package com.renvevia.dochuobang.base;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class DocApplication extends Application {
    // true once the IM has connected
    public static boolean LOGINSUCCESS = false;
    /**
     * Set in onCreate, so getInstance returns null before the application is created.
     */
    private static DocApplication instance;
    /**
     * Kept in the order screens were created. BaseActivity adds each screen on create and removes
     * it on destroy.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static DocApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public int getActvitySize() {
        return activities.size();
    }

    /**
     * Matches the exact class, so subclasses do not count. Returns the first match, or null if
     * none.
     */
    public Activity getSpecialActivity(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    public void finishSpecialActivity(Class<?> cls) {
        // The loop walks a copy, so the list may change while screens finish.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * Every open instance of cls stays open, and all other screens are finished.
     */
    public void finishAllActivityExceptOne(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }
}
