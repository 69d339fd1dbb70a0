/*
 * Connects AboutActivity to its layout. The constructor finds the two version labels and assigns
 * them into the activity's fields. It then attaches debounced click listeners to the back and
 * version views, and both forward to the activity's onClick. It keeps those two clickable views so
 * that unbind can detach their listeners and clear every reference it set. After that the binding
 * cannot be used again.
 */
package com.evnerel.sj.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnerel.sj.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View titleBackView;

  private View versionView;

  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing or the view is not a TextView; the quoted text names the field in
    // that error.
    target.tv_vesion_name = Utils.findRequiredViewAsType(source, R.id.tv_vesion_name, "field 'tv_vesion_name'", TextView.class);
    target.tv_vesion_name2 = Utils.findRequiredViewAsType(source, R.id.tv_vesion_name2, "field 'tv_vesion_name2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    // DebouncingOnClickListener drops a tap that comes before the previous one has been handled,
    // so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version1, "method 'onClick'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_vesion_name = null;
    target.tv_vesion_name2 = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    versionView.setOnClickListener(null);
    versionView = null;

    // Clearing target last is what marks this binding as finished for the check above.
    this.target = null;
  }
}
