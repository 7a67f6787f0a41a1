/*
 * Checks the update prompt shown by MainActivity. With the back end set to app version 2, a dialog
 * appears, and its confirm button downloads the package into the app's external files folder and
 * starts an install VIEW intent. After a reset to the seeded version, no dialog appears within 1.5
 * seconds.
 */
package com.jalnedor.kfzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import kfzs.server.BackEnd;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Test
    public void higherVersionOffersTheUpdateWhoseConfirmDownloadsItAndAnEqualOneNothing() throws Exception {
        TestSupport.startServer();
        TestSupport.login("unit1");
        // Set before the activity is built, so the version is already in place when MainActivity
        // starts.
        BackEnd.setAppVersion(2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有新的升级", shadowOf(dialog).getTitle());
        assertEquals("1. 修复已知问题\n2. 优化项目记录页面", shadowOf(dialog).getMessage());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = TestSupport.nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file is found by the last path segment of the install URI, inside
        // getExternalFilesDir(null).
        File apk = new File(main.getExternalFilesDir(null), install.getData().getLastPathSegment());
        assertEquals("KFZS APK 1.1", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));

        // With an equal versionCode nothing shows (checked last: a slow reply cannot reach the check above).
        BackEnd.reset();
        // Clears the shadow's record of the earlier dialog. A null latest dialog below then means
        // that no new dialog was shown.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The condition depends only on time, so waitFor simply idles the main looper for 1.5
        // seconds. This gives a late reply a chance to show a dialog before the null check.
        long end = System.currentTimeMillis() + 1500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
