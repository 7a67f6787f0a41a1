/*
 * Checks the app's launch path under Robolectric: the launcher activity in the manifest must be
 * SplashActivity, and with no user stored by a login, the splash screen must go on to start
 * LoginActivity.
 */
package com.jalnedor.kfzs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.jalnedor.kfzs.module.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartsSplashWhichOpensLoginWithoutSavedUser() throws Exception {
        TestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted before the splash is built, so the test does not depend on
        // a runtime permission answer.
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.READ_EXTERNAL_STORAGE");
        // The intent comes from the package manager's launcher entry, so the assertion below
        // checks the manifest and not just a class name.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals(SplashActivity.class, launcher);

        // setup() drives create, start and resume, with the real launch intent.
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        // nextStarted idles the main looper until the splash has started something, allowing up to
        // 30 seconds.
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted(splash).getComponent().getClassName());
    }
}
