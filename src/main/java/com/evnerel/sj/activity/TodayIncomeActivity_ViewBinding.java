/*
 * Connects TodayIncomeActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view in source and assigns it to the activity field. For the four clickable views
 * it also installs a listener that forwards to the activity's onClick. References to those four
 * views are kept so that unbind can detach their listeners, null the activity's fields and clear
 * target; after that, a second unbind throws.
 */
package com.evnerel.sj.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnerel.sj.R;
import com.evnerel.sj.view.PullToRefreshView;

public class TodayIncomeActivity_ViewBinding<T extends TodayIncomeActivity> implements Unbinder {
  /**
   * The bound activity. It is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View viewLlSum;

  private View viewTitleRight;

  private View viewTitleBack;

  private View viewTvRefresh;

  public TodayIncomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the layout lacks that id, so
    // any layout change must keep every id used here.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.ll_list_null = Utils.findRequiredViewAsType(source, R.id.ll_list_null, "field 'll_list_null'", LinearLayout.class);
    target.ll_net_erro = Utils.findRequiredViewAsType(source, R.id.ll_net_erro, "field 'll_net_erro'", LinearLayout.class);
    target.lv_msg = Utils.findRequiredViewAsType(source, R.id.lv_msg, "field 'lv_msg'", ListView.class);
    target.tv_tot_conamt = Utils.findRequiredViewAsType(source, R.id.tv_tot_conamt, "field 'tv_tot_conamt'", TextView.class);
    target.tv_tot_num = Utils.findRequiredViewAsType(source, R.id.tv_tot_num, "field 'tv_tot_num'", TextView.class);
    // ll_sum is both a field and a click target, so it is found once, cast to LinearLayout for the
    // field and given the forwarding listener.
    view = Utils.findRequiredView(source, R.id.ll_sum, "field 'll_sum' and method 'onClick'");
    target.ll_sum = Utils.castView(view, R.id.ll_sum, "field 'll_sum'", LinearLayout.class);
    viewLlSum = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // quick double tap starts one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshView, "field 'mPullToRefreshView'", PullToRefreshView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // title_back and tv_refresh have no field in the activity, so they are looked up only to
    // attach their listeners.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onClick'");
    viewTvRefresh = view;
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
    target.lv_msg = null;
    target.tv_tot_conamt = null;
    target.tv_tot_num = null;
    target.ll_sum = null;
    target.title_right = null;
    target.mPullToRefreshView = null;
    target.tv_title = null;

    // The listeners are removed so these views no longer forward clicks to an activity whose
    // fields are now null.
    viewLlSum.setOnClickListener(null);
    viewLlSum = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTvRefresh.setOnClickListener(null);
    viewTvRefresh = null;

    this.target = null;
  }
}
