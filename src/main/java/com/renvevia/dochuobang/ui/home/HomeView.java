/*
 * Home-screen callbacks: ResultCallback plus displaying the tip count.
 */
package com.renvevia.dochuobang.ui.home;

import com.renvevia.dochuobang.base.ResultCallback;

public interface HomeView extends ResultCallback {
    void showTipCount(String count);
}
