/*
 * Resets a login password using a phone number, an SMS code and a new password. When the stored
 * login flag is set, the phone comes from preferences and the field shows a masked, read-only
 * copy; otherwise the typed number is checked. requestVerifyCode sends the phone and, if the
 * server accepts, starts the 60-second CodeTimer that keeps the code button disabled.
 * submitResetPassword checks all inputs, sends them with the password hashed, and on success
 * returns to LoginActivity. Both requests share the phone field, the progress dialog and the
 * signed-query pattern, and onDestroy cancels the timer.
 */
package com.evnerel.sj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnerel.sj.BaseApp;
import com.evnerel.sj.R;
import com.evnerel.sj.activity.base.BaseActivity;
import com.evnerel.sj.apiService.ApiRequest;
import com.evnerel.sj.entity.TempBean;
import com.evnerel.sj.util.Dialogs;
import com.evnerel.sj.util.Md5Utils;
import com.evnerel.sj.util.ParamsSigner;
import com.evnerel.sj.util.PasswordValidator;
import com.evnerel.sj.util.PhoneUtils;
import com.evnerel.sj.util.PrefsHelper;
import com.evnerel.sj.util.RetrofitHelper;
import com.evnerel.sj.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

//找回密码
public class FindPasswordActivity extends BaseActivity {
    @BindView(R.id.cb_login_show_password)
    CheckBox cb_login_show_password;

    @BindView(R.id.et_login_pwd)
    EditText et_login_pwd;

    @BindView(R.id.iv_login_clean)
    ImageView iv_login_clean;

    @BindView(R.id.tv_obtain_msgcode)
    TextView tv_obtain_msgcode;

    @BindView(R.id.et_find_pwd_phone)
    EditText et_find_pwd_phone;

    @BindView(R.id.et_find_pwd_code)
    EditText et_find_pwd_code;

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Created once in initData and reused for every code request; onDestroy cancels it.
     */
    private CodeTimer countDownTimer;
    /**
     * 手机号码（已登录时为当前登录用户名）
     */
    private String phone;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The caller may pass a title extra; when it is missing or empty, the layout's own title
        // stays.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }

        // A logged-in user can only reset their own account. The field shows maskPhone's form of
        // the stored user name and is made unfocusable so it cannot be edited. Because the text
        // shown is masked, both request methods read the stored user again instead of this field.
        if (PrefsHelper.getInstance().get("LoginKeys_login_flag", false)) {
            String user = PrefsHelper.getInstance().get("LoginKeys_login_user", "");
            et_find_pwd_phone.setText(PasswordValidator.maskPhone(user));
            et_find_pwd_phone.setFocusable(false);
            et_find_pwd_phone.setFocusableInTouchMode(false);
        }

        // 60000 ms in total with a tick every 1000 ms, so the button label counts down about one
        // second per tick.
        countDownTimer = new CodeTimer(60000, 1000);
        // Checked shows the password as plain text; unchecked masks it again.
        cb_login_show_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_login_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_login_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void loadData() {
    }

    @OnClick({R.id.iv_login_clean, R.id.tv_find_pwd, R.id.tv_obtain_msgcode, R.id.title_back})
    public void onClick(View view) {
        // The clean icon empties only the password field, not the phone or code fields.
        switch (view.getId()) {
            case R.id.iv_login_clean:
                et_login_pwd.setText("");
                break;
            case R.id.tv_find_pwd:
                submitResetPassword();
                break;
            case R.id.tv_obtain_msgcode:
                requestVerifyCode();
                break;
            case R.id.title_back:
                this.finish();
                break;
        }
    }


    /**
     * Checks run in a fixed order and stop at the first failure with one toast: phone present,
     * phone format, code present, password present, password rule. The phone is re-read on every
     * attempt, so a login state change between taps is honoured.
     */
    private void submitResetPassword() {
        if (PrefsHelper.getInstance().get("LoginKeys_login_flag", false)) {
            phone = PrefsHelper.getInstance().get("LoginKeys_login_user", "");
        } else {
            phone = et_find_pwd_phone.getText().toString();
        }
        // 1. 验证手机号是否有效
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showText("请输入手机号码");
            return;
        }
        // 检查手机号格式
        if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtil.showText("请输入正确的手机号码");
            return;
        }
        // 2. 验证验证码是否填写
        if (TextUtils.isEmpty(et_find_pwd_code.getText().toString())) {
            ToastUtil.showText("请输入验证码");
            return;
        }
        // 3. 验证新密码是否填写
        if (TextUtils.isEmpty(et_login_pwd.getText().toString())) {
            ToastUtil.showText("请输入新密码");
            return;
        }
        // 4. 检查密码复杂度
        if (!PasswordValidator.isValid(et_login_pwd.getText().toString())) {
            ToastUtil.showText("请输入6-18位，字母+数字组成的密码");
            return;
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // ParamsSigner turns the whole map into one string, and only that string goes into the URL
        // as sText.
        Map<String, Object> params = new HashMap<>();
        params.put("USRMP", phone);//手机号码
        params.put("VERIFYNUM", et_find_pwd_code.getText().toString());//验证码
        // The new password leaves the device only as the upper-cased result of Md5Utils.md5.
        params.put("NUSRPWD", Md5Utils.md5(et_login_pwd.getText().toString()).toUpperCase());//新密码
        String sign = ParamsSigner.sign(params);

        // 检查网络状态
        if (!RetrofitHelper.isNetworkAvailable(this)) {
            ToastUtil.showResource(R.string.net_error);
            progressDialog.hide();
            return;
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        // A GET request whose only query parameter is the signed string; RetrofitHelper resolves
        // the relative path.
        ApiRequest request = new ApiRequest.Builder()
                .setUrl("ymd0004.json?sText=" + sign)
                .setMethod(ApiRequest.HttpMethod.GET)
                .build();
        RetrofitHelper.execute(request, TempBean.class, new RetrofitHelper.ApiCallback<TempBean>() {
            @Override
            public void onFinish() {
                // Hides the dialog opened before the request; the isShowing guard avoids hiding a
                // dialog that is already hidden.
                if (progressDialog.isShowing()) {
                    progressDialog.hide();
                }
            }

            @Override
            public void onSuccess(TempBean result) {
                // Only RSPCOD "000000" counts as success; any other code shows the server's RSPMSG
                // as a toast.
                if (TextUtils.equals("000000", result.getRSPCOD())) {

                    // For a reset made while logged in, the login flag is cleared first so the
                    // stored session no longer counts. The user must then confirm a dialog before
                    // going to login. The return skips the plain success path below.
                    if (PrefsHelper.getInstance().get("LoginKeys_login_flag", false)) {
                        PrefsHelper.getInstance().put("LoginKeys_login_flag", false);
                        Dialogs.showConfirmDialog(
                                FindPasswordActivity.this,
                                "您的登录密码已修改，请重新登录。\n如非本人操作，请联系客服反映。",
                                new Dialogs.DialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        // On confirm, BaseApp.activity is finished as well as this
                                        // screen, and LoginActivity is started in between.
                                        BaseApp.activity.finish();
                                        startActivity(new Intent(FindPasswordActivity.this, LoginActivity.class));
                                        finish();
                                    }
                                });
                        return;
                    }
                    // Logged-out path: a toast, then LoginActivity opens and this screen closes.
                    ToastUtil.showText("找回密码成功");
                    startActivity(new Intent(FindPasswordActivity.this, LoginActivity.class));
                    finish();
                } else {
                    ToastUtil.showText(result.getRSPMSG());
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Uses the same phone checks as submitResetPassword, but a logged-in user skips them because
     * the stored user name is used as it is.
     */
    private void requestVerifyCode() {
        if (PrefsHelper.getInstance().get("LoginKeys_login_flag", false)) {
            phone = PrefsHelper.getInstance().get("LoginKeys_login_user", "");
        } else {
            // 1. 验证手机号是否有效
            phone = et_find_pwd_phone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showText("请输入手机号码");
                return;
            }
            // 检查手机号格式
            if (!PhoneUtils.isPhoneNumber(phone)) {
                ToastUtil.showText("请输入正确的手机号码");
                return;
            }
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("USRMP", phone);
        String sign = ParamsSigner.sign(params);

        // 检查网络状态
        if (!RetrofitHelper.isNetworkAvailable(this)) {
            ToastUtil.showResource(R.string.net_error);
            progressDialog.hide();
            return;
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        ApiRequest request = new ApiRequest.Builder()
                .setUrl("ymd0002.json?sText="+sign)
                .setMethod(ApiRequest.HttpMethod.GET)
                .build();
        RetrofitHelper.execute(request, TempBean.class, new RetrofitHelper.ApiCallback<TempBean>() {
            @Override
            public void onFinish() {
                if (progressDialog.isShowing()) {
                    progressDialog.hide();
                }
            }

            @Override
            public void onSuccess(TempBean result) {
                if (TextUtils.equals("000000", result.getRSPCOD())) {
                    // The countdown starts only after the server accepts, so a rejected request
                    // leaves the button usable for a retry.
                    countDownTimer.start();
                    // Both disabled and unclickable until CodeTimer.onFinish turns them back on,
                    // so no new code can be requested during the countdown.
                    if (tv_obtain_msgcode.isEnabled()) {
                        tv_obtain_msgcode.setEnabled(false); // 禁用按钮
                        tv_obtain_msgcode.setClickable(false); // 禁用点击
                    }
                } else {
                    ToastUtil.showText(result.getRSPMSG());
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * An inner, non-static class so it can update tv_obtain_msgcode directly while the wait lasts.
     */
    public class CodeTimer extends CountDownTimer {

        public CodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: 45800 ms left shows "45秒".
            tv_obtain_msgcode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Restores the original label and lets the user ask for a new code.
            tv_obtain_msgcode.setText("获取验证码");
            tv_obtain_msgcode.setEnabled(true); // 启用按钮
            tv_obtain_msgcode.setClickable(true); // 启用点击
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any pending ticks so the timer no longer updates the label after the screen is
        // destroyed.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
