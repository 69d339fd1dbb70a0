/*
 * Checks the personal information screen filled from the logged-in account: shop, job, name, sex
 * and phone. It also checks that each position code maps to a job name, and that an empty sex
 * hides both its row and its divider.
 */
package com.evnerel.sj.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.evnerel.sj.AppTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PrsonalInformationActivityTest extends AppTestSupport {

    private static PrsonalInformationActivity open() {
        PrsonalInformationActivity info = Robolectric.setupActivity(PrsonalInformationActivity.class);
        waitForLoading();
        return info;
    }

    @Test
    public void showsTheAccountsInformation() {
        loggedIn();
        PrsonalInformationActivity info = open();
        assertEquals("示例小店", info.tv_user_info_shop_name.getText().toString());
        assertEquals("老板", info.tv_user_info_job.getText().toString());
        assertEquals("张老板", info.tv_user_info_name.getText().toString());
        assertEquals("男", info.tv_user_info_sex.getText().toString());
        assertEquals(View.VISIBLE, info.ll_sex.getVisibility());
        assertEquals(PHONE, info.tv_user_info_phone.getText().toString());
    }

    @Test
    public void positionNamesAndAnEmptySexHidesItsRow() {
        loggedIn();
        // Position codes 0, 1 and 2 map to these names in order, and the first test's job matches
        // code 1. Each pass re-adds the account with a new code and an empty sex, then opens a
        // fresh screen.
        String[] names = {"收银员", "老板", "服务员"};
        for (int position = 0; position < 3; position++) {
            server.addAccount(PHONE, PASSWORD, "张三", "张老板", "示例小店", "", String.valueOf(position));
            PrsonalInformationActivity info = open();
            assertEquals(names[position], info.tv_user_info_job.getText().toString());
            assertEquals(View.GONE, info.ll_sex.getVisibility());
            assertEquals(View.GONE, info.view_sex.getVisibility());
        }
    }
}
