package com.evnerel.sj.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnerel.sj.R;

/**
 * Connects a MemberFragment to its inflated layout. The constructor finds three text views by id
 * and stores them in the fragment's fields. It also gives six clickable views a debouncing
 * listener, and each listener passes the tap to the fragment's onClick. unbind clears those
 * fields, removes the six listeners and then nulls target. Calling unbind a second time throws
 * IllegalStateException, so it must run once, after construction.
 */
public class MemberFragment_ViewBinding<T extends MemberFragment> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these six fields holds one clicked view, kept only so unbind can remove its listener.
   */
  private View view2131165349;

  private View view2131165343;

  private View view2131165341;

  private View view2131165352;

  private View view2131165478;

  private View view2131165479;

  /**
   * A missing id or a wrong view type makes the findRequired lookup throw while binding, not on
   * first use.
   */
  public MemberFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv_01'", TextView.class);
    target.tv_02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv_02'", TextView.class);
    target.tv_vesion_name = Utils.findRequiredViewAsType(source, R.id.tv_vesion_name, "field 'tv_vesion_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pinfo, "method 'onClick'");
    view2131165349 = view;
    // Quick repeated taps are debounced, so one burst of taps does not open two screens or two
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_pwd, "method 'onClick'");
    view2131165343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onClick'");
    view2131165341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign_out, "method 'onClick'");
    view2131165352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone1, "method 'onClick'");
    view2131165478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone2, "method 'onClick'");
    view2131165479 = view;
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
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_01 = null;
    target.tv_02 = null;
    target.tv_vesion_name = null;

    // Removing each listener before nulling its field lets the view tree outlive this binding
    // without calling back into the fragment.
    view2131165349.setOnClickListener(null);
    view2131165349 = null;
    view2131165343.setOnClickListener(null);
    view2131165343 = null;
    view2131165341.setOnClickListener(null);
    view2131165341 = null;
    view2131165352.setOnClickListener(null);
    view2131165352 = null;
    view2131165478.setOnClickListener(null);
    view2131165478 = null;
    view2131165479.setOnClickListener(null);
    view2131165479 = null;

    this.target = null;
  }
}
