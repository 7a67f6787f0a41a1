/*
 * Drives the rankings screen under Robolectric against the test server. The first test checks the
 * default date range and the medal rows, then picks two other ranges and checks the rows that
 * follow. The second checks the error toast shown when no one is signed in. assertRow holds the
 * per-row rules that both list checks share.
 */
package com.jalnedor.kfzs.module.mine;

import static com.jalnedor.kfzs.TestSupport.row;
import static com.jalnedor.kfzs.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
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

@RunWith(RobolectricTestRunner.class)
public class RankingsTest {

    @Test
    public void rankingsShowThisYearThenAnotherRangeThenNothing() {
        TestSupport.startServer();
        TestSupport.login("leader");
        RankingsActivity a = Robolectric.buildActivity(RankingsActivity.class).setup().get();
        LocalDate today = LocalDate.now();
        // The default range runs from January 1 of the current year to today, joined by the same
        // separator the label uses for every range.
        assertEquals(today.getYear() + "-01-01 至 " + today, text(a, R.id.tv_time_ranking));
        RecyclerView rv = a.findViewById(R.id.rv_ranking);
        assertRow(row(rv, 0), "招商一局", "50000万元", R.drawable.gold);

        TestSupport.pickRange(a, R.id.tv_time_ranking, today.minusDays(20), today);
        assertEquals(today.minusDays(20) + " 至 " + today, text(a, R.id.tv_time_ranking));
        // The list reloads asynchronously after a range is picked, so rows are read only once two
        // are present.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertRow(row(rv, 0), "招商一局", "50000万元", R.drawable.gold);
        assertRow(row(rv, 1), "招商二局", "30000万元", R.drawable.silver);

        // A 31-day window two years back yields no rows: the screen toasts and empties the list
        // instead of keeping the previous rows.
        TestSupport.pickRange(a, R.id.tv_time_ranking, today.minusYears(2), today.minusYears(2).plusDays(30));
        TestSupport.waitFor(() -> "还没有数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void serverErrorToasts() {
        TestSupport.startServer();
        RankingsActivity a = Robolectric.buildActivity(RankingsActivity.class).setup().get();
        // Nobody is signed in here, so the server's refusal reaches the user as a toast with an
        // error prefix and the list stays empty.
        TestSupport.waitFor(() -> "错误：请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv_ranking)).getAdapter().getItemCount());
    }

    /**
     * A ranked row hides its numeric rank text and shows a medal image instead, whose drawable
     * must be built from the given resource id.
     */
    private static void assertRow(View row, String name, String money, int medal) {
        assertEquals(name, ((TextView) row.findViewById(R.id.tv_name_rank)).getText().toString());
        assertEquals(money, ((TextView) row.findViewById(R.id.tv_money_rank)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tv_rank).getVisibility());
        ImageView iv = row.findViewById(R.id.iv_rank);
        assertEquals(View.VISIBLE, iv.getVisibility());
        assertEquals(medal, shadowOf(iv.getDrawable()).getCreatedFromResId());
    }
}
