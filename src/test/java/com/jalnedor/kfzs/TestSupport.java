package com.jalnedor.kfzs;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.Callable;

import kfzs.server.BackEnd;

/** Shared by the tests: the back-end stand-in and waiting on the main looper for replies. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the back-end stand-in (once) and restores its seed data. */
    public static void startServer() {
        BackEnd.start();
        BackEnd.reset();
    }

    /** Idles the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another one and returns its intent. */
    public static Intent nextStarted(final Activity activity) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
