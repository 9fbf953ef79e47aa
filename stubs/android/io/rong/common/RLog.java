// Stand-in for the RongCloud IM SDK's logger (see io.rong.imkit.RongIM).
package io.rong.common;

import android.util.Log;

public class RLog {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
