/*
 * Exercises the history income list: one row of totals per day, paged by ten and extended by a
 * footer pull. It also checks that a header pull resets to the first page, that a row opens that
 * day's order list, and that the screen recovers from the network-error view. Orders are seeded
 * for twelve days in a row, two per day, so each day's total and count can be worked out.
 */
package com.evnerel.sj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.evnerel.sj.AppTestSupport;
import com.evnerel.sj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;

public class HistoryIncomeActivityTest extends AppTestSupport {

    @Test
    public void listsDailyTotalsPagedAndOpensADaysList() {
        loggedIn();
        LocalDate first = LocalDate.of(2026, 11, 1);
        for (int i = 0; i < 12; i++) {
            // Day i gets one 10.00 order and one of i.50, so the newest day, i = 11, totals 10.00
            // + 11.50 = 21.50 with a count of 2.
            server.addOrder(PHONE, "A" + i, first.plusDays(i).atTime(10, 0), "10.00", "10.00", "顾客", "WX");
            server.addOrder(PHONE, "B" + i, first.plusDays(i).atTime(11, 0), i + ".50", i + ".50", "顾客", "ZFB");
        }
        HistoryIncomeActivity history = Robolectric.setupActivity(HistoryIncomeActivity.class);
        waitForLoading();
        // Twelve days but ten rows: the first page holds ten days, newest first.
        assertEquals(10, history.lv_history.getAdapter().getCount());
        assertEquals("2026年11月12日", TodayIncomeActivityTest.row(history.lv_history, 0, R.id.tv_00));
        assertEquals("21.50", TodayIncomeActivityTest.row(history.lv_history, 0, R.id.tv_01));
        assertEquals("2", TodayIncomeActivityTest.row(history.lv_history, 0, R.id.tv_02));

        // A footer pull loads more only when the list is at its end; the next page brings the two
        // oldest days, the last being the first of the month.
        TodayIncomeActivityTest.scrollToEnd(history.lv_history);
        pull(history.mPullToRefreshView, false);
        waitUntil(() -> history.lv_history.getAdapter().getCount() == 12);
        assertEquals("2026年11月01日", TodayIncomeActivityTest.row(history.lv_history, 11, R.id.tv_00));
        passTime(1000);

        history.lv_history.setSelection(0);
        passTime(100);
        // A header pull from the top reloads from the first page, dropping back to ten rows.
        pull(history.mPullToRefreshView, true);
        waitUntil(() -> history.lv_history.getAdapter().getCount() == 10);
        passTime(1000);

        // Row 1 is the eleventh, the second-newest day. Its date goes out as yyyyMMdd in the
        // TRADE_DATE extra, and the day list started from that intent shows only that day's two
        // orders, with the earlier 10.00 order second.
        history.lv_history.performItemClick(null, 1, 1);
        Intent day = shadowOf(history).getNextStartedActivity();
        assertEquals(TodayIncomeActivity.class.getName(), day.getComponent().getClassName());
        assertEquals("20261111", day.getStringExtra("TRADE_DATE"));
        TodayIncomeActivity list = Robolectric.buildActivity(TodayIncomeActivity.class, day).setup().get();
        waitForLoading();
        assertEquals("2026年11月11日", list.tv_title.getText().toString());
        assertEquals(2, list.lv_msg.getAdapter().getCount());
        assertEquals("+10.00", TodayIncomeActivityTest.row(list.lv_msg, 1, R.id.tv_02));
    }

    @Test
    public void reloadAfterTheNetworkErrorShowsTheList() {
        loggedIn();
        server.addOrder(PHONE, "A1", LocalDate.of(2026, 11, 1).atTime(10, 0), "10.00", "10.00", "顾客", "WX");
        // Offline at creation the screen shows its network-error view; once online, the refresh
        // link reloads, hides the error and shows the single seeded day.
        online(false);
        HistoryIncomeActivity history = Robolectric.setupActivity(HistoryIncomeActivity.class);
        assertEquals(View.VISIBLE, history.ll_net_erro.getVisibility());
        online(true);
        click(history.findViewById(R.id.tv_refresh));
        waitForLoading();
        assertEquals(View.GONE, history.ll_net_erro.getVisibility());
        assertEquals(View.VISIBLE, history.ll_content.getVisibility());
        assertEquals(1, history.lv_history.getAdapter().getCount());
    }
}
