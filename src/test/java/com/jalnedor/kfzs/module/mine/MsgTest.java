/*
 * Tests the message list and the single-message screen under Robolectric against the TestSupport
 * server. The tests cover paging and pull-to-refresh, the read state and its color, and the
 * actions each message type offers. They also follow the audit of a company opinion: acceptance
 * sends a message back to the company and shows the opinion on the project's details, while a
 * rejected opinion stays off the details and cannot be audited a second time. Messages are made or
 * read through NetWork.getHomeApi() while signed in as the matching user, and asynchronous screen
 * updates are polled with waitFor.
 */
package com.jalnedor.kfzs.module.mine;

import static com.jalnedor.kfzs.TestSupport.row;
import static com.jalnedor.kfzs.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.TestSupport;
import com.jalnedor.kfzs.entity.MsgBean;
import com.jalnedor.kfzs.module.project.DetailsProjectActivity;
import com.jalnedor.kfzs.module.project.RecordProjectActivity;
import com.jalnedor.kfzs.network.NetWork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MsgTest {

    @Test
    public void messageListPagesAndPullsToRefresh() throws Exception {
        TestSupport.startServer();
        TestSupport.login("leader");
        // Signed in as the leader, 22 messages are sent to user 11, unit1, so unit1's list then
        // spans more than one page.
        for (int i = 1; i <= 22; i++) NetWork.getHomeApi().saveMsg(11, "第" + i + "条", 1).blockingFirst();
        TestSupport.login("unit1");
        MsgListActivity a = Robolectric.buildActivity(MsgListActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_msg);
        // The first page shows 20 rows, newest first, so the top row is the 22nd message, prefixed
        // with the sender's name.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 20);
        assertEquals("张区长指示：第22条", name(rv, 0).getText().toString());
        // Unread rows use grey333; once read they turn grey999, as the next test shows.
        assertEquals(a.getResources().getColor(R.color.grey333), name(rv, 0).getCurrentTextColor());
        rv.scrollToPosition(19);
        // Scrolling to the last row loads the next page, which brings the list to 25 rows in all.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 25);

        TestSupport.login("leader");
        // One more message is sent while the list is open, so only a refresh can bring it in.
        NetWork.getHomeApi().saveMsg(11, "新的", 1).blockingFirst();
        TestSupport.login("unit1");
        rv.scrollToPosition(0);
        // The pull is made only once the list is back at the top and cannot scroll further up.
        TestSupport.waitFor(() -> !rv.canScrollVertically(-1));
        TestSupport.pull(a.findViewById(R.id.swipeLayout_msg));
        // The refresh reloads only the first page, dropping back to 20 rows with the new message
        // on top.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 20 && "张区长指示：新的".equals(name(rv, 0).getText().toString()));
    }

    @Test
    public void readingAMessageMarksItReadAndTheListShowsIt() {
        TestSupport.startServer();
        TestSupport.login("unit1");
        MsgListActivity list = Robolectric.buildActivity(MsgListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_msg);
        row(rv, 0).performClick();
        Intent open = TestSupport.nextStarted(list);
        // The list row's click started MsgActivity; building it from that intent passes on the
        // chosen message.
        MsgActivity msg = Robolectric.buildActivity(MsgActivity.class, open).setup().get();
        assertEquals("生物医药研发中心", text(msg, R.id.tv_name_msg));
        assertEquals("招商二局提交了生物医药研发中心-签订协议，请审核", text(msg, R.id.tv_content_msg));
        assertTrue(text(msg, R.id.tv_time_msg).endsWith("16:20:00"));
        // Opening the message marks it read on the server, seen as msgStatus 1 on the first row of
        // the same query.
        TestSupport.waitFor(() -> NetWork.getHomeApi().msgList("20", "1").blockingFirst().getData().getPage().getList()
                .get(0).getMsgStatus() == 1);

        // The toolbar's back arrow finishes MsgActivity, and its result is handed to the list by
        // hand below.
        back(msg);
        assertTrue(msg.isFinishing());
        // The list receives the message screen's result code and intent, and it must then repaint
        // the row in the read color.
        shadowOf(list).receiveResult(open, shadowOf(msg).getResultCode(), shadowOf(msg).getResultIntent());
        TestSupport.waitFor(() -> list.getResources().getColor(R.color.grey999) == name(rv, 0).getCurrentTextColor());
    }

    @Test
    public void actionsOpenRecordAndDetailsByType() {
        TestSupport.startServer();
        TestSupport.login("unit1");
        List<MsgBean.DataBean.PageBean.ListBean> mine = NetWork.getHomeApi().msgList("20", "1").blockingFirst().getData().getPage().getList();
        // The first of unit1's messages is of type 3, which offers an action.
        MsgActivity type3 = open(mine.get(0));
        type3.findViewById(R.id.btn_transaction_msg).performClick();
        Intent next = TestSupport.nextStarted(type3);
        assertEquals(RecordProjectActivity.class.getName(), next.getComponent().getClassName());
        // Type 3 sends its project id, 3, to the record screen together with step "10" as a
        // string.
        assertEquals(3, next.getIntExtra("id", 0));
        assertEquals("10", next.getStringExtra("step"));
        type3.findViewById(R.id.btn_details_msg).performClick();
        next = TestSupport.nextStarted(type3);
        assertEquals(DetailsProjectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("id", 0));

        MsgActivity type1 = open(mine.get(2));
        // A type 1 message has its action button hidden.
        assertEquals(1, mine.get(2).getMsgType());
        assertEquals(View.GONE, type1.findViewById(R.id.btn_transaction_msg).getVisibility());
    }

    @Test
    public void acceptedCompanyOpinionShowsOnDetailsAndTheCompanyIsTold() {
        TestSupport.startServer();
        MsgActivity msg = opinion();
        assertEquals("工业互联网平台", text(msg, R.id.tv_name_msg));
        // Confirming the audit's dialog accepts the opinion; the screen then closes after the
        // server answers.
        audit(msg, R.id.tv_confirm_dialog);
        TestSupport.waitFor(msg::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // the company is told, and reaches the project's details from that message
        TestSupport.login("company");
        MsgListActivity list = Robolectric.buildActivity(MsgListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_msg);
        // The accepted opinion gives the company exactly one message.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        row(rv, 0).performClick();
        MsgActivity told = Robolectric.buildActivity(MsgActivity.class, TestSupport.nextStarted(list)).setup().get();
        assertEquals("您对工业互联网平台的意见已被采纳：希望尽快确定平台机房选址。", text(told, R.id.tv_content_msg));
        TestSupport.waitFor(() -> NetWork.getHomeApi().msgList("20", "1").blockingFirst().getData().getPage().getList()
                .get(0).getMsgStatus() == 1);
        // The company's message opens the details of the project it names.
        told.findViewById(R.id.btn_details_msg).performClick();
        DetailsProjectActivity details = Robolectric.buildActivity(DetailsProjectActivity.class, TestSupport.nextStarted(told)).setup().get();
        // The opinions section becomes visible only after the details load, and the accepted
        // opinion is its first child.
        TestSupport.waitFor(() -> details.findViewById(R.id.ll_qyyj_details).getVisibility() == View.VISIBLE);
        View opinion = ((ViewGroup) details.findViewById(R.id.ll_container_qyyj)).getChildAt(0);
        assertEquals("希望尽快确定平台机房选址。", ((TextView) opinion.findViewById(R.id.tv_leadrer_content_details)).getText().toString());

        details.findViewById(R.id.toobar_more).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        ((EditText) second.findViewById(R.id.et_content_indicator)).setText("机房选址已确认，谢谢");
        ViewGroup cards = details.findViewById(R.id.ll_container_details);
        // The cards are emptied before the reply is sent, so refilled cards prove that the details
        // were loaded again.
        cards.removeAllViews();
        second.findViewById(R.id.tv_confirm_indicator).performClick();
        TestSupport.waitFor(() -> cards.getChildCount() > 0); // sent: the details were loaded again
        TestSupport.login("admin");
        // The reply reaches the admin as a message prefixed with the company's name and 意见.
        assertTrue(TestSupport.messages().contains("星辰电子科技有限公司意见：机房选址已确认，谢谢"));
    }

    @Test
    public void rejectedOpinionStaysOffDetailsAndIsAuditedOnce() {
        TestSupport.startServer();
        MsgActivity msg = opinion();
        // The cancel button rejects the opinion.
        audit(msg, R.id.tv_cancel_dialog);
        TestSupport.waitFor(msg::isFinishing);

        DetailsProjectActivity details = details(4);
        TestSupport.waitFor(() -> text(details, R.id.tv_name_details).equals("项目名称：工业互联网平台"));
        // A rejected opinion leaves the opinions section on project 4 hidden.
        assertEquals(View.GONE, details.findViewById(R.id.ll_qyyj_details).getVisibility());

        MsgActivity again = opinion();
        audit(again, R.id.tv_confirm_dialog);
        // A second audit of the same opinion is refused by the server, and the screen stays open.
        TestSupport.waitFor(() -> "提交失败该意见已审核".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    /** Taps the toolbar's back arrow. */
    private static void back(Activity a) {
        Toolbar bar = a.findViewById(R.id.toolbar);
        // The toolbar's navigation arrow is an ImageButton child; each such child is clicked.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        }
    }

    /** Signs in as the admin and opens the seeded company opinion on project 4. */
    private static MsgActivity opinion() {
        TestSupport.login("admin");
        // The admin's third message is the seeded opinion on project 4, as both audit tests rely
        // on.
        return open(NetWork.getHomeApi().msgList("20", "1").blockingFirst().getData().getPage().getList().get(2));
    }

    private static MsgActivity open(MsgBean.DataBean.PageBean.ListBean bean) {
        // MsgActivity takes the whole message bean as the bean extra.
        return Robolectric.buildActivity(MsgActivity.class, new Intent().putExtra("bean", bean)).setup().get();
    }

    private static DetailsProjectActivity details(int id) {
        return Robolectric.buildActivity(DetailsProjectActivity.class, new Intent().putExtra("id", id)).setup().get();
    }

    /** Taps 立即办理 and then one of the dialog's two buttons. */
    private static void audit(MsgActivity msg, int button) {
        // The action button opens a confirmation dialog, and its text is checked before one of its
        // two buttons is clicked.
        msg.findViewById(R.id.btn_transaction_msg).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否通过审核？", ((TextView) dialog.findViewById(R.id.et_content_dialog)).getText().toString());
        dialog.findViewById(button).performClick();
    }

    private static TextView name(RecyclerView rv, int pos) {
        return row(rv, pos).findViewById(R.id.tv_name_msg);
    }
}
