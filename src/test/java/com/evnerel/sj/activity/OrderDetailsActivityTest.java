/*
 * Opens the order details screen for an order id and checks each field against an order seeded on
 * the fake server. It also checks the message shown for an id the server does not know.
 */
package com.evnerel.sj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evnerel.sj.AppTestSupport;
import com.evnerel.sj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;

public class OrderDetailsActivityTest extends AppTestSupport {

    /**
     * Waits for the detail request before returning, so every test reads a filled screen.
     */
    private static OrderDetailsActivity open(String orderId) {
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("ORDER_ID", orderId)).setup().get();
        waitForLoading();
        return details;
    }

    @Test
    public void showsTheOrder() {
        loggedIn();
        server.addOrder(PHONE, "ORD7", LocalDateTime.of(2026, 12, 1, 9, 30), "12.50", "15.00", "小王", "WX");
        OrderDetailsActivity details = open("ORD7");
        assertEquals("订单详情", text(details, R.id.tv_title));
        assertEquals("12.50", text(details, R.id.tv_order_amount));
        assertEquals("15.00", text(details, R.id.tv_order_original_amount));
        assertEquals("小王", text(details, R.id.tv_order_nickname));
        // The time is shown with seconds, and the channel code WX is shown by its display name.
        assertEquals("2026-12-01 09:30:00", text(details, R.id.tv_order_time));
        assertEquals("微信", text(details, R.id.tv_order_type));
        assertEquals("支付成功", text(details, R.id.tv_order_status));
        click(details.findViewById(R.id.title_back));
        assertTrue(details.isFinishing());
    }

    @Test
    public void unknownOrderShowsTheServersMessage() {
        loggedIn();
        OrderDetailsActivity details = open("NOPE");
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        // On a refused lookup the fields stay empty.
        assertEquals("", text(details, R.id.tv_order_amount));
    }
}
