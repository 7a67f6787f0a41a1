/*
 * Tests the project list screen. It covers paging to a second page, searching, pull-to-refresh and
 * a search that overtakes a page load, as well as filters passed in the intent from the home tab.
 * It also covers the side drawer's pickers, check boxes, date range and reset, the row buttons for
 * each user type including the record screen's result, and admin approval or rejection of new
 * projects. open() builds the screen with optional extras and waits for the count label, which is
 * how each test knows a load has finished. create() adds projects through the API, so the screen
 * shows them only after it reloads.
 */
package com.jalnedor.kfzs.module.project;

import static com.jalnedor.kfzs.TestSupport.click;
import static com.jalnedor.kfzs.TestSupport.messages;
import static com.jalnedor.kfzs.TestSupport.row;
import static com.jalnedor.kfzs.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.TestSupport;
import com.jalnedor.kfzs.network.NetWork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import kfzs.server.BackEnd;

@RunWith(RobolectricTestRunner.class)
public class ListProjectActivityTest {
    /**
     * Taken once when the class loads, so every date a test builds or expects refers to the same
     * day.
     */
    private static final LocalDate TODAY = LocalDate.now();

    @Test
    public void pagesSearchesAndRefreshes() throws Exception {
        TestSupport.startServer();
        TestSupport.login("admin");
        // Nine new projects on top of the thirteen the server holds give 22, which is more than
        // the first page's twenty rows.
        for (int n = 1; n <= 9; n++) create("测试项目" + n);
        ListProjectActivity a = open(null, "项目数：22");
        RecyclerView rv = a.findViewById(R.id.rv_project);
        assertEquals(20, rv.getAdapter().getItemCount());
        // The most recently created project is listed first.
        assertEquals("项目名称：测试项目9", name(rv, 0));
        // Reaching the last row of the first page loads the remaining two.
        rv.scrollToPosition(19);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 22);
        assertEquals("项目名称：智能终端生产基地", name(rv, 21));

        EditText search = a.findViewById(R.id.tv_seach);
        search.setText("医");
        // Firing the IME search action is what submits the text typed into the box.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitSum(a, "项目数：2");
        assertEquals("项目名称：生物医药研发中心", name(rv, 1));

        create("医药物流项目");
        // The project created after the search shows only once the pull reloads the list with the
        // search still applied.
        TestSupport.pull(a.findViewById(R.id.swipeLayout_project));
        waitSum(a, "项目数：3");
        assertEquals("项目名称：医药物流项目", name(rv, 0));

        // A search while page 2 is still loading shows its own page alone.
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitSum(a, "项目数：23");
        // Scrolling to row 19 requests page 2 of the unfiltered list, and the new search is sent
        // while the BackEnd class lock is held. After both answers and a further pause, only the
        // search's three rows may be shown, so the late page is not appended.
        synchronized (BackEnd.class) { // the stand-in answers only after the search is sent
            row(rv, 19);
            search.setText("医");
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        waitSum(a, "项目数：3");
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, rv.getAdapter().getItemCount());
    }

    @Test
    public void extrasFromTheHomeTabApply() {
        TestSupport.startServer();
        TestSupport.login("unit1");
        Bundle signed = new Bundle();
        signed.putString("step", "11");
        signed.putString("startTime", TODAY.minusDays(160).toString());
        signed.putString("endTime", TODAY.toString());
        ListProjectActivity a = open(signed, "项目数：1");
        assertEquals("项目名称：新能源电池项目", name(a.findViewById(R.id.rv_project), 0));
        // The step label shows the name of the step passed as "11".
        assertEquals("签约完成", text(a, R.id.tv_step_filtrate));

        Bundle stalled = new Bundle();
        // tz=1 with audflag "1" selects the one stalled project, whose row shows the stalled
        // marker and whose drawer box starts checked.
        stalled.putInt("tz", 1);
        stalled.putString("audflag", "1");
        a = open(stalled, "项目数：1");
        View row = row(a.findViewById(R.id.rv_project), 0);
        assertEquals("项目名称：高端装备制造项目", text(row, R.id.tv_name_project_list));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_tz_project_list).getVisibility());
        assertTrue(((CheckBox) a.findViewById(R.id.cb_tz_filtrate)).isChecked());
    }

    @Test
    public void drawerFiltersConfirmAndReset() {
        TestSupport.startServer();
        TestSupport.login("admin");
        ListProjectActivity a = open(null, "项目数：13");
        click(a, R.id.iv_filtrate);
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));

        click(a, R.id.rl_step_filtrate);
        // Each picker returns its row count, so the option lists are checked along with the pick.
        assertEquals(12, pick("签约完成"));
        click(a, R.id.rl_type_filtrate);
        assertEquals(6, pick("智能制造"));
        click(a, R.id.rl_org_filtrate);
        assertEquals(5, pick("招商二局"));
        CheckBox listed = a.findViewById(R.id.cb_ss_filtrate), stalled = a.findViewById(R.id.cb_tz_filtrate);
        listed.setChecked(true);
        click(a, R.id.tv_confirm_filtrate);
        waitSum(a, "项目数：1");
        assertEquals("项目名称：新能源电池项目", name(a.findViewById(R.id.rv_project), 0));
        // Confirming applies the filters and closes the drawer, and adding the stalled box then
        // leaves no match.
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
        stalled.setChecked(true);
        click(a, R.id.tv_confirm_filtrate);
        waitSum(a, "项目数：0");

        // A start date after the end date is refused with a toast.
        TestSupport.pickRange(a, R.id.tv_time_filtrate, TODAY, TODAY.minusDays(1));
        assertEquals("开始日期不能大于结束日期", ShadowToast.getTextOfLatestToast());

        click(a, R.id.tv_reset_filtrate);
        // Reset restores the default range from January 1 to today, the all-steps label and
        // unchecked boxes.
        assertEquals(TODAY.withDayOfYear(1) + " 至 " + TODAY, text(a, R.id.tv_time_filtrate));
        assertEquals("全部", text(a, R.id.tv_step_filtrate));
        assertFalse(listed.isChecked() || stalled.isChecked());
        TestSupport.pickRange(a, R.id.tv_time_filtrate, TODAY.minusDays(60), TODAY);
        assertEquals(TODAY.minusDays(60) + " 至 " + TODAY, text(a, R.id.tv_time_filtrate));
        click(a, R.id.tv_confirm_filtrate);
        waitSum(a, "项目数：7");
    }

    @Test
    public void rowButtonsFollowTheUserType() {
        TestSupport.startServer();
        TestSupport.login("leader");
        ListProjectActivity a = open(null, "项目数：13");
        // A leader's rows have no record button.
        assertEquals(View.GONE, row(a.findViewById(R.id.rv_project), 0).findViewById(R.id.tv_record_project_list).getVisibility());

        TestSupport.login("unit1");
        a = open(null, "项目数：13");
        RecyclerView rv = a.findViewById(R.id.rv_project);
        assertEquals("记录", text(row(rv, 0), R.id.tv_record_project_list)); // 人工智能创新中心, led by unit1
        // A row led by another unit hides the button for unit1.
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.tv_record_project_list).getVisibility());
        row(rv, 0).findViewById(R.id.tv_details_project_list).performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailsProjectActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(13, details.getIntExtra("id", 0));

        row(rv, 0).findViewById(R.id.tv_record_project_list).performClick();
        ShadowActivity.IntentForResult record = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(RecordProjectActivity.class.getName(), record.intent.getComponent().getClassName());
        // The record screen is started for a result with the list's request code, the project's
        // step as a string and its id.
        assertEquals(ListProjectActivity.REQUESTCODE_RECORD, record.requestCode);
        assertEquals("1", record.intent.getStringExtra("step"));
        assertEquals(13, record.intent.getIntExtra("id", 0));
        create("新增项目");
        // The project created just before is visible only if the OK result with succeed set makes
        // the list reload, which the count of 14 then shows.
        shadowOf(a).receiveResult(record.intent, Activity.RESULT_OK, new Intent().putExtra("succeed", true));
        waitSum(a, "项目数：14");
    }

    @Test
    public void adminPassesAndRejectsNewProjects() {
        TestSupport.startServer();
        TestSupport.login("admin");
        ListProjectActivity a = open(null, "项目数：13");
        RecyclerView rv = a.findViewById(R.id.rv_project);
        assertEquals("审核", text(row(rv, 0), R.id.tv_record_project_list));
        assertEquals("审核", text(row(rv, 1), R.id.tv_record_project_list));
        // New projects awaiting review show the review button to an admin, and approved ones show
        // the record button.
        assertEquals("记录", text(row(rv, 2), R.id.tv_record_project_list));

        audit(rv, 1, R.id.tv_confirm_dialog); // 文创产业园: 通过
        // Passing moves the project into the next step, and its button becomes the record button.
        TestSupport.waitFor(() -> text(row(rv, 1), R.id.tv_step_project_list).equals("当前阶段：背景调查"));
        assertEquals("记录", text(row(rv, 1), R.id.tv_record_project_list));

        audit(rv, 0, R.id.tv_cancel_dialog); // 人工智能创新中心: 不通过
        TestSupport.login("unit1");
        // Rejecting sends a message to the creating unit, while the row keeps its first step.
        assertTrue(messages().contains("项目人工智能创新中心未通过审核"));
        assertEquals("当前阶段：企业来函/来电", text(row(rv, 0), R.id.tv_step_project_list));
    }

    /** Clicks a row's 审核 and a button of its dialog, then waits for the list to reload. */
    private static void audit(RecyclerView rv, int position, int button) {
        // The adapter's data list is captured before clicking. The wait compares references, so it
        // ends only once a reload has put a new list in place.
        List<?> shown = ((BaseQuickAdapter) rv.getAdapter()).getData();
        row(rv, position).findViewById(R.id.tv_record_project_list).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否通过该审核？", text(dialog.getWindow().getDecorView(), R.id.et_content_dialog));
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
        TestSupport.waitFor(() -> ((BaseQuickAdapter) rv.getAdapter()).getData() != shown);
    }

    /**
     * Creates a project through the API with fixed company details and today's date, and fails the
     * test unless the reply code is 0.
     */
    static void create(String name) {
        assertEquals(0, NetWork.getHomeApi().creatProject(name, "测试企业", "张三", "经理", "13700000099",
                TODAY.toString(), "测试地址").blockingFirst().getCode());
    }

    private static ListProjectActivity open(Bundle extras, String sum) {
        Intent intent = new Intent();
        if (extras != null) intent.putExtras(extras);
        ListProjectActivity a = Robolectric.buildActivity(ListProjectActivity.class, intent).setup().get();
        waitSum(a, sum);
        return a;
    }

    /**
     * Loads are detected through the text of the count label, which every test compares in full.
     */
    private static void waitSum(Activity a, String sum) {
        TestSupport.waitFor(() -> text(a, R.id.tv_sum).equals(sum));
    }

    static String name(RecyclerView rv, int position) {
        return text(row(rv, position), R.id.tv_name_project_list);
    }

    /** Waits for the filter popup to fill, picks the named row and returns how many rows it had. */
    private static int pick(String name) {
        // Waits until the latest popup is showing with more than one row before reading it.
        TestSupport.waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && ((RecyclerView) p.getContentView().findViewById(R.id.recycler_filtrate))
                    .getAdapter().getItemCount() > 1;
        });
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.recycler_filtrate);
        int count = list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            // Every row whose text matches is clicked, and picking must close the popup.
            if (((TextView) row(list, i)).getText().toString().equals(name)) row(list, i).performClick();
        }
        assertFalse(popup.isShowing());
        return count;
    }
}
