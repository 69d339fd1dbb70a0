/*
 * Connects HistoryIncomeActivity's annotated fields and click handler to the inflated layout, and
 * undoes this on unbind. The constructor looks up each required view, failing if an id is missing
 * or has the wrong type. It sends title_back and tv_refresh clicks to target.onClick through
 * debouncing listeners. The two clicked views are kept in fields only so that unbind can remove
 * their listeners.
 */
package com.evnerel.sj.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnerel.sj.R;
import com.evnerel.sj.view.PullToRefreshView;

public class HistoryIncomeActivity_ViewBinding<T extends HistoryIncomeActivity> implements Unbinder {
  protected T target;

  private View backButton;

  private View refreshButton;

  public HistoryIncomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.ll_list_null = Utils.findRequiredViewAsType(source, R.id.ll_list_null, "field 'll_list_null'", LinearLayout.class);
    target.ll_net_erro = Utils.findRequiredViewAsType(source, R.id.ll_net_erro, "field 'll_net_erro'", LinearLayout.class);
    target.lv_history = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lv_history'", ListView.class);
    target.mPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshView, "field 'mPullToRefreshView'", PullToRefreshView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    backButton = view;
    // DebouncingOnClickListener turns rapid repeated clicks into a single onClick call, so a
    // double tap on back or refresh acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onClick'");
    refreshButton = view;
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
    // unbind works only once: target is set to null at the end, so a second call throws instead of
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_content = null;
    target.ll_list_null = null;
    target.ll_net_erro = null;
    target.lv_history = null;
    target.mPullToRefreshView = null;

    backButton.setOnClickListener(null);
    backButton = null;
    refreshButton.setOnClickListener(null);
    refreshButton = null;

    this.target = null;
  }
}
