/*
 * Exercises the mine tab and the project lists it opens, under Robolectric against the TestSupport
 * server. It checks which screen and TYPE extra each row of the tab starts, and that a leader
 * account has the project rows hidden. It also checks MyProjectActivity's counts per TYPE, its
 * search, its link to project details, and its error when nobody is signed in. Counts appear after
 * asynchronous loads, so they are polled with waitFor.
 */
package com.jalnedor.kfzs.module.mine;

import static com.jalnedor.kfzs.TestSupport.row;
import static com.jalnedor.kfzs.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnedor.kfzs.MainActivity;
import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.TestSupport;
import com.jalnedor.kfzs.module.contact.ContactListActivity;
import com.jalnedor.kfzs.module.project.DetailsProjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Test
    public void mineTabShowsUserAndOpensItsScreens() {
        TestSupport.startServer();
        TestSupport.login("unit1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("招商一局", text(main, R.id.name));
        // id 11 % 3 == 2
        assertEquals(R.drawable.qiye3, shadowOf(((ImageView) main.findViewById(R.id.iv_head)).getDrawable()).getCreatedFromResId());
        // (the top-right button's user info: AccountTest)
        int[] rows = {R.id.rl_responsible, R.id.rl_participant, R.id.rl_underway, R.id.rl_money, R.id.rl_msg,
                R.id.rl_linkman, R.id.iv_setting};
        // The three arrays are parallel by index: the row clicked, the activity it must start, and
        // the TYPE extra it must carry.
        Class<?>[] opened = {MyProjectActivity.class, MyProjectActivity.class, MyProjectActivity.class,
                RankingsActivity.class, MsgListActivity.class, ContactListActivity.class, SettingActivity.class};
        // The three project rows pass head, part and underway, and the last four rows pass no
        // TYPE, so getStringExtra returns null for them.
        String[] types = {"head", "part", "underway", null, null, null, null};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            Intent next = TestSupport.nextStarted(main);
            assertEquals(opened[i].getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getStringExtra("TYPE"));
        }

        TestSupport.login("leader");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("张区长", text(main, R.id.name));
        // A leader account sees none of the three project rows; they are GONE rather than merely
        // empty.
        for (int id : new int[]{R.id.rl_responsible, R.id.rl_participant, R.id.rl_underway}) {
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }
    }

    @Test
    public void myProjectsListsCountsSearchesAndOpensDetails() {
        TestSupport.startServer();
        TestSupport.login("unit1");
        MyProjectActivity a = Robolectric.buildActivity(MyProjectActivity.class,
                new Intent().putExtra("TYPE", "head")).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_project);
        // The head list for unit1 holds 6 projects, and the count label is polled because the list
        // loads asynchronously.
        TestSupport.waitFor(() -> "牵头项目数：6".equals(text(a, R.id.tv_sum)));
        assertEquals(6, rv.getAdapter().getItemCount());

        EditText search = a.findViewById(R.id.tv_seach);
        search.setText("中心");
        // The search runs on the keyboard's search action, not on each typed change, and here
        // narrows the 6 projects to the 3 whose names match 中心.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitFor(() -> "牵头项目数：3".equals(text(a, R.id.tv_sum)));
        assertEquals(3, rv.getAdapter().getItemCount());
        View row = row(rv, 0);
        assertEquals("项目名称：人工智能创新中心", ((TextView) row.findViewById(R.id.tv_name_project_list)).getText().toString());
        row.findViewById(R.id.tv_details_project_list).performClick();
        Intent next = TestSupport.nextStarted(a);
        assertEquals(DetailsProjectActivity.class.getName(), next.getComponent().getClassName());
        // The details screen receives the project id as an int extra, 13 for the first search hit.
        assertEquals(13, next.getIntExtra("id", 0));

        a.findViewById(R.id.iv_back).performClick();
        // The back arrow finishes the screen.
        TestSupport.waitFor(a::isFinishing);
    }

    @Test
    public void myProjectLabelsForPartAndUnderwayAndServerError() {
        TestSupport.startServer();
        MyProjectActivity signedOut = Robolectric.buildActivity(MyProjectActivity.class,
                new Intent().putExtra("TYPE", "head")).setup().get();
        // With nobody signed in, the load fails with the server's message in a toast, and the list
        // stays at zero rows.
        TestSupport.waitFor(() -> "错误：请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) signedOut.findViewById(R.id.rv_project)).getAdapter().getItemCount());

        TestSupport.login("unit1");
        // Each pair is a TYPE and the count label it must produce for unit1; the label's wording
        // changes with TYPE.
        String[][] cases = {{"part", "负责项目数：2"}, {"underway", "进行中项目数：4"}};
        for (String[] c : cases) {
            MyProjectActivity a = Robolectric.buildActivity(MyProjectActivity.class,
                    new Intent().putExtra("TYPE", c[0])).setup().get();
            // The loop variable is captured by the polling lambda, so each case waits on its own
            // activity and expected text.
            TestSupport.waitFor(() -> c[1].equals(text(a, R.id.tv_sum)));
        }
    }
}
