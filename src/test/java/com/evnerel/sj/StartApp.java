/*
 * Runs the app from its launcher intent and plays the host's part until it reaches GuideActivity.
 * It seeds PayServer with one account and three orders, then steps through screens: each step
 * waits for loading, lets half a second pass, grants any storage request still pending, and moves
 * to whichever activity the screen started. Each screen's visible texts are printed as it opens,
 * and the run fails after 50 steps without reaching the guide.
 */
package com.evnerel.sj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnerel.sj.activity.GuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: `mvn -B test -Dtest=StartApp`. Robolectric is the app's host here. It seeds the payment
 * server replacement with one account (13800138000 / abc123) and a few orders, launches the
 * manifest's launcher activity as the phone's launcher would, plays the host's part (allows the
 * storage permission when asked, lets time pass) and prints each screen the app shows until it
 * rests on the guide.
 */
public class StartApp extends AppTestSupport {

    @Test
    public void start() throws Exception {
        server.addAccount(PHONE, PASSWORD, "张三", "张老板", "示例小店", "男", "1");
        // Orders are dated relative to now, so two fall in the last hour and one on the previous
        // day whenever the test runs.
        LocalDateTime now = LocalDateTime.now();
        server.addOrder(PHONE, "ORD0001", now.minusMinutes(30), "12.50", "15.00", "小王", "WX");
        server.addOrder(PHONE, "ORD0002", now.minusMinutes(10), "8.00", "8.00", "小李", "ZFB");
        // The third order has an empty nickname.
        server.addOrder(PHONE, "ORD0003", now.minusDays(1), "30.00", "30.00", "", "POS");
        System.out.println("payment server replacement: " + server.baseUrl() + "  account " + PHONE + " / " + PASSWORD);

        // The launch intent comes from the manifest's launcher entry, the same one the phone's
        // launcher uses.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = show(launch);
        // Steps only advance when a screen starts another activity or time passes; 50 steps catch
        // a screen that never moves on.
        for (int step = 0; !(screen instanceof GuideActivity); step++) {
            if (step == 50) {
                throw new AssertionError("the app did not reach the guide");
            }
            waitForLoading();
            // Lets delayed posts, such as a splash screen's timer, run.
            passTime(500);
            ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
            // The last request stays visible on later steps, so it is answered only while its
            // first permission is still not granted; each request is therefore granted once.
            if (request != null && screen.checkSelfPermission(request.requestedPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
                System.out.println("host: allows " + String.join(", ", request.requestedPermissions));
                shadowOf(screen.getApplication()).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                // The result is delivered straight to the activity, as the system would, so the
                // app's onRequestPermissionsResult path runs.
                screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screen = show(next);
            }
        }
        System.out.println("resting on the guide");
    }

    private static Activity show(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume, so its views are laid out
        // before the texts are read.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("screen " + type.getSimpleName() + ": " + (texts.isEmpty() ? "(no text)" : String.join(" | ", texts)));
        return activity;
    }

    private static void collectTexts(View view, List<String> texts) {
        // Hidden views and their whole subtree are skipped, so only text the user can see is
        // printed.
        if (!view.isShown()) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their texts are included; empty ones are
        // left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
