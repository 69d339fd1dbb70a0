/*
 * Tests today's income list: totals, newest-first rows, and paging by ten on a footer pull at the
 * list's end. It also covers retrying a failed page, the empty and offline states, and a
 * TRADE_DATE variant for a past day. Orders are placed minutes after midnight so they fall inside
 * today. The row and scrollToEnd helpers are shared with HistoryIncomeActivityTest.
 */
package com.evnerel.sj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evnerel.sj.AppTestSupport;
import com.evnerel.sj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;

public class TodayIncomeActivityTest extends AppTestSupport {

    /**
     * Builds the row view straight from the adapter for the position, so rows off screen can be
     * read too; the id must name a TextView in that row.
     */
    static String row(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Selecting the last position puts the list at its end, which a footer pull needs before it
     * loads more; 100 ms then pass.
     */
    static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        passTime(100);
    }

    @Test
    public void listsTodaysOrdersNewestFirstAndPagesOnFooterPull() {
        loggedIn();
        LocalDate today = LocalDate.now();
        for (int i = 1; i <= 12; i++) {
            // Order i is placed i minutes past midnight for i.50, so the amounts 1.50 to 12.50 sum
            // to 78 + 6.00 = 84.00. The twelfth order has an empty nickname.
            server.addOrder(PHONE, "ORD" + i, today.atTime(0, i), i + ".50", i + ".50", i == 12 ? "" : "顾客" + i, "WX");
        }
        TodayIncomeActivity income = Robolectric.setupActivity(TodayIncomeActivity.class);
        waitForLoading();
        assertEquals("今日收入", income.tv_title.getText().toString());
        assertEquals("84.00", income.tv_tot_conamt.getText().toString());
        assertEquals("12", income.tv_tot_num.getText().toString());
        assertEquals(10, income.lv_msg.getAdapter().getCount());
        // An empty nickname is shown as a fixed default name, and the newest order, minute 12,
        // comes first.
        assertEquals("示例用户", row(income.lv_msg, 0, R.id.tv_00));
        assertEquals(today + " 00:12:00", row(income.lv_msg, 0, R.id.tv_01));
        assertEquals("+12.50", row(income.lv_msg, 0, R.id.tv_02));
        assertEquals("顾客11", row(income.lv_msg, 1, R.id.tv_00));

        pull(income.mPullToRefreshView, false); // not at the end of the list yet: nothing happens
        passTime(1000);
        assertEquals(10, income.lv_msg.getAdapter().getCount());
        scrollToEnd(income.lv_msg);
        pull(income.mPullToRefreshView, false);
        // The second page holds the two oldest orders, so the last row is the first order.
        waitUntil(() -> income.lv_msg.getAdapter().getCount() == 12);
        assertEquals("顾客1", row(income.lv_msg, 11, R.id.tv_00));
        passTime(1000);
        scrollToEnd(income.lv_msg);
        // A third pull finds nothing more and shows a toast, keeping the twelve rows.
        pull(income.mPullToRefreshView, false);
        waitForToast("没有更多数据！");
        assertEquals(12, income.lv_msg.getAdapter().getCount());

        // Row 11 is ORD1, and clicking it opens the order details with that id; the title link
        // then opens history and the sum area opens the day's totals.
        income.lv_msg.performItemClick(null, 11, 11);
        Intent order = shadowOf(income).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("ORD1", order.getStringExtra("ORDER_ID"));
        click(income.title_right);
        assertEquals(HistoryIncomeActivity.class.getName(), startedActivity(income));
        click(income.ll_sum);
        assertEquals(TodayIncomeSumActivity.class.getName(), startedActivity(income));
    }

    @Test
    public void aFailedFooterPullAsksForTheSamePageAgain() throws Exception {
        loggedIn();
        for (int i = 1; i <= 12; i++) {
            server.addOrder(PHONE, "ORD" + i, LocalDate.now().atTime(0, i), "1.00", "1.00", "顾客" + i, "WX");
        }
        TodayIncomeActivity income = Robolectric.setupActivity(TodayIncomeActivity.class);
        waitForLoading();
        // After the first page, the next two footer pulls meet a refusal and then an HTTP 500.
        // After serverBack the third pull must still bring page two, so neither failure moved the
        // page counter on.
        serverAnswers(200, "{\"RSPCOD\":\"999999\",\"RSPMSG\":\"系统繁忙\"}");
        scrollToEnd(income.lv_msg);
        pull(income.mPullToRefreshView, false);
        waitForToast("系统繁忙");
        passTime(1000);
        serverAnswers(500, "");
        pull(income.mPullToRefreshView, false);
        waitForLoading();
        passTime(1000);
        serverBack();
        pull(income.mPullToRefreshView, false);
        waitUntil(() -> income.lv_msg.getAdapter().getCount() == 12);
        assertEquals("顾客1", row(income.lv_msg, 11, R.id.tv_00));
    }

    @Test
    public void emptyDayShowsTheEmptyViewAndOfflineTheNetworkErrorUntilAReload() {
        loggedIn();
        TodayIncomeActivity empty = Robolectric.setupActivity(TodayIncomeActivity.class);
        waitForLoading();
        // With no orders the empty view replaces the content.
        assertEquals(View.VISIBLE, empty.ll_list_null.getVisibility());
        assertEquals(View.GONE, empty.ll_content.getVisibility());

        online(false);
        TodayIncomeActivity offline = Robolectric.setupActivity(TodayIncomeActivity.class);
        waitForToast("网络不可用，请检查网络设置");
        // Offline the network-error view replaces the content and no loading indicator is left;
        // once online the refresh link reloads the list.
        assertEquals(View.VISIBLE, offline.ll_net_erro.getVisibility());
        assertEquals(View.GONE, offline.ll_content.getVisibility());
        assertFalse(loadingShows());

        online(true);
        server.addOrder(PHONE, "ORD1", LocalDate.now().atTime(0, 1), "1.00", "1.00", "顾客", "WX");
        click(offline.findViewById(R.id.tv_refresh));
        waitForLoading();
        assertEquals(View.GONE, offline.ll_net_erro.getVisibility());
        assertEquals(View.VISIBLE, offline.ll_content.getVisibility());
    }

    @Test
    public void tradeDateTitlesTheListByThatDayAndHidesTheHistoryLink() {
        loggedIn();
        server.addOrder(PHONE, "OLD1", LocalDate.of(2026, 12, 1).atTime(9, 30), "6.00", "6.00", "老顾客", "ZFB");
        server.addOrder(PHONE, "NEW1", LocalDate.now().atTime(0, 1), "9.00", "9.00", "新顾客", "WX");
        // A yyyyMMdd TRADE_DATE titles the screen with that day and hides the history link. Only
        // that day's orders are listed, not today's, and the sum area passes the same date on.
        TodayIncomeActivity day = Robolectric.buildActivity(TodayIncomeActivity.class,
                new Intent().putExtra("TRADE_DATE", "20261201")).setup().get();
        waitForLoading();
        assertEquals("2026年12月01日", day.tv_title.getText().toString());
        assertEquals(View.GONE, day.title_right.getVisibility());
        assertEquals(1, day.lv_msg.getAdapter().getCount());
        assertEquals("老顾客", row(day.lv_msg, 0, R.id.tv_00));
        click(day.ll_sum);
        assertEquals("20261201", shadowOf(day).getNextStartedActivity().getStringExtra("TRADE_DATE"));
    }
}
