/*
 * Robolectric tests of DownloadService, which fetches the APK named by its download_url extra,
 * keeps it in the external cache, and reports progress and failure through a notification with a
 * custom layout. The service is created and its onStartCommand is called directly. The helpers
 * read notification 0 back by inflating its content view, so the tests check the text the user
 * would see.
 */
package com.evnerel.sj.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evnerel.sj.AppTestSupport;
import com.evnerel.sj.R;
import com.evnerel.sj.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

public class DownloadServiceTest extends AppTestSupport {

    /**
     * Robolectric's shadow of the notification manager records every notification posted, so the
     * tests can read them back by id.
     */
    private static ShadowNotificationManager notifications() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Starts a download as startService would; returns the start mode, which tells what a restart after the system kills it gets. */
    private static int download(String url) {
        Intent intent = new Intent().putExtra("download_url", url);
        return Robolectric.buildService(DownloadService.class, intent).create().get().onStartCommand(intent, 0, 1);
    }

    private static String notificationText(Notification notification) {
        // Inflates the RemoteViews into a real view tree so that the TextView with id name can be
        // read. This fails if the layout has no such view.
        View view = notification.contentView.apply(RuntimeEnvironment.getApplication(), null);
        return ((TextView) view.findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void downloadsTheApkAndRefusesOneNotSignedAsThisApp() throws Exception {
        byte[] apk = new byte[5000];
        // Seed 1 makes the 5000 bytes the same on every run. They are not a signed APK, so the
        // download succeeds but the signature check must fail.
        new java.util.Random(1).nextBytes(apk);
        server.setVersion(2, false, apk);
        download(server.baseUrl() + "files/yimaidansj.apk");
        // This is read before the toast, while the download is still in progress.
        assertEquals("正在下载,请稍等...", notificationText(notifications().getNotification(0)));
        waitForToast("更新失败！安装包校验失败");
        File saved = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "app/yimaidansj.apk");
        // After the failed check, the downloaded file is still in place byte for byte, and no
        // installer activity is started.
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void unreachableUrlEndsInTheFailureNotification() throws Exception {
        int closedPort;
        // Opening a socket on port 0 picks a free port; closing it at once leaves a port where
        // connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // START_REDELIVER_INTENT means that if the system kills the service, it restarts the
        // service with the same intent.
        assertEquals(Service.START_REDELIVER_INTENT, download("http://127.0.0.1:" + closedPort + "/pay/files/yimaidansj.apk"));
        waitUntil(() -> "下载失败".equals(notificationText(notifications().getNotification(0))));
        // Tapping the failure notification must lead back to MainActivity.
        Intent tap = shadowOf(notifications().getNotification(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
    }
}
