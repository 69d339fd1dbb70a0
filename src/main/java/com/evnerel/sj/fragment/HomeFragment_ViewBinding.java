package com.evnerel.sj.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnerel.sj.R;

/**
 * Connects a HomeFragment to its inflated layout. The constructor finds nine views by id and
 * stores them in the fragment's fields. It also gives six more views a debouncing click listener,
 * and each of those listeners passes the tap to the fragment's onClick. Those six views are kept
 * in private fields only so that unbind can remove their listeners. unbind then clears the
 * fragment's fields, the listeners and the target, in that order. Because target is null after the
 * first call, a second unbind throws IllegalStateException, so unbind must run once, after
 * construction.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * The bound fragment. It becomes null after unbind, and that is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these six fields holds one clicked view, from the constructor until unbind.
   */
  private View view2131165345;

  private View view2131165350;

  private View view2131165348;

  private View view2131165484;

  private View view2131165485;

  private View view2131165463;

  /**
   * The findRequired lookups throw if an id is missing from source or has the wrong type, so a
   * layout without one of these views fails here, when it is bound.
   */
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The same local variable is reused for each click target; it is copied into that target's
    // field before its listener is set.
    View view;
    target.rg_01 = Utils.findRequiredViewAsType(source, R.id.rg_01, "field 'rg_01'", RadioGroup.class);
    target.tv_home_business_receivables = Utils.findRequiredViewAsType(source, R.id.tv_home_business_receivables, "field 'tv_home_business_receivables'", TextView.class);
    target.tv_home_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_home_order_amount, "field 'tv_home_order_amount'", TextView.class);
    target.tv_home_trading_capacity = Utils.findRequiredViewAsType(source, R.id.tv_home_trading_capacity, "field 'tv_home_trading_capacity'", TextView.class);
    target.tv_home_new_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_home_new_evaluate, "field 'tv_home_new_evaluate'", TextView.class);
    target.tv_home_msg = Utils.findRequiredViewAsType(source, R.id.tv_home_msg, "field 'tv_home_msg'", TextView.class);
    target.tv_home_msg_time = Utils.findRequiredViewAsType(source, R.id.tv_home_msg_time, "field 'tv_home_msg_time'", TextView.class);
    target.tv_doorname = Utils.findRequiredViewAsType(source, R.id.tv_doorname, "field 'tv_doorname'", TextView.class);
    target.iv_shop_icon = Utils.findRequiredViewAsType(source, R.id.iv_shop_icon, "field 'iv_shop_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_home_msg, "method 'onClick'");
    view2131165345 = view;
    // The debouncing listener ignores a tap that follows too closely after the one it just
    // handled, so quick repeated taps do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rece_code, "method 'onClick'");
    view2131165350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'onClick'");
    view2131165348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_today_income, "method 'onClick'");
    view2131165484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_today_income_sum, "method 'onClick'");
    view2131165485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history_income, "method 'onClick'");
    view2131165463 = view;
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
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, anything in HomeFragment that reads these view fields gets null.
    target.rg_01 = null;
    target.tv_home_business_receivables = null;
    target.tv_home_order_amount = null;
    target.tv_home_trading_capacity = null;
    target.tv_home_new_evaluate = null;
    target.tv_home_msg = null;
    target.tv_home_msg_time = null;
    target.tv_doorname = null;
    target.iv_shop_icon = null;

    // Each listener is removed before its field is nulled, because that field is the only handle
    // kept on the view here.
    view2131165345.setOnClickListener(null);
    view2131165345 = null;
    view2131165350.setOnClickListener(null);
    view2131165350 = null;
    view2131165348.setOnClickListener(null);
    view2131165348 = null;
    view2131165484.setOnClickListener(null);
    view2131165484 = null;
    view2131165485.setOnClickListener(null);
    view2131165485 = null;
    view2131165463.setOnClickListener(null);
    view2131165463 = null;

    // Clearing target last is what marks this binding as used.
    this.target = null;
  }
}
