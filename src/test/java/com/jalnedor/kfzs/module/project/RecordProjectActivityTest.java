/*
 * Drives the project step record screen under Robolectric against a local server that TestSupport
 * starts before each test. It logs in as different units to check which workflow buttons and tips
 * appear, how the six-place step bar opens steps, how each step's form validates, saves and is
 * edited, how attachments upload and open, and how workflow actions close the screen. Every test
 * goes through open(), which logs in, starts RecordProjectActivity with the project id and step,
 * and waits until the project name arrives. Checks read the screen through shown(), which flattens
 * visible text into '|'-ended pieces that assertShows matches. Server state is changed both
 * through the screen and directly through NetWork.getHomeApi(), and query() reads it back.
 * Dialogs, popups and posted work only appear after the main looper is idled, so the helpers idle
 * before they look for them.
 */
package com.jalnedor.kfzs.module.project;

import static com.jalnedor.kfzs.TestSupport.find;
import static com.jalnedor.kfzs.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.TestSupport;
import com.jalnedor.kfzs.entity.QueryRecordBean;
import com.jalnedor.kfzs.network.NetWork;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.activity.NormalFilePickActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.List;

/** The step record screen, driven against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RecordProjectActivityTest {
    /**
     * Order in which buttons() joins the visible buttons' labels with single spaces, so the
     * expected strings in buttonsAndTipsFollowBtnStatus must list labels in this order. For
     * example, "交办 跳过法制审核" means the assign and skip buttons are visible and the other four are
     * not.
     */
    private static final int[] BUTTONS = {R.id.btn_project_assign, R.id.btn_revocation_record, R.id.btn_audit_record,
            R.id.btn_project_record, R.id.btn_project_publish, R.id.btn_project_skip};
    /**
     * ISO form such as 2024-05-01, substituted for '@' in expected cards. pickDate only confirms
     * the picker's default, so the app must default to today and print it in this form.
     */
    private static final String TODAY = LocalDate.now().toString();

    @Before
    public void setUp() {
        // Every test reaches the server through NetWork, both from the screen and directly, so the
        // server must be up before open() logs in.
        TestSupport.startServer();
    }

    @Test
    public void opensAtTheStepWithItsCardsOrBlankFormAndTips() {
        // From the project list: a signed project opens on the last place with the signing card and its attachment.
        RecordProjectActivity a = open("unit1", 1, "11");
        // The bar's private "current" is the highlighted place index; 5 is the last of the six
        // places that tap() divides the bar into.
        assertEquals(5, (int) ReflectionHelpers.getField(a.mSvRecord, "current"));
        assertShows(a.mLlContent, "智能终端生产基地|企业名称：星辰电子科技有限公司|牵头单位：招商一局|当前阶段：签约完成|签约日期：");
        assertShows(a.mLlContainerRecord, "签约地点：区政府礼堂|签约领导：张区长|签约金额：50000万元|签约活动：市招商活动签约|附件：|投资协议.txt|");
        // From unit3's hand-over message: the held step, with no record yet, opens on its blank form.
        a = open("unit3", 9, "4");
        // A place's label becomes the opened step's name plus "▼". Here step 4 sits at place 1, as
        // later the popup choice at place 2 shows.
        assertEquals("意向选址 ▼", ((List<?>) ReflectionHelpers.getField(a.mSvRecord, "steps")).get(1));
        assertEquals(1, (int) ReflectionHelpers.getField(a.mSvRecord, "current"));
        assertShows(a.mLlContent, "当前阶段：意向选址|意向选址|地块|物业|选址需求|交通位置|面积|");
    }

    @Test
    public void buttonsAndTipsFollowBtnStatus() {
        // Each row holds user, project id, step, the expected visible button labels and the
        // expected revocation tip ("" when the tip row is hidden).
        String[][] cases = {
                {"unit1", "11", "2", "交办", ""}, // 1: the head unit, step not handed over
                {"unit2", "4", "9", "交办 跳过法制审核", ""}, // 1 at step 9
                {"unit1", "9", "4", "撤销交办", "已交办给商务局办理"}, // 2: handed over
                {"unit1", "3", "10", "审核", "招商二局提交了签订协议，待牵头单位审核"}, // 3: waiting for audit
                {"leader", "11", "2", "", ""}, // 4: read only
                {"unit1", "5", "8", "填写记录 发布", ""}, // 7: the holding unit
                {"admin", "12", "1", "审核", "商务局新建的项目待审核"}, // step 1 shows audit only
                {"unit3", "12", "1", "", ""}};
        for (String[] c : cases) {
            RecordProjectActivity a = open(c[0], Integer.parseInt(c[1]), c[2]);
            // The failure message joins user and id, for example "unit111", so a failing row can
            // be found.
            assertEquals(c[0] + c[1], c[3], buttons(a));
            // The tip text only counts while its row is visible; a hidden row must match "".
            assertEquals(c[4], a.mLlRevocationRecord.getVisibility() == View.VISIBLE ? a.mTvRevocationRecord.getText() : "");
        }
    }

    @Test
    public void stepBarOpensOnlyReachedPlacesAndLoadsTheChoice() {
        // At step 5, places 3 to 5 lie past the reached steps, so the taps below must neither open
        // a popup nor load anything.
        RecordProjectActivity a = open("unit3", 8, "5");
        tap(a, 3);
        tap(a, 4);
        tap(a, 5);
        // A null latest popup shows that none of the three taps opened one.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        go(a, 2, R.id.tv_fqkc, "赴企考察", "赴企考察|日期|地点|带队领导和人员|考察事项|");
        assertEquals("赴企考察 ▼", ((List<?>) ReflectionHelpers.getField(a.mSvRecord, "steps")).get(2));
        go(a, 1, R.id.tv_bjdc, "背景调查", "注册资金：");
        // Item 0 tells go() the place has no popup, so a tap loads its step directly.
        go(a, 0, 0, "企业来函/来电", "联系人：陈晨|");
        // At step 9 index 3 opens its popup and index 4 loads; index 5 stays closed.
        a = open("unit2", 4, "9");
        tap(a, 5);
        go(a, 3, R.id.tv_xmtp, "项目谈判", "牵头部门：");
        go(a, 4, 0, "法制审核", "法制审核|审核日期|");
    }

    @Test
    public void eachFormNamesItsMissingFieldThenSavesAndShowsTheCard() throws Exception {
        // The file must be on external storage before any upload so that the file picker lists it.
        Files.write(new File(Environment.getExternalStorageDirectory(), "plan.pdf").toPath(), "plan".getBytes());
        // Action codes told apart from String values by equals(). The Spinner branch runs first,
        // so a Spinner's Integer (also 2 in two forms) is read as a selection index, never as
        // tick.
        int date = 0, upload = 1, tick = 2;
        // project, step, submit button, then (field, value or action, toast while it is missing) triples, then the card.
        Object[][] forms = {
                {11, 2, R.id.btn_submit_bjdc_record, R.id.tv_rank_bjdc_record, tick, null, R.id.et_industry_bjdc_record, 2, null,
                        R.id.et_registered_bjdc_record, "1", "注册资金不能为空", R.id.et_business_bjdc_record, "2", "主营业务和产品不能为空",
                        R.id.et_stock_bjdc_record, "3", "股权成分不能为空", R.id.et_purpose_bjdc_record, "4", "初步意向不能为空",
                        "榜单排行：世界500强,央企|注册资金：1|资产规模：|所属行业：生物医药|主营业务和产品：2|"},
                {11, 3, R.id.btn_submit_lqdj_record, R.id.et_addr_lqdj_record, "A", "时间、地址不能为空",
                        R.id.tv_time_lqdj_record, date, "时间、地址不能为空", R.id.et_visitor_lqdj_record, "B", null,
                        "来访日期：@|来访地点：A|来访人：B|"},
                {11, 4, R.id.btn_submit_tgxz_record, R.id.et_lot_tgxz_record, "1", "选址需求不能为空",
                        R.id.et_addr1_tgxz_record, "2", "交通位置不能为空", R.id.et_area1_tgxz_record, "3", "面积不能为空",
                        R.id.et_price1_tgxz_record, "4", "预估价格不能为空", R.id.et_character_tgxz_record, "5", "用地性质不能为空",
                        R.id.et_element1_tgxz_record, "6", "指标要素不能为空", R.id.et_status_tgxz_record, "7", "地块现状不能为空",
                        R.id.et_procedure_tgxz_record, "8", "手续办理情况不能为空", "选址类型：地块|选址需求：1|"},
                {10, 4, R.id.btn_submit_tgxz_record, R.id.rb_tenement_tgxz_record, tick, null,
                        R.id.et_building_tgxz_record, "1", "所属楼宇不能为空", R.id.et_addr_tgxz_record, "2", "交通位置不能为空",
                        R.id.et_area_tgxz_record, "3", "面积需求不能为空", R.id.et_price_tgxz_record, "4", "预估价格不能为空",
                        R.id.et_element_tgxz_record, "5", "其他需求不能为空", "选址类型：物业|所属楼宇：1|交通位置：2|面积需求：3|"},
                {11, 5, R.id.btn_submit_djjh_record, R.id.btn_upload_djjh_record, upload, "请上传附件", "附件：|plan.pdf|"},
                {11, 6, R.id.btn_submit_sdkc_record, R.id.tv_addr_sdkc_record, "1", "地点不能为空",
                        R.id.tv_content_sdkc_record, "2", "考察事项不能为空", R.id.tv_leader_sdkc_record, "3", "带队领导和人员",
                        R.id.tv_time_sdkc_record, date, "时间不能为空", "日期：@|地点：1|带队领导和人员：3|考察事项：2|"},
                {11, 7, R.id.btn_submit_jzdc_record, R.id.btn_upload_jzdc_record, upload, "请上传附件", "附件：|plan.pdf|"},
                {11, 8, R.id.btn_submit_xmtp_record, R.id.tv_time_xmtp_record, date, "日期不能为空",
                        R.id.et_addr_xmtp_record, "1", "地点不能为空", R.id.et_leader_xmtp_record, "2", "牵头领导不能为空",
                        R.id.et_org_xmtp_record, 2, null, R.id.et_evolve_xmtp_record, "3", "洽谈进展不能为空",
                        R.id.et_difficulty_xmtp_record, "4", "主要难点不能为空", "日期：@|地点：1|牵头领导：2|牵头部门：商务局|"},
                {11, 9, R.id.btn_submit_fzsh_record, R.id.tv_time_fzsh_record, date, "日期不能为空",
                        R.id.et_addr_fzsh_record, "1", "审核部门不能为空", R.id.et_result_fzsh_record, "2", "审核意见不能为空",
                        "审核日期：@|审核部门：1|审核意见：2|"},
                {11, 10, R.id.btn_submit_qdxy_record, R.id.et_addr_qdxy_record, "1", "地点不能为空",
                        R.id.et_leader_qdxy_record, "2", "签约领导不能为空", R.id.et_money_qdxy_record, "300", null,
                        R.id.tv_time_qdxy_record, date, null, "签约日期：@|签约地点：1|签约领导：2|签约金额：300万元|"}};
        // Each form gets a fresh screen as admin, who may fill every step's form.
        for (Object[] f : forms) {
            RecordProjectActivity a = open("admin", (Integer) f[0], "" + f[1]);
            View submit = a.findViewById((Integer) f[2]);
            // After the three leading entries the array holds (field, value, toast) triples up to
            // the final card text. In the step 3 form i takes 3, 6 and 9, and f[12] is the card.
            for (int i = 3; i < f.length - 1; i += 3) {
                // Submitting before each field is filled checks that the form names the first
                // field still missing. A null toast skips that check. In the step 3 form, setting
                // only the address still gives "时间、地址不能为空", because the time is still empty.
                if (f[i + 2] != null) {
                    submit.performClick();
                    assertEquals(f[i + 2], ShadowToast.getTextOfLatestToast());
                }
                View v = a.findViewById((Integer) f[i]);
                if (v instanceof EditText) {
                    ((EditText) v).setText((String) f[i + 1]);
                } else if (v instanceof Spinner) {
                    // Spinner entries arrive asynchronously from the server; setting the selection
                    // earlier would pick from an empty or partial list.
                    waitFor(() -> ((Spinner) v).getCount() > 3); // the types or units have arrived
                    ((Spinner) v).setSelection((Integer) f[i + 1]);
                } else if (f[i + 1].equals(date)) {
                    pickDate(a, v);
                } else if (f[i + 1].equals(upload)) {
                    upload(a, v, NormalFilePickActivity.class, "plan.pdf");
                } else if (v instanceof RadioButton) {
                    v.performClick();
                } else { // the rank dialog
                    // The rank field opens a multi-choice dialog. Picking items 0 and 4 gives the
                    // comma-joined "世界500强,央企" in the expected card.
                    v.performClick();
                    AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
                    d.getListView().performItemClick(null, 0, 0);
                    d.getListView().performItemClick(null, 4, 4);
                    d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                }
                // Lets dismissals and posted UI updates finish before the next submit reads the
                // form.
                idle();
            }
            submit.performClick();
            // The card is rendered only after the save reply, so this waits instead of asserting
            // at once.
            waitFor(() -> shown(a.mLlContainerRecord).contains(((String) f[f.length - 1]).replace("@", TODAY)));
            assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void editsTheChosenCardAndTheStepOneRecord() {
        TestSupport.login("admin");
        // Saves a second step 2 record for project 1 directly through the API. It is listed first
        // (child 0, with "二期"), and the record seeded earlier becomes child 1.
        NetWork.getHomeApi().saveBjdc("1", "", "60亿元", "", "", "手机", "", "民营", "", "1", "二期", 2, "").blockingFirst();
        RecordProjectActivity a = open("admin", 1, "2");
        a.mLlContainerRecord.getChildAt(1).findViewById(R.id.btn_record_edit).performClick();
        View form = dialog();
        assertShows(form, "世界500强|所属行业|电子信息|50亿元|800亿元|智能手机与平板电脑|");
        ((EditText) form.findViewById(R.id.et_purpose_bjdc_record)).setText("扩建基地");
        form.findViewById(R.id.btn_submit_bjdc_record).performClick();
        waitFor(() -> shown(a.mLlContainerRecord.getChildAt(1)).contains("初步意向：扩建基地"));
        // The other card is unchanged, which shows that the edit wrote only the chosen record.
        assertShows(a.mLlContainerRecord.getChildAt(0), "初步意向：二期|");

        RecordProjectActivity b = open("admin", 12, "1");
        // The step-1 card shows all its lines.
        assertShows(b.mLlContainerRecord, "联系人：沈月|联系人职务：总经理|联系方式：13700000012|对接日期：" + TODAY + "|企业地点：老城区文化街5号|");
        b.mLlContainerRecord.findViewById(R.id.btn_record_edit).performClick();
        form = dialog();
        assertShows(form, TODAY + "|沈月|总经理|13700000012|老城区文化街5号|");
        ((EditText) form.findViewById(R.id.et_contact_qylh_record)).setText("");
        form.findViewById(R.id.btn_submit_qylh_record).performClick();
        // The edit form validates like a new entry: an emptied contact is refused with its toast
        // before anything is saved.
        assertEquals("联系人不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_contact_qylh_record)).setText("沈星");
        form.findViewById(R.id.btn_submit_qylh_record).performClick();
        waitFor(() -> shown(b.mLlContainerRecord).contains("联系人：沈星|"));

        // A visit card's form refused for its missing address keeps the screen.
        RecordProjectActivity c = open("admin", 9, "3");
        c.mLlContainerRecord.findViewById(R.id.btn_record_edit).performClick();
        form = dialog();
        ((EditText) form.findViewById(R.id.et_addr_lqdj_record)).setText("");
        form.findViewById(R.id.btn_submit_lqdj_record).performClick();
        assertEquals("时间、地址不能为空", ShadowToast.getTextOfLatestToast());
        // A refused edit must leave the screen open, not finish it.
        assertFalse(c.isFinishing());
    }

    @Test
    public void attachmentsArePickedPreviewedUploadedSavedAndOpened() throws Exception {
        File dir = Environment.getExternalStorageDirectory();
        Files.write(new File(dir, "plan.pptx").toPath(), "slides".getBytes());
        Files.write(new File(dir, "budget.xlsx").toPath(), "sheet".getBytes());
        Files.write(new File(dir, "site.png").toPath(), new byte[]{1, 2, 3});
        // The head unit hands step 5 to itself, so it may enter more records.
        TestSupport.login("unit3");
        // Hands step 5 of project 8 over before the screen opens, so the screen shows the
        // record-entry button.
        NetWork.getHomeApi().recordStatusSubmit(8, 5, "13", 1).blockingFirst();
        RecordProjectActivity a = open("unit3", 8, "5");
        View button = a.findViewById(R.id.btn_upload_djjh_record);
        // upload() removes the second named file in the preview, so only plan.pptx is uploaded
        // here.
        upload(a, button, NormalFilePickActivity.class, "plan.pptx", "budget.xlsx");
        assertEquals("plan.pptx|", shown(a.findViewById(R.id.ll_container_djjh_upload)));
        // A second upload adds to the list kept for the entry instead of replacing it.
        upload(a, button, ImagePickActivity.class, "site.png");
        assertEquals("plan.pptx|site.png|", shown(a.findViewById(R.id.ll_container_djjh_upload)));
        a.findViewById(R.id.btn_submit_djjh_record).performClick();
        waitFor(() -> shown(a.mLlContainerRecord).contains("附件：|plan.pptx|site.png|"));
        // A card's attachment downloads and opens.
        shadowOf(a).clearNextStartedActivities();
        ((View) find(a.mLlContainerRecord, "plan.pptx").getParent()).performClick();
        Intent view = TestSupport.nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The type follows the .pptx extension of the attachment.
        assertEquals("application/vnd.openxmlformats-officedocument.presentationml.presentation", view.getType());
        // 6 is the byte length of "slides" written above, so this waits until the whole file has
        // been downloaded.
        waitFor(() -> new File(TestSupport.downloadDir(), "plan.pptx").length() == 6);
        // A new entry starts without the files uploaded for the last one.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_project_record).getVisibility());
        a.findViewById(R.id.btn_project_record).performClick();
        dialog().findViewById(R.id.btn_submit_djjh_record).performClick();
        // The "请上传附件" toast on an empty new form shows the earlier uploads were cleared.
        assertEquals("请上传附件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void workflowButtonsReachTheServerAndCloseWithSucceed() {
        // The head unit hands step 2 to unit2 (who gets a message), takes it back, and hands it over again.
        act("unit1", 11, "2", R.id.btn_project_assign, "提交");
        TestSupport.login("unit2");
        // The newest message heads the list; the hand-over must have created it for unit2.
        assertEquals("您有新的交办任务：医疗器械生产线-背景调查", NetWork.getHomeApi().msgList("10", "1").blockingFirst()
                .getData().getPage().getList().get(0).getCurApproval());
        act("unit1", 11, "2", R.id.btn_revocation_record, "撤销");
        // After revocation the step goes back to status 1, the head unit's not-handed-over state.
        assertEquals(1, query(11, "2").getBtnStatus());
        act("unit1", 11, "2", R.id.btn_project_assign, "提交");
        // The holding unit publishes it: the project moves on.
        act("unit2", 11, "2", R.id.btn_project_publish, null);
        // Publishing step 2 appends it to the project's comma-separated finished steps, giving
        // "1,2".
        assertEquals("1,2", query(11, "3").getProjectStep());
        // At step 10 the head unit sends the submission back, the holding unit submits it again, the head unit passes it.
        act("unit1", 3, "10", R.id.btn_audit_record, "不通过");
        act("unit2", 3, "10", R.id.btn_project_publish, null);
        // The rejected and resubmitted submission leaves one audit entry.
        assertEquals(1, query(3, "10").getShenhe().size());
        act("unit1", 3, "10", R.id.btn_audit_record, "通过");
        assertTrue(query(3, "10").getProjectStep().contains("10"));
        // The head unit skips the legal review.
        act("unit2", 4, "9", R.id.btn_project_skip, null);
        assertShows(open("unit2", 4, "9").mLlContainerRecord, "法制审核已跳过|");
    }

    /**
     * Logs in first because the screen loads with the current user's rights. The id goes in as an
     * int and the step as a String, the types the extras are written with.
     */
    private static RecordProjectActivity open(String user, int id, String step) {
        TestSupport.login(user);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RecordProjectActivity.class)
                .putExtra("id", id).putExtra("step", step);
        RecordProjectActivity a = Robolectric.buildActivity(RecordProjectActivity.class, i).setup().get();
        // setup() runs create, start and resume, but project data arrives later. A non-empty name
        // shows the first load has finished.
        waitFor(() -> a.mTvNameRecord.length() > 0);
        return a;
    }

    /** Opens the screen, presses a workflow button (and a dialog's button) and checks the succeed result. */
    private static void act(String user, int id, String step, int button, String choice) {
        RecordProjectActivity a = open(user, id, step);
        a.findViewById(button).performClick();
        if (choice != null) {
            // The assign dialog needs a unit. Entries arrive from the server, so this waits for
            // more than one and picks index 1.
            if (button == R.id.btn_project_assign) {
                Spinner units = dialog().findViewById(R.id.spinner_assign);
                waitFor(() -> units.getCount() > 1);
                units.setSelection(1);
                idle();
            }
            // A null choice means the button acts without a confirming dialog.
            find(dialog(), choice).performClick();
        }
        // A successful action finishes the screen with a result whose "succeed" extra is true,
        // checked below.
        waitFor(a::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("succeed", false));
    }

    /**
     * Reads the record state back from the server after an action, independent of any screen.
     */
    private static QueryRecordBean.DataBean query(int id, String step) {
        return NetWork.getHomeApi().queryRecord(id, step).blockingFirst().getData();
    }

    /** Picks the named files through 上传 and the picker, drops an extra one in the preview and uploads. */
    private static void upload(RecordProjectActivity a, View button, Class<? extends Activity> picker, String... names) {
        button.performClick();
        // The chooser dialog leads to the image picker or the file picker.
        dialog().findViewById(picker == ImagePickActivity.class ? R.id.tv_img_upload : R.id.tv_file_upload).performClick();
        // The screen starts the picker for a result, which Robolectric only records. The test
        // builds the picker from that intent and hands its result back itself.
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(picker.getName(), request.intent.getComponent().getClassName());
        Activity p = Robolectric.buildActivity(picker, request.intent).setup().get();
        // Relies on the picker layout: child 0 of the content root is the confirm control and
        // child 1 the file list.
        ViewGroup root = (ViewGroup) ((ViewGroup) p.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(1);
        for (String name : names) {
            for (int i = 0; i < list.getCount(); i++) {
                // List items print as the name followed by a newline, so matching name + "\n"
                // avoids a prefix hit, for example "plan" against "plan.pdf".
                if (list.getItemAtPosition(i).toString().startsWith(name + "\n")) list.performItemClick(null, i, i);
            }
        }
        root.getChildAt(0).performClick();
        // Forwards the picker's result intent to the screen as RESULT_OK, standing in for the
        // system's return to the screen.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(p).getResultIntent());
        idle();
        View preview = dialog();
        for (String name : names) assertShows(preview, name + "|");
        // With more than one file, the second is deleted in the preview so that only the rest are
        // uploaded.
        if (names.length > 1) {
            ((View) find(preview, names[1]).getParent()).findViewById(R.id.iv_del_upload).performClick();
        }
        // Clearing old toasts keeps an earlier upload's "上传成功" from ending the wait below at once.
        ShadowToast.reset();
        preview.findViewById(R.id.tv_confirm_upload).performClick();
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void pickDate(RecordProjectActivity a, View field) {
        field.performClick();
        idle();
        // The date picker is a fragment tagged "year_month_day"; confirming without a change keeps
        // its default, today.
        View picker = a.getSupportFragmentManager().findFragmentByTag("year_month_day").getView();
        find(picker, "确定").performClick();
        idle();
    }

    private static void tap(RecordProjectActivity a, int index) {
        // Aims at the middle of place index among six equal parts. With a width of 600, index 2
        // gives 600 * 2.5 / 6 = 250.
        float x = a.mSvRecord.getWidth() * (index + .5f) / 6;
        // Only an ACTION_UP event is sent; the bar reacts to it alone, at y 10.
        a.mSvRecord.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
        idle();
    }

    /** Taps a place of the step bar (and an item of its popup), waits for that step and checks what it shows. */
    private static void go(RecordProjectActivity a, int index, int item, String stage, String shows) {
        tap(a, index);
        // A nonzero item means the place must have opened a popup, and that item inside it is
        // clicked.
        if (item != 0) {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            popup.getContentView().findViewById(item).performClick();
        }
        waitFor(() -> a.mTvStepRecord.getText().toString().equals("当前阶段：" + stage));
        assertShows(a.mLlContainerRecord, shows);
    }

    /**
     * Hidden buttons are skipped, so an empty result means no workflow button is visible.
     */
    private static String buttons(Activity a) {
        StringBuilder sb = new StringBuilder();
        for (int id : BUTTONS) {
            TextView b = a.findViewById(id);
            if (b.getVisibility() == View.VISIBLE) sb.append(sb.length() > 0 ? " " : "").append(b.getText());
        }
        return sb.toString();
    }

    private static View dialog() {
        // Idles first, because a dialog opened from a posted callback is not yet the latest one.
        idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible text views under v, each as its text (or hint when empty) followed by '|'. */
    private static String shown(View v) {
        // A hidden view drops its whole subtree, so hidden rows never reach assertShows.
        if (v == null || v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty field shows its hint, for example a form's "日期" label. With no hint the
            // empty text still gives a lone "|". Views that are neither TextView nor ViewGroup
            // give "".
            return (t.length() > 0 || t.getHint() == null ? t.getText() : t.getHint()) + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(shown(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    private static void assertShows(View v, String part) {
        // The failure message is the whole flattened text, so a mismatch shows what was on screen.
        assertTrue(shown(v), shown(v).contains(part));
    }
}
