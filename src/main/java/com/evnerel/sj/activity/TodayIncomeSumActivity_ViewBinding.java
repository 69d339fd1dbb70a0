/*
 * Connects TodayIncomeSumActivity's eleven view fields and its onClick handler to the layout. The
 * constructor assigns each required view to the activity and gives title_back and title_right a
 * listener that forwards to onClick. unbind removes those two listeners, nulls the fields and
 * clears target, and a second unbind throws.
 */
package com.evnerel.sj.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnerel.sj.R;

public class TodayIncomeSumActivity_ViewBinding<T extends TodayIncomeSumActivity> implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on this.
   */
  protected T target;

  /**
   * Held so that unbind can detach this view's listener.
   */
  private View viewTitleBack;

  private View viewTitleRight;

  public TodayIncomeSumActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id throws with the field's description, so these ids must stay in the layout.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.ll_list_null = Utils.findRequiredViewAsType(source, R.id.ll_list_null, "field 'll_list_null'", LinearLayout.class);
    target.ll_net_erro = Utils.findRequiredViewAsType(source, R.id.ll_net_erro, "field 'll_net_erro'", LinearLayout.class);
    target.tv_tot_conamt = Utils.findRequiredViewAsType(source, R.id.tv_tot_conamt, "field 'tv_tot_conamt'", TextView.class);
    target.tv_tot_num = Utils.findRequiredViewAsType(source, R.id.tv_tot_num, "field 'tv_tot_num'", TextView.class);
    target.tv_tot_conamt1 = Utils.findRequiredViewAsType(source, R.id.tv_tot_conamt1, "field 'tv_tot_conamt1'", TextView.class);
    target.tv_tot_original_amt = Utils.findRequiredViewAsType(source, R.id.tv_tot_original_amt, "field 'tv_tot_original_amt'", TextView.class);
    target.tv_tot_zfbamt = Utils.findRequiredViewAsType(source, R.id.tv_tot_zfbamt, "field 'tv_tot_zfbamt'", TextView.class);
    target.tv_tot_wxamt = Utils.findRequiredViewAsType(source, R.id.tv_tot_wxamt, "field 'tv_tot_wxamt'", TextView.class);
    target.tv_tot_num1 = Utils.findRequiredViewAsType(source, R.id.tv_tot_num1, "field 'tv_tot_num1'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Only the listener is set for title_back, because the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
    // The debouncing listener drops a repeat tap that arrives before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Unlike in the list screen's binding, title_right has no field here, so only its listener is
    // set.
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onClick'");
    viewTitleRight = view;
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

    target.ll_content = null;
    target.ll_list_null = null;
    target.ll_net_erro = null;
    target.tv_tot_conamt = null;
    target.tv_tot_num = null;
    target.tv_tot_conamt1 = null;
    target.tv_tot_original_amt = null;
    target.tv_tot_zfbamt = null;
    target.tv_tot_wxamt = null;
    target.tv_tot_num1 = null;
    target.tv_title = null;

    // The listeners are cleared after the fields so that clicks can no longer reach the unbound
    // activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;

    this.target = null;
  }
}
