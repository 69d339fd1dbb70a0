/*
 * Checks that the three-page guide reacts only to a click on its last page, which opens the login
 * screen and closes the guide.
 */
package com.evnerel.sj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.evnerel.sj.AppTestSupport;
import com.evnerel.sj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GuideActivityTest extends AppTestSupport {

    /**
     * Finds the page by the drawable resource its image was created from, not by position, because
     * the pager holds only some pages as children and their child order need not follow page
     * order. Fails the test if no child shows that image.
     */
    private static ImageView page(GuideActivity guide, int image) {
        for (int i = 0; i < guide.vp_activity_guide_view_pager.getChildCount(); i++) {
            ImageView iv = guide.vp_activity_guide_view_pager.getChildAt(i).findViewById(R.id.iv_viewpager);
            if (shadowOf(iv.getDrawable()).getCreatedFromResId() == image) {
                return iv;
            }
        }
        throw new AssertionError("page not shown");
    }

    @Test
    public void onlyTheLastPageOpensLogin() {
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        assertEquals(3, guide.vp_activity_guide_view_pager.getAdapter().getCount());
        // performClick returns false when no click listener is attached, so the first two pages
        // must have none.
        assertFalse(page(guide, R.drawable.splsh1).performClick());
        guide.vp_activity_guide_view_pager.setCurrentItem(1, false);
        assertFalse(page(guide, R.drawable.splsh2).performClick());
        assertFalse(guide.isFinishing());
        guide.vp_activity_guide_view_pager.setCurrentItem(2, false);
        View last = page(guide, R.drawable.splsh3);
        // Only the last page, once it is current, has a listener.
        assertTrue(last.performClick());
        assertEquals(LoginActivity.class.getName(), startedActivity(guide));
        assertTrue(guide.isFinishing());
    }
}
