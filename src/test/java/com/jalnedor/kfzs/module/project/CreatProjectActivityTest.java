/*
 * Checks the new-project form. Each required field is blanked in turn to see its toast and focus,
 * and the phone check is shown to run before the address check. A signed-out submit fails at the
 * server, while a signed-in submit opens the project list and finishes the form. The new project
 * is then listed first for its creating unit and offered for review to an admin. submit() idles
 * the main looper after each click so the next click is taken.
 */
package com.jalnedor.kfzs.module.project;

import static com.jalnedor.kfzs.TestSupport.row;
import static com.jalnedor.kfzs.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class CreatProjectActivityTest {

    // opened from the "+" menu: MainActivityTest.plusShowsMoreWindowWhoseNewProjectItemOpensCreateProject
    @Test
    public void checksFieldsInOrderSavesAndTheProjectWaitsForApproval() {
        TestSupport.startServer();
        CreatProjectActivity a = Robolectric.buildActivity(CreatProjectActivity.class).setup().get();
        // The date field starts filled with today's date.
        assertEquals(LocalDate.now().toString(), text(a, R.id.et_time));
        int[] fields = {R.id.et_company, R.id.et_project, R.id.et_linkman, R.id.et_job, R.id.et_phone, R.id.et_addr};
        String[] toasts = {"请输入企业名称", "请输入项目名称", "请输入联系人", "请输入联系人职位", "请输入联系方式", "请输入企业地址"};
        String[] values = {"蓝海智能装备有限公司", "智能装备产业园", "李雷", "总经理", "13712345678", "高新区创新路2号"};
        // Each pass blanks one field with a single space, which must count as empty, then checks
        // its toast and focus. It then fills the valid value so the next pass reaches the next
        // check.
        for (int i = 0; i < fields.length; i++) {
            fill(a, fields[i], " ");
            submit(a);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertTrue(a.findViewById(fields[i]).isFocused());
            fill(a, fields[i], values[i]);
        }
        fill(a, R.id.et_phone, "12345");
        fill(a, R.id.et_addr, "");
        submit(a); // a bad number fails before the empty address
        assertEquals("联系方式需为手机号或电话号", ShadowToast.getTextOfLatestToast());
        fill(a, R.id.et_phone, values[4]);
        fill(a, R.id.et_addr, values[5]);

        submit(a); // not signed in: the server refuses
        TestSupport.waitFor(() -> "提交失败：请先登录".equals(ShadowToast.getTextOfLatestToast()));

        TestSupport.login("unit1");
        // A landline number with an area code is accepted, as well as the mobile number used
        // earlier.
        fill(a, R.id.et_phone, "0731-88886666");
        submit(a);
        Intent list = TestSupport.nextStarted(a);
        assertEquals("创建成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(ListProjectActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(a.isFinishing());

        // The intent the form started is reused to build the list, once for the creating unit and
        // again for the admin.
        ListProjectActivity shown = Robolectric.buildActivity(ListProjectActivity.class, list).setup().get();
        RecyclerView rv = shown.findViewById(R.id.rv_project);
        // Fourteen rows are the thirteen the server holds plus the new project, which is listed
        // first.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 14);
        View newest = row(rv, 0);
        assertEquals("项目名称：智能装备产业园", text(newest, R.id.tv_name_project_list));
        assertEquals("当前阶段：企业来函/来电", text(newest, R.id.tv_step_project_list));

        TestSupport.login("admin");
        shown = Robolectric.buildActivity(ListProjectActivity.class, list).setup().get();
        RecyclerView adminRows = shown.findViewById(R.id.rv_project);
        TestSupport.waitFor(() -> adminRows.getAdapter().getItemCount() == 14);
        assertEquals("审核", text(row(adminRows, 0), R.id.tv_record_project_list));
    }

    private static void fill(CreatProjectActivity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private static void submit(CreatProjectActivity a) {
        a.findViewById(R.id.btn_submit_creat).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets the click binding take the next click
    }
}
