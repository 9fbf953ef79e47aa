package com.renvevia.dochuobang.callback;

/**
 * Countdown listener: onTick receives the seconds left, and onTimeUp comes at the end.
 */
public interface ItemCallback {
    void onTick(int secondsLeft);

    void onTimeUp();
}
