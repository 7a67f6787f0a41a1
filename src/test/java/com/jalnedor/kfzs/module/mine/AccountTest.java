/*
 * Covers the account screens under Robolectric: the user-info page reached from the mine tab and
 * from the company screen's header, changing the password, and logging out. Each test first starts
 * the test server and signs a user in through TestSupport. It then follows clicks from screen to
 * screen by reading each started intent and building the next activity from it. assertLoggedOut is
 * the shared check that a logout or password change sent the user back to LoginActivity and wiped
 * every stored field.
 */
package com.jalnedor.kfzs.module.mine;

import static com.jalnedor.kfzs.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.jalnedor.kfzs.MainActivity;
import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.SplashActivity;
import com.jalnedor.kfzs.TestSupport;
import com.jalnedor.kfzs.module.login.LoginActivity;
import com.jalnedor.kfzs.module.project.CompanyProjectActivity;
import com.jalnedor.kfzs.network.NetWork;
import com.jalnedor.kfzs.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** Clicks the view and returns the activity its screen then starts, built and shown. */
    private static <T extends Activity> T open(Activity from, View v, Class<T> expected) {
        // Flushing the main looper after the click lets any posted navigation run before the
        // started intent is read.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = TestSupport.nextStarted(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The next screen is built from the captured intent, so every extra the source screen
        // passed is carried along.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void assertLoggedOut(Activity a) {
        Intent login = TestSupport.nextStarted(a);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags must match exactly, NEW_TASK combined with CLEAR_TASK, so the login screen
        // replaces the whole back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(a.isFinishing());
        // After clearing, the string fields read back as "" and the int fields as -1.
        assertEquals("", SharedPreferenceUtils.getString(a, "username"));
        assertEquals("", SharedPreferenceUtils.getString(a, "password"));
        assertEquals("", SharedPreferenceUtils.getString(a, "name"));
        assertEquals(-1, SharedPreferenceUtils.getInt(a, "id"));
        assertEquals(-1, SharedPreferenceUtils.getInt(a, "userType"));
    }

    @Test
    public void userInfoFromTheMineTabAndTheCompanyDrawerShowsTheStoredUser() {
        TestSupport.startServer();
        TestSupport.login("unit1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_tab_mine).performClick();
        // Once the mine tab is clicked, its fragment is the second one held by the fragment
        // manager, and its view holds the iv_more button.
        View mine = main.getSupportFragmentManager().getFragments().get(1).getView();
        UserInfoActivity info = open(main, mine.findViewById(R.id.iv_more), UserInfoActivity.class);
        assertEquals("用户名称：unit1", text(info, R.id.tv_username));
        assertEquals("单位名称：招商一局", text(info, R.id.tv_name));
        assertEquals("单位地址：北辰路8号", text(info, R.id.tv_addr));
        assertEquals("负责人：王强", text(info, R.id.tv_leadrer));
        assertEquals("负责人职位：局长", text(info, R.id.tv_job));
        assertEquals("联系方式：13800000011", text(info, R.id.tv_phone));
        // Each label is a fixed prefix joined to the stored value; unit1's type shows as 单位账号 and
        // company's as 企业账号 below.
        assertEquals("用户类型：单位账号", text(info, R.id.tv_usertype));

        TestSupport.login("company");
        CompanyProjectActivity company = Robolectric.buildActivity(CompanyProjectActivity.class).setup().get();
        // Company users reach the same UserInfoActivity through ll_head_company on their own
        // screen.
        info = open(company, company.findViewById(R.id.ll_head_company), UserInfoActivity.class);
        assertEquals("用户名称：company", text(info, R.id.tv_username));
        assertEquals("用户类型：企业账号", text(info, R.id.tv_usertype));
    }

    @Test
    public void changedPasswordLogsOutAndTheNewOneLogsIn() {
        TestSupport.startServer();
        TestSupport.login("unit1");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        PasswordActivity p = open(setting, setting.findViewById(R.id.rl_updatapass), PasswordActivity.class);
        type(p, R.id.et_oldpass, "123456");
        type(p, R.id.et_newpass1, "abc789");
        type(p, R.id.et_newpass2, "abc789");
        p.findViewById(R.id.btn_preservation).performClick();

        // A successful change logs the user out at once, and the toast asks them to sign in again.
        assertLoggedOut(p);
        assertEquals("修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_user, "unit1");
        type(login, R.id.et_pass, "abc789");
        login.findViewById(R.id.btn_login).performClick();
        // The new password abc789 is accepted on the server, so this login goes on to
        // MainActivity.
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void passwordFormRefusesEmptyOrUnequalFieldsAndAWrongOldPassword() {
        TestSupport.startServer();
        TestSupport.login("company");
        CompanyProjectActivity company = Robolectric.buildActivity(CompanyProjectActivity.class).setup().get();
        PasswordActivity p = open(company, company.findViewById(R.id.rl_updatapass_company), PasswordActivity.class);
        View save = p.findViewById(R.id.btn_preservation);
        type(p, R.id.et_newpass1, "abc789");
        // The old password is still blank, so saving stops with a toast and moves the focus to
        // et_oldpass.
        save.performClick();
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        assertTrue(p.findViewById(R.id.et_oldpass).isFocused());
        shadowOf(Looper.getMainLooper()).idle();

        type(p, R.id.et_oldpass, "123456");
        // The two new fields now differ, abc789 against abc780, which is refused before anything
        // is sent.
        type(p, R.id.et_newpass2, "abc780");
        save.performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        type(p, R.id.et_oldpass, "654321");
        type(p, R.id.et_newpass2, "abc789");
        save.performClick();
        // A wrong old password passes the local checks, so the refusal comes back from the server
        // as an asynchronous toast.
        TestSupport.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(p).getNextStartedActivity());
        // The original password still signs in with code 0, which proves the refused change
        // altered nothing.
        assertEquals(0, NetWork.getHomeApi().login("company", "123456").blockingFirst().getCode());
    }

    @Test
    public void logoutClearsTheUserAndTheNextStartShowsLogin() {
        TestSupport.startServer();
        TestSupport.login("unit1");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.btn_submit_logout).performClick();
        assertLoggedOut(setting);

        Application app = RuntimeEnvironment.getApplication();
        // The splash screen is built only after these two permissions are granted; with the user
        // cleared, it then routes to LoginActivity.
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.READ_EXTERNAL_STORAGE");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted(splash).getComponent().getClassName());

        TestSupport.login("company");
        assertEquals("company", SharedPreferenceUtils.getString(app, "username"));
        CompanyProjectActivity company = Robolectric.buildActivity(CompanyProjectActivity.class).setup().get();
        company.findViewById(R.id.btn_submit_logout).performClick();
        // The logout button on the company screen clears the user in the same way as the one in
        // settings.
        assertLoggedOut(company);
    }
}
