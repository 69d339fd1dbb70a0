/*
 * Shows short text messages through one Toast that is kept in a static field and reused for every
 * call. The first call creates it with the requested position and duration; later calls only
 * replace its text and show it again.
 */
package com.evnerel.sj.util;

import android.view.Gravity;
import android.widget.Toast;

import com.evnerel.sj.BaseApp;

/**
 * Toast工具类
 */
public class ToastUtil {
    /**
     * Created lazily by the first showAt call and never reset, so its gravity, offsets and
     * duration stay those of that first call. For example, showLong after an earlier showText
     * still displays for Toast.LENGTH_SHORT.
     */
    private static Toast toast;

    /**
     * Resolves resId through BaseApp.instance, which must already be set, as it must for every
     * other method here.
     */
    public static void showResource(int resId) {
        showAt(BaseApp.instance.getString(resId),0, 150, Gravity.BOTTOM,Toast.LENGTH_SHORT);
    }

    public static void showText(CharSequence text) {
        showAt(text,0, 150, Gravity.BOTTOM,Toast.LENGTH_SHORT);
    }

    /**
     * @param text     内容
     * @param xOffset  X坐标偏移
     * @param yOffset  Y坐标偏移
     * @param gravity  Toast重心
     * @param duration 时长  0,1
     */
    public static void showAt(CharSequence text, int xOffset, int yOffset, int gravity, int duration) {
        if (toast == null) {
            toast = Toast.makeText(BaseApp.instance, text, duration);
            toast.setGravity(gravity, xOffset, yOffset);
            toast.setDuration(duration);
        } else {
            // Replacing the text on the existing Toast makes a new message take over the same
            // toast instead of queueing a separate one.
            toast.setText(text);
        }
        toast.show();
    }

    public static void showLong(CharSequence text) {
        showAt(text,0, 150, Gravity.BOTTOM,Toast.LENGTH_LONG);
    }


}
