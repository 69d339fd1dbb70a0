/*
 * Binds FindPasswordActivity's fields to its layout and sends four clickable views to the
 * activity's single onClick. The clean icon and the code button are both fields and click targets:
 * each is found once, cast into its field and given a listener. The submit and back views are
 * click-only and are found without a field. Every clickable view is kept so unbind can remove its
 * listener, and unbind nulls each activity field it set; a second unbind throws.
 */
package com.evnerel.sj.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnerel.sj.R;

public class FindPasswordActivity_ViewBinding<T extends FindPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * These four views are held only so unbind can detach their listeners.
   */
  private View cleanView;

  private View obtainMsgCodeView;

  private View findPwdView;

  private View titleBackView;

  public FindPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.cb_login_show_password = Utils.findRequiredViewAsType(source, R.id.cb_login_show_password, "field 'cb_login_show_password'", CheckBox.class);
    target.et_login_pwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'et_login_pwd'", EditText.class);
    // The description names both the field and the method, so an error for a missing view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.iv_login_clean, "field 'iv_login_clean' and method 'onClick'");
    // castView checks that the view already found is an ImageView before it is assigned; a wrong
    // widget type fails here.
    target.iv_login_clean = Utils.castView(view, R.id.iv_login_clean, "field 'iv_login_clean'", ImageView.class);
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the button the activity disables during the countdown; a disabled, unclickable view
    // gives this listener no clicks.
    view = Utils.findRequiredView(source, R.id.tv_obtain_msgcode, "field 'tv_obtain_msgcode' and method 'onClick'");
    target.tv_obtain_msgcode = Utils.castView(view, R.id.tv_obtain_msgcode, "field 'tv_obtain_msgcode'", TextView.class);
    obtainMsgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_find_pwd_phone = Utils.findRequiredViewAsType(source, R.id.et_find_pwd_phone, "field 'et_find_pwd_phone'", EditText.class);
    target.et_find_pwd_code = Utils.findRequiredViewAsType(source, R.id.et_find_pwd_code, "field 'et_find_pwd_code'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The submit button has no field, so only the view is found and kept.
    view = Utils.findRequiredView(source, R.id.tv_find_pwd, "method 'onClick'");
    findPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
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
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cb_login_show_password = null;
    target.et_login_pwd = null;
    target.iv_login_clean = null;
    target.tv_obtain_msgcode = null;
    target.et_find_pwd_phone = null;
    target.et_find_pwd_code = null;
    target.tv_title = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity after unbind.
    cleanView.setOnClickListener(null);
    cleanView = null;
    obtainMsgCodeView.setOnClickListener(null);
    obtainMsgCodeView = null;
    findPwdView.setOnClickListener(null);
    findPwdView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
