/*
 * Checks that the about screen shows the version in both labels, that its version row opens
 * VersionActivity, and that the back buttons of both screens finish them.
 */
package com.evnerel.sj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evnerel.sj.AppTestSupport;
import com.evnerel.sj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutActivityTest extends AppTestSupport {

    @Test
    public void showsTheVersionAndItsNotes() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("v 1.0版本", about.tv_vesion_name.getText().toString());
        assertEquals("当前版本：v 1.0", about.tv_vesion_name2.getText().toString());
        click(about.findViewById(R.id.ll_version1));
        // Only the started intent is checked; Robolectric does not open the next screen by itself.
        assertEquals(VersionActivity.class.getName(), startedActivity(about));

        // VersionActivity is built separately to check its title and back button.
        VersionActivity notes = Robolectric.setupActivity(VersionActivity.class);
        assertEquals("v 1.0版本说明", notes.tv_title.getText().toString());
        click(notes.findViewById(R.id.title_back));
        assertTrue(notes.isFinishing());
        click(about.findViewById(R.id.title_back));
        assertTrue(about.isFinishing());
    }
}
