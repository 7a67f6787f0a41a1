/*
 * Robolectric tests for SplashActivity's routing after a saved login. They check that each saved
 * user type lands on its own screen and that a changed stored password sends the user to the login
 * screen. They also check that granting permissions through the request opens exactly one screen.
 */
package com.jalnedor.kfzs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.jalnedor.kfzs.module.login.LoginActivity;
import com.jalnedor.kfzs.module.project.CompanyProjectActivity;
import com.jalnedor.kfzs.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * The order must match the splash's own request, because the test compares the requested array
     * to this one.
     */
    private static final String[] PERMS = {"android.permission.READ_PHONE_STATE",
            "android.permission.READ_EXTERNAL_STORAGE"};

    /** Starts the splash with its permissions held and returns the class of the screen it opens. */
    static String start() {
        // Permissions are granted before the activity is built, so the splash skips its request
        // and routes straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return TestSupport.nextStarted(splash).getComponent().getClassName();
    }

    @Test
    public void savedUserLogsInAgainIntoTheScreenOfItsType() {
        TestSupport.startServer();
        TestSupport.login("unit1");
        assertEquals(MainActivity.class.getName(), start());
        TestSupport.login("company");
        assertEquals(CompanyProjectActivity.class.getName(), start());

        // After the stored password is replaced, the saved re-login no longer reaches a main
        // screen and start opens LoginActivity.
        SharedPreferenceUtils.setString(RuntimeEnvironment.getApplication(), "password", "654321");
        assertEquals(LoginActivity.class.getName(), start());
    }

    @Test
    public void permissionsGrantedThroughTheRequestOpenOneScreen() {
        TestSupport.startServer();
        TestSupport.login("leader");
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Without granted permissions the splash asks for them, and the test reads that request
        // back.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(PERMS, request.requestedPermissions);
        // That entry is discarded so that the later assertions see only the splash's own next
        // screen.
        shadowOf(splash).getNextStartedActivity(); // the system's permission dialog

        shadowOf(app).grantPermissions(PERMS);
        // Both results are 0, which is PERMISSION_GRANTED.
        splash.onRequestPermissionsResult(request.requestCode, PERMS, new int[] {0, 0});

        assertEquals("用户授权成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(splash).getComponent().getClassName());
        // After two seconds no second screen may have started, which shows the grant path opens
        // exactly one screen.
        long end = System.currentTimeMillis() + 2000;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
