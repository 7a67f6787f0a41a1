/*
 * Exercises the screen a company user sees of its own projects. It waits for the three-project
 * list and sends an opinion through a row's dialog. Signed in as admin, it checks that the trimmed
 * opinion reached the messages and advances the project; back as the company, a pull to refresh
 * shows the new stage. A second test opens the side drawer and follows its messages row. open()
 * builds the activity and waits for the project count before any row is read.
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

import android.app.Dialog;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.TestSupport;
import com.jalnedor.kfzs.module.mine.MsgListActivity;
import com.jalnedor.kfzs.network.NetWork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CompanyProjectActivityTest {

    @Test
    public void listsOwnProjectsSendsOpinionsAndRefreshes() throws Exception {
        TestSupport.startServer();
        TestSupport.login("company");
        CompanyProjectActivity a = open();
        RecyclerView rv = a.findViewById(R.id.rv_project_company);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("星辰电子科技有限公司", ((TextView) a.findViewById(R.id.tv_name_company)).getText().toString());
        View first = row(rv, 0);
        assertEquals("项目名称：人工智能创新中心", text(first, R.id.tv_name_project_list));
        // Company users get no record button on a row, and the details button is relabelled for
        // opinions.
        assertEquals(View.GONE, first.findViewById(R.id.tv_record_project_list).getVisibility());
        assertEquals("意见", text(first, R.id.tv_details_project_list));

        first.findViewById(R.id.tv_details_project_list).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("企业意见", text(dialog.getWindow().getDecorView(), R.id.tv_title_indicator));
        // Confirming with an empty box only toasts and leaves the dialog open.
        dialog.findViewById(R.id.tv_confirm_indicator).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_content_indicator)).setText(" 请尽快审核 ");
        // The text typed above has padding spaces, and the admin's message checked below carries
        // it without them.
        dialog.findViewById(R.id.tv_confirm_indicator).performClick();
        assertFalse(dialog.isShowing());
        TestSupport.waitFor(() -> "意见提交成功".equals(ShadowToast.getTextOfLatestToast()));

        TestSupport.login("admin");
        assertTrue(messages().contains("星辰电子科技有限公司意见：请尽快审核"));
        // Signed in as admin, the status submit for project 13 must return code 0; this is what
        // moves the stage that the refreshed row shows later.
        assertEquals(0, NetWork.getHomeApi().recordStatusSubmit(13, 1, "", 4).blockingFirst().getCode());

        TestSupport.login("company");
        // Pulling the swipe layout after switching back to the company account reloads the list,
        // and the wait allows for the asynchronous reply.
        TestSupport.pull(a.findViewById(R.id.swipeLayout_project_company));
        TestSupport.waitFor(() -> text(row(rv, 0), R.id.tv_step_project_list).equals("当前阶段：背景调查"));
    }

    /** The drawer's user info, password and log-out rows are driven in AccountTest. */
    @Test
    public void drawerOpensAndItsMessagesRowOpensTheList() {
        TestSupport.startServer();
        TestSupport.login("company");
        CompanyProjectActivity a = open();
        click(a, R.id.iv_company_menu);
        assertTrue(((DrawerLayout) a.findViewById(R.id.drawer_layout_company)).isDrawerOpen(Gravity.LEFT));
        click(a, R.id.rl_msg_company);
        assertEquals(MsgListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Blocks until the count label reads three projects, so callers can read rows without racing
     * the first load.
     */
    private static CompanyProjectActivity open() {
        CompanyProjectActivity a = Robolectric.buildActivity(CompanyProjectActivity.class).setup().get();
        TextView sum = a.findViewById(R.id.tv_sum_company);
        TestSupport.waitFor(() -> sum.getText().toString().equals("项目数：3"));
        return a;
    }
}
