package com.jalnedor.kfzs;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.jalnedor.kfzs.entity.LoginBean;
import com.jalnedor.kfzs.entity.MsgBean;
import com.jalnedor.kfzs.network.NetWork;
import com.jalnedor.kfzs.utils.SharedPreferenceUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kfzs.server.BackEnd;

/** Shared by the tests: the back-end stand-in and waiting on the main looper for replies. */
public final class TestSupport {
    private static java.nio.file.Path sdcard;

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
        // One external storage for the run, as a phone has (DownloadUtil fixes its folder in it at its first use),
        // and FileProvider's roots, which it keeps per authority, taken afresh from each test's folders.
        if (sdcard == null) sdcard = Environment.getExternalStorageDirectory().toPath();
        ShadowEnvironment.setExternalStorageDirectory(sdcard);
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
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

    /** The folder the app downloads attachments to. */
    public static java.io.File downloadDir() {
        return new java.io.File(sdcard.toFile(), "download");
    }

    /** Idles the main looper until the condition holds, failing after 30 seconds (a slow, loaded machine). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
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

    /** The row at this adapter position, scrolled into view. */
    public static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Pull to refresh: the layout tells its listener when its spinner animation ends, which
     * Robolectric's view animations never report, so the listener the screen set is called here.
     */
    public static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Opens the range picker from the label, sets its two days and confirms. */
    public static void pickRange(FragmentActivity a, int label, LocalDate start, LocalDate end) {
        a.findViewById(label).performClick();
        FragmentManager fm = a.getSupportFragmentManager();
        waitFor(() -> fm.findFragmentByTag("year_month_day") != null && fm.findFragmentByTag("year_month_day").getView() != null);
        List<View> views = views(fm.findFragmentByTag("year_month_day").getView());
        LocalDate[] days = {start, end};
        int d = 0;
        for (View v : views) {
            if (v instanceof DatePicker) {
                ((DatePicker) v).updateDate(days[d].getYear(), days[d].getMonthValue() - 1, days[d++].getDayOfMonth());
            }
        }
        for (View v : views) {
            if (v instanceof Button && "确定".contentEquals(((Button) v).getText())) v.performClick();
        }
        waitFor(() -> fm.findFragmentByTag("year_month_day") == null);
    }

    /** The view and all views below it, not looking inside a DatePicker. */
    public static List<View> views(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        for (int i = 0; v instanceof ViewGroup && !(v instanceof DatePicker) && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(views(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The first TextView below v showing exactly this text, or null. */
    public static TextView find(View v, String text) {
        for (View view : views(v)) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        }
        return null;
    }

    /** Clicks, then lets a drawer settle: Robolectric does not draw, so computeScroll is called here. */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (View v : views(a.getWindow().getDecorView())) {
            if (v instanceof DrawerLayout) v.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the signed-in user's newest 20 messages, read from the server. */
    public static List<String> messages() {
        List<String> out = new ArrayList<>();
        for (MsgBean.DataBean.PageBean.ListBean m : NetWork.getHomeApi().msgList("20", "1").blockingFirst().getData().getPage().getList()) {
            out.add(m.getCurApproval());
        }
        return out;
    }
}
