/*
 * Binds ReceivablesCodeActivity's views. The constructor assigns the code image and the tv_01
 * label from source by id, and routes title_back clicks to target.onClick through a debouncing
 * listener. unbind nulls those fields, detaches the listener and clears target, so a second call
 * throws.
 */
package com.evnerel.sj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnerel.sj.R;

public class ReceivablesCodeActivity_ViewBinding<T extends ReceivablesCodeActivity> implements Unbinder {
    /**
     * Cleared in unbind; null means the bindings are already gone.
     */
    protected T target;

    /**
     * Retained so unbind can remove the listener from the back button.
     */
    private View viewTitleBack;

    public ReceivablesCodeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted field name if the id is missing or the view is of
        // another type.
        target.iv_receivaables_code = Utils.findRequiredViewAsType(source, R.id.iv_receivaables_code, "field 'iv_receivaables_code'", ImageView.class);
        target.tv_01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv_01'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
        viewTitleBack = view;
        // Repeated quick clicks are ignored, and only the first reaches onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_receivaables_code = null;
        target.tv_01 = null;

        // Removing the listener stops the button from keeping the activity reachable.
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;

        this.target = null;
    }
}
