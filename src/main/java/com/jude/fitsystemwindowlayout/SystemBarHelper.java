/*
 * Detects whether the device shows an on-screen navigation bar and, if so, pads a view's bottom
 * edge by that bar's height, plus a logger gated by a shared flag. hasNavigationBar compares the
 * real screen size with the usable size on API 17 and later, and otherwise infers a bar from the
 * absence of hardware menu and back keys. applyNavigationBarPadding calls it, reflectively turns
 * off clipToPadding and takes the padding from getNavigationBarHeight, which reads the framework's
 * dimension resource.
 */
package com.jude.fitsystemwindowlayout;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SystemBarHelper {
    /**
     * Static and shared by every caller; log writes to Logcat only while this is true.
     */
    public static boolean debug = false;

    /**
     * Looks the framework dimension up by name; an id of 0 means it was not found and 0 is
     * returned, otherwise the pixel size for the current density. It does not check whether the
     * bar is actually showing.
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Acts only when a bar is detected on API 19 or later. The bottom padding is replaced, not
     * added to, while the other three sides keep their values.
     */
    public static void applyNavigationBarPadding(View view){

        // 判断是否有导航栏
        if (hasNavigationBar(view.getContext())
                && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ){
            // 判断有没有 clipToPadding 这个属性
            // 若有则 设置 view的 clipToPadding = false
            Method setClipToPadding;
            try {
                // getMethod finds public methods, inherited ones included; a view type without
                // setClipToPadding makes the method return with padding unchanged.
                setClipToPadding = view.getClass().getMethod("setClipToPadding", new Class[]{boolean.class} );
            } catch ( NoSuchMethodException e ) {
                return;
            }
            // 运行  setClipToPadding(false)
            try {
                // setPadding sits after the invoke in the same try, so padding is applied only if
                // disabling clipToPadding succeeded.
                setClipToPadding.invoke(view, new Object[]{ false } );
                // 留出空间
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), getNavigationBarHeight(view.getContext()));
            } catch (IllegalAccessException|InvocationTargetException ignored) {}
        }
    }

    public static void log(String msg){
        if (debug)
            Log.i("FitSystemBar", msg);
    }

    /**
     * Returns false unless one of the two branches finds evidence of a bar.
     */
    public static boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = false;

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            display.getRealMetrics(realDisplayMetrics);

            int realWidth = realDisplayMetrics.widthPixels;
            int realHeight = realDisplayMetrics.heightPixels;

            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);

            int displayWidth = displayMetrics.widthPixels;
            int displayHeight = displayMetrics.heightPixels;

            // The bar's space is excluded from getMetrics but included in getRealMetrics. For
            // example, a real height of 1920 and a usable height of 1794 differ by 126, giving
            // true; checking both axes also catches a bar placed at the side in landscape.
            hasNavigationBar = (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
        } else {
            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            // Before API 17 a bar is assumed only when the device has neither a permanent menu key
            // nor a back key.
            hasNavigationBar = !hasMenuKey && !hasBackKey;
        }
        return hasNavigationBar;
    }
}
