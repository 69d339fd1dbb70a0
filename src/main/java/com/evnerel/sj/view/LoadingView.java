/*
 * Abstract overlay that starts out GONE and passes every tap on itself to onRetry; subclasses
 * supply the retry action and whatever is drawn.
 */
package com.evnerel.sj.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 铺在每个界面根布局上的加载/重试层：默认隐藏，不遮挡界面；点击时重新加载
 */
public abstract class LoadingView extends FrameLayout {

    public LoadingView(Context context) {
        super(context);
        // Starting GONE keeps it from taking space or catching taps until a subclass shows it.
        setVisibility(View.GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry();
            }
        });
    }

    /** 重新加载 */
    protected abstract void onRetry();
}
