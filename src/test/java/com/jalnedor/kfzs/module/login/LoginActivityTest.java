/*
 * Drives the login screen under Robolectric against the server that TestSupport starts. The tests
 * check what a successful sign-in stores and which screen it opens, and how the form handles empty
 * fields and a wrong password. Each test types into et_user and et_pass, clicks btn_login, and
 * flushes the main looper so that posted work lands before anything is asserted.
 */
package com.jalnedor.kfzs.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.jalnedor.kfzs.MainActivity;
import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.TestSupport;
import com.jalnedor.kfzs.module.project.CompanyProjectActivity;
import com.jalnedor.kfzs.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Opens the login screen, types the name and password, presses the button. */
    private static LoginActivity logIn(String user, String pass) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_user)).setText(user);
        ((EditText) a.findViewById(R.id.et_pass)).setText(pass);
        a.findViewById(R.id.btn_login).performClick();
        // The click's follow-up work is queued on the main looper, and idling it here lets the
        // caller read the started intent and the stored preferences straight away.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void rightPasswordStoresTheUserAndOpensTheScreenOfItsType() {
        TestSupport.startServer();
        LoginActivity a = logIn("company", "123456");

        assertEquals(CompanyProjectActivity.class.getName(), TestSupport.nextStarted(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
        Context c = a;
        assertEquals("company", SharedPreferenceUtils.getString(c, "username"));
        assertEquals("123456", SharedPreferenceUtils.getString(c, "password"));
        // The stored userType chooses the next screen: company has type 3 and lands on
        // CompanyProjectActivity, while admin below has type 0 and lands on MainActivity.
        assertEquals(21, SharedPreferenceUtils.getInt(c, "id"));
        assertEquals(3, SharedPreferenceUtils.getInt(c, "userType"));
        assertEquals("星辰电子科技有限公司", SharedPreferenceUtils.getString(c, "name"));
        assertEquals("13900000021", SharedPreferenceUtils.getString(c, "mobile"));
        assertEquals("总经理", SharedPreferenceUtils.getString(c, "headerJob"));
        // The JPush tag set holds only the user's id as text, "21" for this user.
        assertEquals(Collections.singleton("21"), JPushInterface.getTags());

        LoginActivity b = logIn("admin", "123456");
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(b).getComponent().getClassName());
        // The read goes through the first activity's context, which shows that the admin login
        // overwrote the shared stored userType.
        assertEquals(0, SharedPreferenceUtils.getInt(c, "userType"));
        // The second login replaces the tags instead of adding to them, so "21" is no longer
        // present.
        assertEquals(Collections.singleton("1"), JPushInterface.getTags());
    }

    @Test
    public void emptyFieldsAreMarkedAndAWrongPasswordShowsTheServersMessage() {
        TestSupport.startServer();
        // An empty user name is caught on the form itself, which sets an error and the focus on
        // et_user.
        LoginActivity a = logIn("", "123456");
        EditText user = a.findViewById(R.id.et_user);
        EditText pass = a.findViewById(R.id.et_pass);
        assertEquals("用户名不能为空", user.getError());
        assertTrue(user.isFocused());

        user.setText("unit1");
        // A password that is a single space is treated as empty, as the error on et_pass shows.
        pass.setText(" ");
        a.findViewById(R.id.btn_login).performClick();
        assertEquals("密码不能为空", pass.getError());
        assertTrue(pass.isFocused());
        shadowOf(Looper.getMainLooper()).idle();

        pass.setText("654321");
        a.findViewById(R.id.btn_login).performClick();
        // The server's reply arrives asynchronously, so the toast is polled; its text is the
        // failure prefix followed by the server's own message.
        TestSupport.waitFor(() -> "加载失败用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
        // The failed login starts no screen and leaves the stored user name at its empty value.
        assertEquals("", SharedPreferenceUtils.getString(a, "username"));
    }
}
