/*
 * Walks the splash screen's start-up sequence. A version check against the fake server runs first,
 * then a storage permission request after a delay, then the guide on first run or the login screen
 * afterwards. The check may fail, be refused, run offline or find a newer version. In every case
 * but a declined forced update the flow still reaches the permission request; that one finishes
 * the splash. Permission answers are delivered by hand through onRequestPermissionsResult.
 */
package com.evnerel.sj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.evnerel.sj.AppTestSupport;
import com.evnerel.sj.service.DownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class SplashActivityTest extends AppTestSupport {

    private SplashActivity launch() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        waitForLoading();
        return splash;
    }

    /** The host's part: answers the storage permission request. */
    private static void allowStorage(SplashActivity splash) {
        // Write storage must come first in the request. The permission is also granted on the
        // application's shadow, so later launches find it already held.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    @Test
    public void upToDateAppAsksForStorageThenOpensGuideOnFirstRunAndLoginAfter() {
        SplashActivity splash = launch();
        // Nothing is asked right after the version check; the request comes only after 1.5 seconds
        // have passed.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        passTime(1500);
        allowStorage(splash);
        assertEquals(GuideActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        SplashActivity second = launch(); // the permission is held now: no question
        passTime(1500);
        // This launch goes to login, not the guide, so the first launch recorded that the guide
        // was seen.
        assertEquals(LoginActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedStorageIsAskedAgain() {
        SplashActivity splash = launch();
        passTime(1500);
        ShadowActivity.PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        // A denied answer leads to a new request object: the screen asks again and does not move
        // on.
        splash.onRequestPermissionsResult(first.requestCode, first.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(shadowOf(splash).getLastRequestedPermission() != first);
        assertFalse(splash.isFinishing());
    }

    @Test
    public void aFailedOrRefusedVersionCheckStillGoesOn() throws Exception {
        // A server error on the version check counts as no update, so the app still asks for
        // storage after the delay.
        serverAnswers(500, "");
        SplashActivity failed = launch();
        passTime(1500);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(failed).getLastRequestedPermission().requestedPermissions[0]);

        // A refused answer shows the server's message as a toast and likewise goes on.
        serverAnswers(200, "{\"RSPCOD\":\"999999\",\"RSPMSG\":\"系统维护中\"}");
        SplashActivity refused = launch();
        assertEquals("系统维护中", ShadowToast.getTextOfLatestToast());
        passTime(1500);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(refused).getLastRequestedPermission().requestedPermissions[0]);

        online(false);
        // Offline, the network toast appears straight away with nothing to wait for, and the flow
        // still continues.
        SplashActivity offline = Robolectric.setupActivity(SplashActivity.class);
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
        passTime(1500);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(offline).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void newerVersionOffersTheUpdate() {
        // Version 2 is newer than the installed app; accepting the dialog starts DownloadService
        // with the package URL on the server.
        server.setVersion(2, false, new byte[]{1, 2, 3});
        SplashActivity splash = launch();
        answerDialog("发现新版本，现在去安装？", true);
        Intent download = shadowOf(splash).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals(server.baseUrl() + "files/yimaidansj.apk", download.getStringExtra("download_url"));

        SplashActivity cancelled = launch();
        answerDialog("发现新版本，现在去安装？", false);
        passTime(1500);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(cancelled).getLastRequestedPermission().requestedPermissions[0]);

        // With the force flag set, declining the update finishes the splash instead of going on.
        server.setVersion(2, true, new byte[]{1, 2, 3});
        SplashActivity forced = launch();
        answerDialog("发现新版本，现在去安装？", false);
        assertTrue(forced.isFinishing());
    }
}
