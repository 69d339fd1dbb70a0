/*
 * Checks the receiving-code screen: the store name in full-width parentheses, and the code image
 * that loads asynchronously.
 */
package com.evnerel.sj.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.evnerel.sj.AppTestSupport;
import com.evnerel.sj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ReceivablesCodeActivityTest extends AppTestSupport {

    @Test
    public void showsTheStoreNameAndTheCodeImage() {
        loggedIn();
        ReceivablesCodeActivity code = Robolectric.setupActivity(ReceivablesCodeActivity.class);
        assertEquals("（示例小店）", code.tv_01.getText().toString());
        // Loading is done once the image view holds a bitmap that was not created from the
        // list_null resource.
        waitUntil(() -> {
            Drawable shown = code.iv_receivaables_code.getDrawable();
            return shown instanceof BitmapDrawable && shadowOf(shown).getCreatedFromResId() != R.drawable.list_null;
        });
    }
}
