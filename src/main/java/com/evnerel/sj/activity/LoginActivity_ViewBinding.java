/*
 * Binds LoginActivity's five view fields and sends clicks on the login, clear and find-password
 * views to its onClick. A view that is both a field and a click target is found once, cast to the
 * field's type, and kept in a private field. That field is used only so unbind can remove the
 * listener. Each lookup fails if the id is missing from the layout. The listeners debounce, so
 * rapid repeated taps call onClick once.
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

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View loginButton;

  private View cleanButton;

  private View findPasswordButton;

  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing view points
    // to both uses of this id.
    view = Utils.findRequiredView(source, R.id.tv_login_login, "field 'tv_login_login' and method 'onClick'");
    target.tv_login_login = Utils.castView(view, R.id.tv_login_login, "field 'tv_login_login'", TextView.class);
    loginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cb_login_show_password = Utils.findRequiredViewAsType(source, R.id.cb_login_show_password, "field 'cb_login_show_password'", CheckBox.class);
    target.et_login_pwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'et_login_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_login_clean, "field 'iv_login_clean' and method 'onClick'");
    target.iv_login_clean = Utils.castView(view, R.id.iv_login_clean, "field 'iv_login_clean'", ImageView.class);
    cleanButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // tv_login_findpwd has no field in the activity, so it is only looked up and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_login_findpwd, "method 'onClick'");
    findPasswordButton = view;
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
    // A second unbind throws, because target is set to null at the end; the fields are cleared
    // before the listeners are removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_login_login = null;
    target.cb_login_show_password = null;
    target.et_login_pwd = null;
    target.iv_login_clean = null;
    target.et_phone = null;

    loginButton.setOnClickListener(null);
    loginButton = null;
    cleanButton.setOnClickListener(null);
    cleanButton = null;
    findPasswordButton.setOnClickListener(null);
    findPasswordButton = null;

    this.target = null;
  }
}
