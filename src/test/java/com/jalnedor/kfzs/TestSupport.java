package com.jalnedor.kfzs;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jalnedor.kfzs.entity.LoginBean;
import com.jalnedor.kfzs.network.NetWork;
import com.jalnedor.kfzs.utils.SharedPreferenceUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import kfzs.server.BackEnd;

/** Shared by the tests: the back-end stand-in and waiting on the main looper for replies. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Starts the back-end stand-in (once) and restores its seed data. Also re-enables ButterKnife's
     * clicks: its debouncer re-enables them from a main-looper task that is dropped when a test
     * ends right after a click.
     */
    public static void startServer() {
        BackEnd.start();
        BackEnd.reset();
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Signs in as the given seeded user (password 123456): the session cookie and the user's
     * fields are stored as a login through the app stores them.
     */
    public static void login(String username) {
        LoginBean.DataBean.UserBean user = NetWork.getHomeApi().login(username, "123456")
                .blockingFirst().getData().getUser();
        android.content.Context c = RuntimeEnvironment.getApplication();
        SharedPreferenceUtils.setString(c, "username", username);
        SharedPreferenceUtils.setString(c, "password", "123456");
        SharedPreferenceUtils.setInt(c, "id", user.getId());
        SharedPreferenceUtils.setInt(c, "userType", user.getUserType());
        SharedPreferenceUtils.setString(c, "name", user.getName());
        SharedPreferenceUtils.setString(c, "mobile", user.getMobile());
        SharedPreferenceUtils.setString(c, "address", user.getAddress());
        SharedPreferenceUtils.setString(c, "header", user.getHeader());
        SharedPreferenceUtils.setString(c, "headerJob", user.getHeaderJob());
    }

    /** The folder the app downloads attachments to: DownloadUtil fixes it at its first use in a run. */
    public static java.io.File downloadDir() {
        try {
            java.lang.reflect.Field path = com.jalnedor.kfzs.network.DownloadUtil.class.getDeclaredField("PATH_CHALLENGE");
            path.setAccessible(true);
            return new java.io.File((String) path.get(null));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
