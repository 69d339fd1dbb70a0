/*
 * Binds VersionActivity's title view and routes taps on title_back to its onClick through a
 * debouncing listener. unbind detaches that listener, nulls tv_title and clears target, and it
 * throws if called again.
 */
package com.evnerel.sj.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnerel.sj.R;

public class VersionActivity_ViewBinding<T extends VersionActivity> implements Unbinder {
  protected T target;

  private View viewTitleBack;

  public VersionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with the field's description if the layout has no tv_title.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;

    // Detached so the back view cannot call onClick on the unbound activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;

    this.target = null;
  }
}
