/*
 * Wraps an Android CountDownTimer and reports the whole seconds left and the end to an
 * ItemCallback.
 */
package com.renvevia.dochuobang.utils;

import android.os.CountDownTimer;

import com.renvevia.dochuobang.callback.ItemCallback;

// Counts the remaining seconds down once a second; onTimeUp when they run out.
public class CountDownHelper {
    private final CountDownTimer timer;

    public CountDownHelper(final ItemCallback callback, int seconds) {
        // The long literal keeps a large seconds value from overflowing int arithmetic.
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59999 ms left is reported as 59.
                callback.onTick((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                callback.onTimeUp();
            }
        };
    }

    public void start() {
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }
}
