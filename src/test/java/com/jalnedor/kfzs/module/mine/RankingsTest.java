package com.jalnedor.kfzs.module.mine;

import static com.jalnedor.kfzs.module.mine.MineTest.row;
import static com.jalnedor.kfzs.module.mine.MineTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RankingsTest {

    @Test
    public void rankingsShowThisYearThenAnotherRangeThenNothing() {
        TestSupport.startServer();
        TestSupport.login("leader");
        RankingsActivity a = Robolectric.buildActivity(RankingsActivity.class).setup().get();
        LocalDate today = LocalDate.now();
        assertEquals(today.getYear() + "-01-01 至 " + today, text(a, R.id.tv_time_ranking));
        RecyclerView rv = a.findViewById(R.id.rv_ranking);
        assertRow(row(rv, 0), "招商一局", "50000万元", R.drawable.gold);

        pick(a, today.minusDays(20), today);
        assertEquals(today.minusDays(20) + " 至 " + today, text(a, R.id.tv_time_ranking));
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertRow(row(rv, 0), "招商一局", "50000万元", R.drawable.gold);
        assertRow(row(rv, 1), "招商二局", "30000万元", R.drawable.silver);

        pick(a, today.minusYears(2), today.minusYears(2).plusDays(30));
        TestSupport.waitFor(() -> "还没有数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void serverErrorToasts() {
        TestSupport.startServer();
        RankingsActivity a = Robolectric.buildActivity(RankingsActivity.class).setup().get();
        TestSupport.waitFor(() -> "错误：请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv_ranking)).getAdapter().getItemCount());
    }

    private static void assertRow(View row, String name, String money, int medal) {
        assertEquals(name, ((TextView) row.findViewById(R.id.tv_name_rank)).getText().toString());
        assertEquals(money, ((TextView) row.findViewById(R.id.tv_money_rank)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tv_rank).getVisibility());
        ImageView iv = row.findViewById(R.id.iv_rank);
        assertEquals(View.VISIBLE, iv.getVisibility());
        assertEquals(medal, shadowOf(iv.getDrawable()).getCreatedFromResId());
    }

    /** Opens the range picker from the label, sets both days and confirms. */
    private static void pick(RankingsActivity a, LocalDate start, LocalDate end) {
        a.findViewById(R.id.tv_time_ranking).performClick();
        TestSupport.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("year_month_day") != null
                && a.getSupportFragmentManager().findFragmentByTag("year_month_day").getView() != null);
        List<View> views = new ArrayList<>();
        collect(a.getSupportFragmentManager().findFragmentByTag("year_month_day").getView(), views);
        List<DatePicker> pickers = new ArrayList<>();
        Button ok = null;
        for (View v : views) {
            if (v instanceof DatePicker) pickers.add((DatePicker) v);
            if (v instanceof Button && "确定".equals(((Button) v).getText().toString())) ok = (Button) v;
        }
        pickers.get(0).updateDate(start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
        pickers.get(1).updateDate(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
        ok.performClick();
        TestSupport.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("year_month_day") == null);
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup && !(v instanceof DatePicker)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
