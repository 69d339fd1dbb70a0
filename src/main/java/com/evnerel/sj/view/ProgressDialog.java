/*
 * Modal dialog showing a spinning ProgressBar in the selectorDialog style; a touch outside does
 * not dismiss it, though the back key still can.
 */
package com.evnerel.sj.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.evnerel.sj.R;

/**
 * 请求进行中显示的加载框
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context, R.style.selectorDialog);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
