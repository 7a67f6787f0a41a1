/*
 * Tests the project details screen for each user type. It covers the header fields, the step cards
 * in step order and the leader-instruction section. It also covers instructions and opinions,
 * where an opinion shows only after an admin accepts it. The remaining tests cover stopping and
 * restarting, writing and reading a stop reason, deleting, the toolbar actions each user gets, and
 * attachment downloads. open() signs in, builds the screen for a project id and waits for the name
 * to load. clickForDialog idles the looper so the dialog a click opens can be fetched, and the
 * local text() flattens a view tree for order and content checks.
 */
package com.jalnedor.kfzs.module.project;

import static com.jalnedor.kfzs.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.TestSupport;
import com.jalnedor.kfzs.entity.MsgBean;
import com.jalnedor.kfzs.entity.ProjectListBean;
import com.jalnedor.kfzs.network.NetWork;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.List;

import kfzs.server.BackEnd;

@RunWith(RobolectricTestRunner.class)
public class DetailsProjectActivityTest {

    /**
     * The server is started before each test, since every test signs in and loads projects through
     * it.
     */
    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void showsHeaderStepCardsInOrderAndLeaderInstructions() {
        DetailsProjectActivity a = open("unit2", 3);
        assertEquals("项目名称：生物医药研发中心", tv(a, R.id.tv_name_details));
        assertEquals("当前阶段：签订协议", tv(a, R.id.tv_step_details));
        assertEquals("牵头单位：招商一局", tv(a, R.id.tv_initiator_details));
        assertEquals("当前负责单位：招商二局", tv(a, R.id.tv_current_details));
        assertEquals("企业名称：康源生物医药有限公司", tv(a, R.id.tv_company_details));
        assertEquals("所属行业：生物医药", tv(a, R.id.tv_industry_details));
        // The creation date is 120 days before today, so the expected text is built from the run
        // day.
        assertEquals("创建时间：" + LocalDate.now().minusDays(120), tv(a, R.id.tv_time_details));
        assertEquals("独角兽企业,省招商活动签约", tv(a, R.id.tv_trait_details));

        ViewGroup cards = a.findViewById(R.id.ll_container_details);
        assertEquals(4, cards.getChildCount());
        // All card text is flattened into one string so that positions can be compared with
        // indexOf.
        String all = text(cards);
        int s1 = all.indexOf("联系人：钱进"), s2 = all.indexOf("榜单排名：独角兽企业"),
                s8 = all.indexOf("牵头部门：招商一局"), s10 = all.indexOf("签约金额：8000万元");
        // Each marker must exist and come after the previous one, which proves the cards follow
        // step order with the attachment name last. The whole text is the failure message.
        assertTrue(all, s1 >= 0 && s1 < s2 && s2 < s8 && s8 < s10 && s10 < all.indexOf("投资协议.txt"));

        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_ldzs_details).getVisibility());
        // The instruction block reads as leader, time and content with no separators, because
        // text() joins its TextViews directly.
        assertEquals("领导：张区长  副区长" + "时间：" + LocalDate.now().minusDays(5) + " 09:30:00"
                + "加快推进生物医药研发中心项目，做好人才公寓配套。", text(a.findViewById(R.id.ll_container_ldzs)));
        assertEquals(View.GONE, a.findViewById(R.id.ll_qyyj_details).getVisibility());
    }

    @Test
    public void instructionShowsAtOnceOpinionAfterAdminAcceptsIt() {
        DetailsProjectActivity a = open("leader", 10);
        assertEquals("指示", tv(a, R.id.toobar_more));
        Dialog d = clickForDialog(a, R.id.toobar_more);
        assertEquals("领导指示", tv(d, R.id.tv_title_indicator));
        d.findViewById(R.id.tv_confirm_indicator).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        type(d, R.id.et_content_indicator, "尽快落实用地指标");
        d.findViewById(R.id.tv_confirm_indicator).performClick();
        TestSupport.waitFor(() -> text(a.findViewById(R.id.ll_container_ldzs)).contains("尽快落实用地指标"));

        DetailsProjectActivity c = open("company", 4);
        assertEquals("意见", tv(c, R.id.toobar_more));
        d = clickForDialog(c, R.id.toobar_more);
        assertEquals("企业意见", tv(d, R.id.tv_title_indicator));
        type(d, R.id.et_content_indicator, "希望加快审批");
        ViewGroup cards = c.findViewById(R.id.ll_container_details);
        // Clearing the cards first makes the wait below prove that the screen reloaded its details
        // after the opinion was sent.
        cards.removeAllViews();
        d.findViewById(R.id.tv_confirm_indicator).performClick();
        TestSupport.waitFor(() -> cards.getChildCount() > 0);
        // Even after the reload, the company's own opinion stays hidden because no admin has
        // accepted it yet.
        assertEquals(View.GONE, c.findViewById(R.id.ll_qyyj_details).getVisibility());

        TestSupport.login("admin");
        MsgBean.DataBean.PageBean.ListBean msg = null;
        // Looks through the listed messages for the opinion just sent, a type 4 message containing
        // its text. The last match wins, and if none matches, msg stays null and the audit call
        // below throws.
        for (MsgBean.DataBean.PageBean.ListBean m : NetWork.getHomeApi().msgList("50", "1").blockingFirst()
                .getData().getPage().getList()) {
            if (m.getMsgType() == 4 && m.getCurApproval().contains("希望加快审批")) msg = m;
        }
        // Accepting that message is what lets the opinion section show its text when the admin
        // reopens project 4.
        assertEquals(0, NetWork.getHomeApi().msgAudit("" + msg.getId(), true).blockingFirst().getCode());
        DetailsProjectActivity admin = open("admin", 4);
        assertTrue(text(admin.findViewById(R.id.ll_container_qyyj)).contains("希望加快审批"));
    }

    @Test
    public void headUnitStopsAndRestartsProject() {
        DetailsProjectActivity a = open("unit1", 9);
        // unit1 heads project 9, so it gets the stop action but no delete button.
        assertEquals("停滞", tv(a, R.id.toobar_more));
        assertEquals(View.GONE, a.findViewById(R.id.toobar_more1).getVisibility());
        Dialog d = clickForDialog(a, R.id.toobar_more);
        assertEquals("是否停滞该项目？", tv(d, R.id.et_content_dialog));
        d.findViewById(R.id.tv_confirm_dialog).performClick();
        // The label flips to the restart action once the server confirms, and flips back after the
        // second confirmation.
        TestSupport.waitFor(() -> tv(a, R.id.toobar_more).equals("启动"));

        d = clickForDialog(a, R.id.toobar_more);
        assertEquals("是否启用项目？", tv(d, R.id.et_content_dialog));
        d.findViewById(R.id.tv_confirm_dialog).performClick();
        TestSupport.waitFor(() -> tv(a, R.id.toobar_more).equals("停滞"));
    }

    @Test
    public void stepUnitWritesStopReasonAndAnyoneReadsIt() {
        TestSupport.login("unit1");
        // Stops project 9 directly through the API, so the reason checks start from a stalled
        // project.
        NetWork.getHomeApi().stagnancy("9", -1).blockingFirst();
        // the head unit does not hold the current step: no reason to write
        assertEquals(View.GONE, open("unit1", 9).findViewById(R.id.tv_cause_details).getVisibility());

        // unit3 holds the current step of the stalled project, so it is the unit offered to write
        // the reason.
        DetailsProjectActivity a = open("unit3", 9);
        assertEquals("填写停滞原因", tv(a, R.id.tv_cause_details));
        Dialog d = clickForDialog(a, R.id.tv_cause_details);
        assertEquals("请输入停滞原因", tv(d, R.id.tv_title_indicator));
        type(d, R.id.et_content_indicator, "企业选址未定");
        d.findViewById(R.id.tv_confirm_indicator).performClick();
        TestSupport.waitFor(() -> tv(a, R.id.tv_cause_details).equals("查看停滞原因"));

        DetailsProjectActivity l = open("leader", 9);
        assertEquals("查看停滞原因", tv(l, R.id.tv_cause_details));
        d = clickForDialog(l, R.id.tv_cause_details);
        assertEquals("停滞原因", tv(d, R.id.tv_title_dialog));
        assertEquals("企业选址未定", tv(d, R.id.et_content_dialog));
        // Readers get the reason in a read-only dialog with no confirm button.
        assertEquals(View.GONE, d.findViewById(R.id.tv_confirm_dialog).getVisibility());
    }

    @Test
    public void adminDeletesProjectAfterConfirming() {
        DetailsProjectActivity a = open("admin", 10);
        Dialog d = clickForDialog(a, R.id.toobar_more1);
        assertEquals("删除后将从系统彻底删除，是否删除？", tv(d, R.id.et_content_dialog));
        d.findViewById(R.id.tv_confirm_dialog).performClick();
        // The screen closes after deletion, and a listing with empty filters then no longer
        // contains project 10.
        TestSupport.waitFor(a::isFinishing);
        for (ProjectListBean.DataBean.PageBean.ListBean p : NetWork.getHomeApi()
                .projectList(100, 1, "", "", "", "", "", "", 0, "").blockingFirst().getData().getPage().getList()) {
            assertFalse(p.getId() == 10);
        }
    }

    @Test
    public void toolbarActionsFollowUserTypeAndHeadUnit() {
        // an admin may stop/restart and delete, except a signed project (step 11)
        DetailsProjectActivity a = open("admin", 6);
        assertEquals("启动", tv(a, R.id.toobar_more));
        assertEquals(View.VISIBLE, a.findViewById(R.id.toobar_more1).getVisibility());
        // Project 1 is signed (step 11), so the admin's action falls back to a message and delete
        // is hidden.
        a = open("admin", 1);
        assertEquals("留言", tv(a, R.id.toobar_more));
        assertEquals(View.GONE, a.findViewById(R.id.toobar_more1).getVisibility());
        assertEquals("留言", tv(clickForDialog(a, R.id.toobar_more), R.id.tv_title_indicator));
        // a project that failed to load offers the message too
        a = Robolectric.buildActivity(DetailsProjectActivity.class, new Intent().putExtra("id", 999)).setup().get();
        assertEquals("留言", tv(clickForDialog(a, R.id.toobar_more), R.id.tv_title_indicator));
        // a unit that does not head the project sends a message
        a = open("unit1", 4);
        assertEquals("留言", tv(a, R.id.toobar_more));
        assertEquals(View.GONE, a.findViewById(R.id.toobar_more1).getVisibility());
        assertEquals("留言", tv(clickForDialog(a, R.id.toobar_more), R.id.tv_title_indicator));
    }

    @Test
    public void attachmentDownloadsOnceOpensViewerAndIsReused() throws Exception {
        File file = new File(TestSupport.downloadDir(), "项目计划书.txt");
        DetailsProjectActivity a = open("unit1", 4);
        // The clickable row is the parent of the text view showing the file name.
        View row = (View) find(a.findViewById(R.id.ll_container_details), "项目计划书.txt").getParent();
        row.performClick();
        Intent view = TestSupport.nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        assertEquals("项目计划书：建设内容、投资规模与进度安排。", read(file));
        // After the pause and a looper idle, no second viewer launch may arrive, so the file was
        // opened once.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());

        // Overwriting the saved file shows that the next click reuses it: the same URI opens and
        // the content stays the local one instead of being fetched again.
        Files.write(file.toPath(), "本地".getBytes(StandardCharsets.UTF_8));
        row.performClick();
        assertEquals(view.getData(), TestSupport.nextStarted(a).getData());
        assertEquals("本地", read(file));
    }

    @Test
    public void attachmentTheServerNoLongerHasFailsAndLeavesNoFile() {
        File file = new File(TestSupport.downloadDir(), "尽职调查报告.txt");
        DetailsProjectActivity a = open("unit1", 5);
        // Takes element 2 out of the files list reached through BackEnd's static d field, so the
        // server no longer has this attachment when its row is clicked.
        ReflectionHelpers.<List<?>>getField(ReflectionHelpers.getStaticField(BackEnd.class, "d"), "files").remove(2);
        ((View) find(a.findViewById(R.id.ll_container_details), "尽职调查报告.txt").getParent()).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog closing marks the end of the failed download, after which no file
        // may remain and no viewer may have started.
        TestSupport.waitFor(() -> !progress.isShowing());
        assertFalse(file.exists());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /**
     * Signs in before building the screen so the load uses that account, then waits for a
     * non-empty name, which means the details arrived.
     */
    private static DetailsProjectActivity open(String user, int id) {
        TestSupport.login(user);
        Intent intent = new Intent().putExtra("id", id);
        DetailsProjectActivity a = Robolectric.buildActivity(DetailsProjectActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> tv(a, R.id.tv_name_details).length() > 0);
        return a;
    }

    private static Dialog clickForDialog(DetailsProjectActivity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, so the dialog it opens is the
        // latest one.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    private static String tv(DetailsProjectActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String tv(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Concatenates the text of every TextView depth first. A TextView is returned whole without
     * looking inside, and other views that are not groups add nothing. For a layout holding views
     * that show "a" and "b", the result is "ab".
     */
    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
}
