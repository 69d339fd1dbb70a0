/*
 * Checks the day's income totals screen: amounts per channel and order counts from the fake
 * server, plus the empty and offline states.
 */
package com.evnerel.sj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.evnerel.sj.AppTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

public class TodayIncomeSumActivityTest extends AppTestSupport {

    @Test
    public void showsTheDaysTotalsByChannel() {
        loggedIn();
        LocalDate today = LocalDate.now();
        // Three orders today and one from yesterday that must be left out. Received is 12.50 +
        // 8.00 + 3.25 = 23.75 and original is 15.00 + 8.00 + 3.25 = 26.25. ZFB is 8.00 + 3.25 =
        // 11.25 and WX is 12.50, over three orders.
        server.addOrder(PHONE, "ORD1", today.atTime(0, 1), "12.50", "15.00", "小王", "WX");
        server.addOrder(PHONE, "ORD2", today.atTime(0, 2), "8.00", "8.00", "小李", "ZFB");
        server.addOrder(PHONE, "ORD3", today.atTime(0, 3), "3.25", "3.25", "小赵", "ZFB");
        server.addOrder(PHONE, "ORD4", today.minusDays(1).atTime(0, 3), "99.00", "99.00", "小钱", "WX");
        TodayIncomeSumActivity sum = Robolectric.setupActivity(TodayIncomeSumActivity.class);
        waitForLoading();
        // Each received total and count is shown in two views, and both must agree.
        assertEquals("23.75", sum.tv_tot_conamt.getText().toString());
        assertEquals("23.75", sum.tv_tot_conamt1.getText().toString());
        assertEquals("26.25", sum.tv_tot_original_amt.getText().toString());
        assertEquals("11.25", sum.tv_tot_zfbamt.getText().toString());
        assertEquals("12.50", sum.tv_tot_wxamt.getText().toString());
        assertEquals("3", sum.tv_tot_num.getText().toString());
        assertEquals("3", sum.tv_tot_num1.getText().toString());
    }

    @Test
    public void dayWithoutOrdersShowsTheEmptyView() {
        loggedIn();
        // No orders today gives the empty view in place of the content.
        TodayIncomeSumActivity sum = Robolectric.setupActivity(TodayIncomeSumActivity.class);
        waitForLoading();
        assertEquals(View.VISIBLE, sum.ll_list_null.getVisibility());
        assertEquals(View.GONE, sum.ll_content.getVisibility());
    }

    @Test
    public void offlineShowsTheNetworkErrorWithoutLoading() {
        loggedIn();
        online(false);
        // Offline the screen shows the network-error view at once, with a toast and no loading
        // indicator.
        TodayIncomeSumActivity sum = Robolectric.setupActivity(TodayIncomeSumActivity.class);
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, sum.ll_net_erro.getVisibility());
        assertFalse(loadingShows());
    }
}
