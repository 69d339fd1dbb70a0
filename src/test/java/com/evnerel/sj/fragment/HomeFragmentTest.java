/*
 * Robolectric tests of the home tab inside MainActivity: the four total tiles, the latest-message
 * row and the shortcut buttons. Each test calls loggedIn first and seeds preferences or the test
 * server before setupActivity builds MainActivity, because the screen reads that data as soon as
 * it starts. Answers from the server arrive asynchronously, so the checks wait with waitForToast
 * or waitUntil before they compare view texts.
 */
package com.evnerel.sj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.evnerel.sj.AppTestSupport;
import com.evnerel.sj.R;
import com.evnerel.sj.activity.HistoryIncomeActivity;
import com.evnerel.sj.activity.MainActivity;
import com.evnerel.sj.activity.OrderDetailsActivity;
import com.evnerel.sj.activity.ReceivablesCodeActivity;
import com.evnerel.sj.activity.TodayIncomeActivity;
import com.evnerel.sj.activity.TodayIncomeSumActivity;
import com.evnerel.sj.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalDateTime;

import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTestSupport {

    @Test
    public void tilesShowTheSavedTotalsThenThePeriodsFromTheServer() {
        loggedIn();
        // These totals are stored before the activity starts. With no orders on the server, the
        // first request ends in the toast below, and the tiles must keep these values.
        PrefsHelper.getInstance().put("LoginKeys_tot_conamt", "1.00");
        PrefsHelper.getInstance().put("LoginKeys_tot_original_amt", "2.00");
        PrefsHelper.getInstance().put("LoginKeys_tot_num", "3");
        PrefsHelper.getInstance().put("LoginKeys_tot_eval_num", "4");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        waitForToast("暂无交易数据"); // no orders yet: the saved totals stay
        assertEquals("示例小店", text(main, R.id.tv_doorname));
        assertEquals("1.00", text(main, R.id.tv_home_business_receivables));
        assertEquals("2.00", text(main, R.id.tv_home_order_amount));
        assertEquals("3", text(main, R.id.tv_home_trading_capacity));
        assertEquals("4", text(main, R.id.tv_home_new_evaluate));

        // ORD1 is at 00:00:01 today, ORD2 at midnight on the first of this month and ORD3 at
        // midnight on the last day of the previous month. Only ORD3 falls outside the current
        // month, whatever the hour the test runs.
        LocalDate today = LocalDate.now();
        server.addOrder(PHONE, "ORD1", today.atTime(0, 0, 1), "12.50", "15.00", "小王", "WX");
        server.addOrder(PHONE, "ORD2", today.withDayOfMonth(1).atStartOfDay(), "5.00", "5.00", "小李", "ZFB");
        server.addOrder(PHONE, "ORD3", today.withDayOfMonth(1).minusDays(1).atStartOfDay(), "7.00", "7.00", "小赵", "POS");
        // On the first of the month ORD2 is also today's order, so the expected day totals depend
        // on this flag.
        boolean firstOfMonth = today.getDayOfMonth() == 1;
        click(main.findViewById(R.id.rb_home2));
        // The month tile expects ORD1 plus ORD2: 12.50 + 5.00 = 17.50 paid, 15.00 + 5.00 = 20.00
        // ordered, and 2 orders. Waiting on the paid amount first means the other tiles are read
        // only after the answer has arrived.
        waitUntil(() -> text(main, R.id.tv_home_business_receivables).equals("17.50"));
        assertEquals("20.00", text(main, R.id.tv_home_order_amount));
        assertEquals("2", text(main, R.id.tv_home_trading_capacity));
        click(main.findViewById(R.id.rb_home));
        // On other days only ORD1 is today's order, giving 12.50 and 1 order; on the 1st the tile
        // shows 12.50 + 5.00 = 17.50 and 2 orders.
        String todays = firstOfMonth ? "17.50" : "12.50";
        waitUntil(() -> text(main, R.id.tv_home_business_receivables).equals(todays));
        assertEquals(firstOfMonth ? "2" : "1", text(main, R.id.tv_home_trading_capacity));
    }

    @Test
    public void offlineKeepsTheSavedTotalsWithoutBlockingTheScreen() {
        loggedIn();
        PrefsHelper.getInstance().put("LoginKeys_tot_conamt", "1.00");
        // The network is switched off before the activity starts, so the very first load already
        // finds no network.
        online(false);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertEquals("1.00", text(main, R.id.tv_home_business_receivables));
        // The saved total must survive, and no loading indicator may stay shown after the failed
        // network check.
        assertFalse(loadingShows());
    }

    @Test
    public void messageRowShowsTheLatestPushAndOpensItsOrder() {
        loggedIn();
        // The two messages are an hour apart. The row must show the newer one, and tapping it must
        // open that message's order, ORD2.
        server.addMessage(PHONE, "收款8.00元", LocalDateTime.now().minusHours(1), "ORD1");
        server.addMessage(PHONE, "收款12.50元", LocalDateTime.now(), "ORD2");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        waitUntil(() -> text(main, R.id.tv_home_msg).equals("收款12.50元"));
        click(main.findViewById(R.id.ll_home_msg));
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("ORD2", order.getStringExtra("ORDER_ID"));
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        loggedIn();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main.findViewById(R.id.ll_home_msg)); // no message: the row does nothing
        // Ids and screens are paired by index, so both arrays must keep the same length and order.
        // ll_order and tv_today_income both lead to TodayIncomeActivity.
        int[] ids = {R.id.ll_rece_code, R.id.ll_order, R.id.tv_today_income, R.id.tv_today_income_sum, R.id.tv_history_income};
        Class<?>[] screens = {ReceivablesCodeActivity.class, TodayIncomeActivity.class, TodayIncomeActivity.class,
                TodayIncomeSumActivity.class, HistoryIncomeActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(main.findViewById(ids[i]));
            assertEquals(screens[i].getName(), startedActivity(main));
        }
    }
}
