/*
 * Binds PrsonalInformationActivity's views. The constructor looks up each required view in source
 * by id and assigns it to the activity's fields. It also wires title_back to target.onClick
 * through a debouncing listener. unbind reverses this by nulling those fields and the listener,
 * and it works only once.
 */
package com.evnerel.sj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnerel.sj.R;

public class PrsonalInformationActivity_ViewBinding<T extends PrsonalInformationActivity> implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields; setting it to null marks the binding as
     * cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener it installed.
     */
    private View viewTitleBack;

    public PrsonalInformationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error raised when the id is missing from
        // source or the view has another type.
        target.iv_user_info_head = Utils.findRequiredViewAsType(source, R.id.iv_user_info_head, "field 'iv_user_info_head'", ImageView.class);
        target.tv_user_info_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_user_info_shop_name, "field 'tv_user_info_shop_name'", TextView.class);
        target.tv_user_info_job = Utils.findRequiredViewAsType(source, R.id.tv_user_info_job, "field 'tv_user_info_job'", TextView.class);
        target.tv_user_info_name = Utils.findRequiredViewAsType(source, R.id.tv_user_info_name, "field 'tv_user_info_name'", TextView.class);
        target.tv_user_info_sex = Utils.findRequiredViewAsType(source, R.id.tv_user_info_sex, "field 'tv_user_info_sex'", TextView.class);
        target.tv_user_info_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_info_phone, "field 'tv_user_info_phone'", TextView.class);
        target.tv_user_info_access_time = Utils.findRequiredViewAsType(source, R.id.tv_user_info_access_time, "field 'tv_user_info_access_time'", TextView.class);
        // view_sex is typed as a plain View, so no type check is needed.
        target.view_sex = Utils.findRequiredView(source, R.id.view_sex, "field 'view_sex'");
        target.ll_sex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'll_sex'", LinearLayout.class);
        // "method 'onClick'" names the handler in the error raised if title_back is absent.
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
        viewTitleBack = view;
        // The debouncing listener ignores a click that follows another in quick succession, so
        // finish is not triggered repeatedly.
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
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_user_info_head = null;
        target.tv_user_info_shop_name = null;
        target.tv_user_info_job = null;
        target.tv_user_info_name = null;
        target.tv_user_info_sex = null;
        target.tv_user_info_phone = null;
        target.tv_user_info_access_time = null;
        target.view_sex = null;
        target.ll_sex = null;

        // Detaching the listener drops the anonymous class's reference to target.
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;

        this.target = null;
    }
}
