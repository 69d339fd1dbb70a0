/*
 * Checks the main screen's two tabs: home is shown first and member hidden, and the radio buttons
 * swap which one is hidden. An order added while the member tab is open must show up in home's
 * receivables as 12.50 + 8.00 = 20.50. This proves home reloads when it is shown again, not only
 * when it is created.
 */
package com.evnerel.sj.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.evnerel.sj.AppTestSupport;
import com.evnerel.sj.R;
import com.evnerel.sj.fragment.HomeFragment;
import com.evnerel.sj.fragment.MemberFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;

public class MainActivityTest extends AppTestSupport {

    @Test
    public void homeFirstThenTabsSwitchAndHomeReloadsWhenShownAgain() {
        loggedIn();
        server.addOrder(PHONE, "ORD1", LocalDate.now().atTime(0, 0, 1), "12.50", "15.00", "小王", "WX");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Fragments are taken by index, home at 0 and member at 1, in the order the activity added
        // them.
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        Fragment member = main.getSupportFragmentManager().getFragments().get(1);
        assertTrue(home instanceof HomeFragment && member instanceof MemberFragment);
        assertFalse(home.isHidden());
        assertTrue(member.isHidden());
        waitUntil(() -> text(main, R.id.tv_home_business_receivables).equals("12.50"));

        click(main.findViewById(R.id.rb_main_member));
        assertTrue(home.isHidden());
        assertFalse(member.isHidden());

        server.addOrder(PHONE, "ORD2", LocalDate.now().atTime(0, 0, 2), "8.00", "8.00", "小李", "ZFB");
        click(main.findViewById(R.id.rb_main_home));
        assertFalse(home.isHidden());
        assertTrue(member.isHidden());
        waitUntil(() -> text(main, R.id.tv_home_business_receivables).equals("20.50"));
    }
}
