/*
 * Robolectric tests of InfoIntentService, the app's push receiver, driven through PushManager. The
 * push helper registers the service, which posts the client id callback, then delivers the
 * payload; both are posted on the main looper, in that order. A payload that names an order opens
 * that order; any other text is shown as a toast and makes the home tab reload its latest message.
 */
package com.evnerel.sj.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.evnerel.sj.AppTestSupport;
import com.evnerel.sj.R;
import com.evnerel.sj.activity.MainActivity;
import com.evnerel.sj.activity.OrderDetailsActivity;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;

public class InfoIntentServiceTest extends AppTestSupport {

    private static void push(String payload) {
        Application app = RuntimeEnvironment.getApplication();
        PushManager.getInstance().registerPushIntentService(app, InfoIntentService.class);
        PushManager.getInstance().deliverMessage(app, payload.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void orderMessageOpensThatOrder() {
        push("您有一笔新收款，订单号:ORD9");
        // The activity start is posted on the main looper, so the test waits until one is queued
        // instead of checking at once. This test needs no login.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("ORD9", order.getStringExtra("ORDER_ID"));
    }

    @Test
    public void otherMessageReachesTheMainScreenAndHomeReloadsItsLatestMessage() {
        loggedIn();
        server.addOrder(PHONE, "ORD1", LocalDateTime.now(), "12.50", "15.00", "小王", "WX");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        waitForToast("暂无消息");
        server.addMessage(PHONE, "今日收款已到账", LocalDateTime.now(), "ORD1");
        push("今日收款已到账");
        waitForToast("今日收款已到账");
        // Right after the toast the row is still empty, which shows that the reload is not
        // immediate. The row must show the new message once passTime(1200) has run.
        assertEquals("", text(main, R.id.tv_home_msg));
        passTime(1200);
        waitUntil(() -> text(main, R.id.tv_home_msg).equals("今日收款已到账"));
    }
}
