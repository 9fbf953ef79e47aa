/*
 * Robolectric tests of the consultation clock: TimeFormatter turns seconds into a remaining-time
 * label, and CountDownHelper, run on the paused main looper, reports ticks and then time-up. The
 * countDown helper records each tick as its number and the end as "end", so a test reads the order
 * of events from the list.
 */
package com.renvevia.dochuobang.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renvevia.dochuobang.callback.ItemCallback;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The consultation clock: remaining time as text, and the countdown that ends it.
@RunWith(RobolectricTestRunner.class)
public class TimeRulesTest {

    @Test
    public void remainingTimeIsHoursMinutesSecondsOrZero() {
        assertEquals("0", TimeFormatter.formatTime(0));
        // 90061 s is 90000 s (25 h) plus 60 s (1 min) plus 1 s, so hours go past 24 without
        // wrapping.
        assertEquals("剩余时间 25:01:01", TimeFormatter.formatTime(90061));
    }

    private static CountDownHelper countDown(final List<String> events, int seconds) {
        return new CountDownHelper(new ItemCallback() {
            @Override
            public void onTick(int secondsLeft) {
                events.add(String.valueOf(secondsLeft));
            }

            @Override
            public void onTimeUp() {
                events.add("end");
            }
        }, seconds);
    }

    @Test
    public void countDownTicksThenEndsOnceUnlessCancelled() {
        List<String> events = new ArrayList<>();
        countDown(events, 3).start();
        // Five simulated seconds cover a three-second countdown. The first event must be the full
        // count 3, and "end" must come exactly once, as the last event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("end", events.get(events.size() - 1));
        assertEquals(1, events.stream().filter("end"::equals).count());
        assertEquals("3", events.get(0));

        List<String> cancelled = new ArrayList<>();
        CountDownHelper helper = countDown(cancelled, 3);
        helper.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The countdown is cancelled after one second, and the five seconds that follow must not
        // deliver the end.
        helper.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(false, cancelled.contains("end"));
    }
}
