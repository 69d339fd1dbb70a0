/*
 * Speaks typed text aloud. loadData creates a TextToSpeech engine with this activity as its init
 * listener and wires the button to speak the input. onInit selects US English once the engine
 * reports success, and shows notAvailable when that language lacks data or support. onDestroy
 * stops and shuts down the engine.
 */
package com.evnerel.sj.activity;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.evnerel.sj.R;
import com.evnerel.sj.activity.base.BaseActivity;

import java.util.Locale;

public class SpeakActivity extends BaseActivity implements TextToSpeech.OnInitListener {

    private Button speakButton;
    private EditText speechInput;
    private TextToSpeech tts;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_speak;
    }

    @Override
    protected void loadData() {
        // The engine starts asynchronously and reports the result through onInit.
        tts = new TextToSpeech(this, SpeakActivity.this);
        speechInput = findViewById(R.id.speechTextView);
        speakButton = findViewById(R.id.speechButton);
        speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // QUEUE_FLUSH drops any speech still queued or playing, so the newest text plays
                // at once.
                tts.speak(speechInput.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onInit(int initStatus) {
        if (initStatus == TextToSpeech.SUCCESS) {
            // setLanguage returns a status that shows whether US English data is missing or
            // unsupported.
            int result = tts.setLanguage(Locale.US);

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(this, R.string.notAvailable, Toast.LENGTH_SHORT).show();
            }

            else {
                tts.setLanguage(Locale.US);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // tts is assigned only in loadData, so it may still be null here.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }
}
