/*
 * until checks its condition, then runs the main looper and sleeps 5 ms, repeating for up to ten
 * seconds before failing; next builds on it to wait for a started screen.
 */
package com.lanlatro.epark.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * Runs the main looper until a condition holds: answers from other threads arrive through it.
 */
public final class Idle {

    public static void until(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                // The deadline is checked only after a failed check, so a condition that turns
                // true on the last pass still succeeds.
                if (System.currentTimeMillis() > end) {
                    fail("timed out");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen that activity starts, once it has started one. */
    public static Intent next(final Activity activity) {
        // A one-element array lets the anonymous Callable hand the intent back.
        final Intent[] started = new Intent[1];
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity removes the intent it returns, so it is stored the moment
                // it is not null.
                return (started[0] = shadowOf(activity).getNextStartedActivity()) != null;
            }
        });
        return started[0];
    }
}
