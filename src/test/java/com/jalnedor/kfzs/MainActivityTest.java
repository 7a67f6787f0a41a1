/*
 * Robolectric tests for MainActivity, run against the test server with the admin user logged in.
 * They check that the tab buttons switch the pager and the checked state, and that the "+" popup's
 * first item closes the popup and starts the create-project screen.
 */
package com.jalnedor.kfzs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalnedor.kfzs.module.project.CreatProjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsSwitchThePageAndTheCheckedTab() {
        // Each test opens a fresh activity through open, with its own server and login.
        MainActivity a = open();
        ViewPager pager = a.findViewById(R.id.vp_main);
        RadioButton home = a.findViewById(R.id.rb_tab_home), mine = a.findViewById(R.id.rb_tab_mine);
        mine.performClick();
        // Tab index 1 is the mine page and index 0 is home.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(mine.isChecked());
        assertFalse(home.isChecked());
        home.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(home.isChecked());
        assertFalse(mine.isChecked());
    }

    @Test
    public void plusShowsMoreWindowWhoseNewProjectItemOpensCreateProject() {
        MainActivity a = open();
        // the tab bar's "+" (the 我的 page has a button of the same id)
        a.findViewById(R.id.ll_tab_menu).findViewById(R.id.iv_more).performClick();
        // The latest popup window is the MoreWindow that the click just showed.
        PopupWindow more = shadowOf(a.getApplication()).getLatestPopupWindow();
        assertTrue(more.isShowing());
        // The first child of the popup's layout is the create item.
        TextView create = (TextView) ((ViewGroup) more.getContentView()).getChildAt(0);
        assertEquals("新建项目", create.getText().toString());
        create.performClick();
        // The popup must already be closed when the create screen starts.
        assertFalse(more.isShowing());
        // nextStarted returns the next intent the activity started.
        assertEquals(CreatProjectActivity.class.getName(), TestSupport.nextStarted(a).getComponent().getClassName());
    }

    /**
     * Starts the server, logs in as admin and runs the activity through create, start and resume.
     */
    private static MainActivity open() {
        TestSupport.startServer();
        TestSupport.login("admin");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs posted work, including replies delivered on the main thread,
        // before the test reads any views.
        shadowOf(getMainLooper()).idle();
        return a;
    }
}
