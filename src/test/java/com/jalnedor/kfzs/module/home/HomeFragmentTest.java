/*
 * Checks the home dashboard inside MainActivity, signed in as admin. It covers the banner figures,
 * the eleven step rows, the per-unit bar chart and the industry pie chart. It also covers how pull
 * to refresh, the date range and the status spinner reload them, and which taps open
 * ListProjectActivity with which extras. Each test opens the screen through open(), which reseeds
 * the back end and waits until all three parts are shown. Server data is then changed directly
 * through the API and compared with what the screen shows.
 */
package com.jalnedor.kfzs.module.home;

import static android.os.Looper.getMainLooper;
import static com.jalnedor.kfzs.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.jalnedor.kfzs.MainActivity;
import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.TestSupport;
import com.jalnedor.kfzs.module.project.ListProjectActivity;
import com.jalnedor.kfzs.network.NetWork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void dashboardShowsIndexFiguresAndPullToRefreshReloadsAll() throws Exception {
        MainActivity a = open();
        View projects = page(a, "项目数");
        assertEquals("当前累计(个)", text(projects, R.id.tv_banner1_title));
        // The seed data holds 11 projects in total.
        assertEquals("11", text(projects, R.id.tv_banner1_value));
        assertEquals("本月新增(个)", text(projects, R.id.tv_banner1_title1));
        // This month's count depends on the day the test runs, so it is read from the screen and
        // only compared relative to itself.
        int month = Integer.parseInt(text(projects, R.id.tv_banner1_value1));
        assertEquals(month + "个", text(a, R.id.tv_project_home));
        assertEquals("1", text(page(a, "停滞项目"), R.id.tv_banner1_value));
        assertEquals("签约完成", text(step(a, 11), R.id.tv_name_step_home));
        assertEquals("累计2个", text(step(a, 11), R.id.tv_sum_step_home));
        // The step 11 icon is checked by the drawable resource it was created from.
        assertEquals(R.drawable.ic_end_home, shadowOf(((ImageView) step(a, 11)
                .findViewById(R.id.iv_icon_step_home)).getDrawable()).getCreatedFromResId());
        assertEquals("累计1个", text(step(a, 2), R.id.tv_sum_step_home));
        // Keeps only the digits of a label such as "+3个", giving 3.
        int newAtStep2 = Integer.parseInt(text(step(a, 2), R.id.tv_add_step_home).replaceAll("\\D", ""));

        // an admin approves project 12 (unit 3's, created today), stops project 8 (unit 3's)
        // and gives project 11 the type 新材料
        NetWork.getHomeApi().recordStatusSubmit(12, 1, "", 4).blockingFirst();
        NetWork.getHomeApi().stagnancy("8", -1).blockingFirst();
        NetWork.getHomeApi().saveBjdc("11", "", "", "", "", "", "", "", "", "5", "", 0, "").blockingFirst();
        // pull calls the screen's own refresh listener, because the spinner animation never ends
        // under Robolectric.
        TestSupport.pull(a.findViewById(R.id.swipeLayout_home));

        // Project 12 now counts, so the total goes from 11 to 12 and this month's count gains one.
        TestSupport.waitFor(() -> "12".equals(text(page(a, "项目数"), R.id.tv_banner1_value)));
        assertEquals((month + 1) + "个", text(a, R.id.tv_project_home));
        assertEquals("2", text(page(a, "停滞项目"), R.id.tv_banner1_value));
        assertEquals("累计2个", text(step(a, 2), R.id.tv_sum_step_home));
        // Project 12 is created today, so step 2's total goes from 1 to 2 and its new count gains
        // one.
        assertEquals("+" + (newAtStep2 + 1) + "个", text(step(a, 2), R.id.tv_add_step_home));
        // 商务局 goes from 2/0/0 to 2/0/1 with the stopped project 8. The 新材料 share is 2 of 11 typed
        // projects, 18.18%, shown with one decimal as 18.2%.
        TestSupport.waitFor(() -> bars(a).get(2).equals("商务局 2/0/1") && pie(a).contains("新材料2(18.2%)"));
    }

    @Test
    public void dateRangeSetsLabelAndReloadsAndRefusedRangeChangesNothing() throws Exception {
        MainActivity a = open();
        View card = a.findViewById(R.id.cd_date_home);
        // The search icon reveals the date card.
        a.findViewById(R.id.iv_seach_home).performClick();
        assertEquals(View.VISIBLE, card.getVisibility());
        shadowOf(getMainLooper()).idle();
        // Kept for an identity check: a reload gives the chart a new data object.
        Object bars = ((BarChart) a.findViewById(R.id.barchart_home)).getData();

        // A twelve-day range ending today.
        LocalDate start = LocalDate.now().minusDays(12), end = LocalDate.now();
        TestSupport.pickRange(a, R.id.tv_date_home, start, end);
        // The label's dates come from LocalDate.toString, in yyyy-MM-dd form.
        String label = "新增项目统计区间：" + start + " 至 " + end;
        assertEquals(label, text(a, R.id.tv_date_home));
        // projects 11 (step 2, no type yet) and 10 (step 3, 电子信息) were created in the range
        TestSupport.waitFor(() -> pie(a).equals(list("电子信息1(100.0%)")));
        TestSupport.waitFor(() -> "+1个".equals(text(step(a, 3), R.id.tv_add_step_home)));
        assertEquals("+1个", text(step(a, 2), R.id.tv_add_step_home));
        assertEquals("+0个", text(step(a, 4), R.id.tv_add_step_home));
        // A reference comparison: a different BarData object shows that the unit chart was
        // reloaded for the range.
        TestSupport.waitFor(() -> bars != ((BarChart) a.findViewById(R.id.barchart_home)).getData());

        // Here the start is later than the end, which is refused with a toast while the label
        // keeps the earlier range.
        TestSupport.pickRange(a, R.id.tv_date_home, end, end.minusDays(40));
        assertEquals("开始日期不能大于结束日期", ShadowToast.getTextOfLatestToast());
        assertEquals(label, text(a, R.id.tv_date_home));
        // the next refresh still uses the accepted range
        NetWork.getHomeApi().stagnancy("8", -1).blockingFirst();
        TestSupport.pull(a.findViewById(R.id.swipeLayout_home));
        TestSupport.waitFor(() -> "2".equals(text(page(a, "停滞项目"), R.id.tv_banner1_value)));
        assertEquals("+1个", text(step(a, 3), R.id.tv_add_step_home));
        assertEquals("+1个", text(step(a, 2), R.id.tv_add_step_home));
    }

    @Test
    public void spinnerReloadsIndustryForItsStatusWithinTheRange() {
        MainActivity a = open();
        // projects 2 (signed, 智能制造) and 3 (in talks, 生物医药) were created in this range
        TestSupport.pickRange(a, R.id.tv_date_home, LocalDate.now().minusDays(160), LocalDate.now().minusDays(100));
        TestSupport.waitFor(() -> pie(a).equals(list("智能制造1(50.0%)", "生物医药1(50.0%)")));
        Spinner spinner = a.findViewById(R.id.spinner_home);
        // Position 2 keeps only the signed project, so 智能制造 becomes 100%.
        spinner.setSelection(2);
        TestSupport.waitFor(() -> pie(a).equals(list("智能制造1(100.0%)")));
        // Position 1 keeps only the project in talks.
        spinner.setSelection(1);
        TestSupport.waitFor(() -> pie(a).equals(list("生物医药1(100.0%)")));
        spinner.setSelection(3);
        // Position 3 matches neither project, so the pie has no entries.
        TestSupport.waitFor(() -> pie(a).isEmpty());
        spinner.setSelection(0);
        // Position 0 brings both projects back.
        TestSupport.waitFor(() -> pie(a).size() == 2);
    }

    @Test
    public void unitChartGroupsTalksSignedAndStoppedPerUnit() {
        MainActivity a = open();
        // Each entry reads unit, then talks/signed/stopped, for example 招商一局 with 3, 1 and 1.
        assertEquals(list("招商一局 3/1/1", "招商二局 3/1/0", "商务局 2/0/0", "科技局 0/0/0"), bars(a));
        BarChart chart = a.findViewById(R.id.barchart_home);
        // The axis line colours are compared with colour ints resolved from resources.
        assertEquals(ContextCompat.getColor(a, R.color.colorPrimary), chart.getXAxis().axisLineColor);
        assertEquals(ContextCompat.getColor(a, R.color.greye3), chart.getAxisLeft().axisLineColor);
        // a zero bar shows no value
        assertEquals("", chart.getData().getDataSets().get(2).getValueFormatter()
                .getFormattedValue(0, null, 2, null));
    }

    @Test
    public void bannerPagesStepRowsAndProjectRowOpenTheProjectList() {
        MainActivity a = open();
        // The signed range runs from January 1 of the current year to today, both in yyyy-MM-dd
        // form.
        String year = LocalDate.now().getYear() + "-01-01", today = LocalDate.now().toString();
        page(a, "项目数").performClick();
        // The project-count page passes audflag "1".
        assertEquals("1", extras(a).getStringExtra("audflag"));
        page(a, "签约项目").performClick();
        Intent signed = extras(a);
        assertEquals("11", signed.getStringExtra("step"));
        assertEquals(year, signed.getStringExtra("startTime"));
        assertEquals(today, signed.getStringExtra("endTime"));
        page(a, "签约金额").performClick();
        assertEquals("11", extras(a).getStringExtra("step"));
        page(a, "停滞项目").performClick();
        // The stagnant page passes the int extra tz as 1.
        assertEquals(1, extras(a).getIntExtra("tz", 0));

        step(a, 3).performClick();
        assertEquals("3", extras(a).getStringExtra("step"));
        // Step 1 shows a toast instead of opening the list, and nothing is started.
        step(a, 1).performClick();
        assertEquals("企业来函/来电无详细信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        a.findViewById(R.id.ll_project_home).performClick();
        // The project row opens the list with no extras at all.
        assertNull(extras(a).getExtras());
    }

    /**
     * Reseeds the back end and signs in as admin. It then waits until there are 11 step rows, 5
     * pie slices and 4 unit groups.
     */
    private static MainActivity open() {
        TestSupport.startServer();
        TestSupport.login("admin");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> ((LinearLayout) a.findViewById(R.id.ll_container_home)).getChildCount() == 11
                && pie(a).size() == 5 && bars(a).size() == 4);
        return a;
    }

    private static Intent extras(MainActivity a) {
        // Takes the next started intent and checks that it targets ListProjectActivity.
        Intent next = TestSupport.nextStarted(a);
        assertEquals(ListProjectActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The banner page with this name, reached by paging through the banner. */
    private static View page(MainActivity a, String name) {
        // Each page is made current without animation so that its view is attached, and the
        // pager's attached children are then searched by name.
        ViewPager pager = (ViewPager) ((ViewGroup) a.findViewById(R.id.banner)).getChildAt(0);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            for (int c = 0; c < pager.getChildCount(); c++) {
                if (name.equals(text(pager.getChildAt(c), R.id.tv_banner1_name))) return pager.getChildAt(c);
            }
        }
        throw new AssertionError("no banner page " + name);
    }

    private static View step(MainActivity a, int step) {
        // Steps are numbered from 1, so step n is child n - 1.
        return ((LinearLayout) a.findViewById(R.id.ll_container_home)).getChildAt(step - 1);
    }

    private static List<String> pie(MainActivity a) {
        List<String> labels = new ArrayList<>();
        PieData data = ((PieChart) a.findViewById(R.id.piechart_home)).getData();
        // Before the chart has data, this returns an empty list.
        if (data != null) for (PieEntry e : data.getDataSet().getEntries()) labels.add(e.getLabel());
        return labels;
    }

    /** "unit talks/signed/stopped" per group, the unit from the x axis label of its group. */
    private static List<String> bars(MainActivity a) {
        BarChart chart = a.findViewById(R.id.barchart_home);
        List<String> rows = new ArrayList<>();
        if (chart.getData() == null) return rows;
        List<IBarDataSet> sets = chart.getData().getDataSets();
        // The group count comes from the first set's entries, and every set is read at the same
        // index.
        for (int i = 0; i < sets.get(0).getEntries().size(); i++) {
            // The unit name is the axis formatter's label at position 1.5 + i, so the second group
            // is read at 2.5.
            StringBuilder row = new StringBuilder(chart.getXAxis().formatter.getFormattedValue(1.5f + i, chart.getXAxis()));
            for (IBarDataSet s : sets) {
                BarEntry e = s.getEntries().get(i);
                // The first set's value follows a space and later sets follow a slash, each
                // truncated to an int, for example "商务局 2/0/1".
                row.append(s == sets.get(0) ? " " : "/").append((int) e.getY());
            }
            rows.add(row.toString());
        }
        return rows;
    }

    private static List<String> list(String... items) {
        return java.util.Arrays.asList(items);
    }
}
