/*
 * Checks that the speech screen hands the typed text to the text-to-speech engine on the button,
 * and shuts the engine down when the activity is destroyed.
 */
package com.evnerel.sj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.evnerel.sj.AppTestSupport;
import com.evnerel.sj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

public class SpeakActivityTest extends AppTestSupport {

    @Test
    public void speaksTheTypedTextAndShutsTheEngineDownOnClose() {
        // The controller is kept so the test can destroy the activity later; the shadow's last
        // instance is the engine the activity created.
        ActivityController<SpeakActivity> controller = Robolectric.buildActivity(SpeakActivity.class).setup();
        SpeakActivity speak = controller.get();
        ((EditText) speak.findViewById(R.id.speechTextView)).setText("收款十二元五角");
        click(speak.findViewById(R.id.speechButton));
        assertEquals("收款十二元五角", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        controller.destroy();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }
}
