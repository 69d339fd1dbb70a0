/*
 * Binds GuideActivity's pager field to the layout view with that id, and fails if the view is
 * missing or is not a ViewPager. unbind clears the field and the target, so a second unbind
 * throws.
 */
package com.evnerel.sj.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnerel.sj.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  public GuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vp_activity_guide_view_pager = Utils.findRequiredViewAsType(source, R.id.vp_activity_guide_view_pager, "field 'vp_activity_guide_view_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vp_activity_guide_view_pager = null;

    this.target = null;
  }
}
