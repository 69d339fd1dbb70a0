/*
 * Handles phone-and-password sign-in and automatic sign-in for a remembered account. Both paths go
 * through initPush, which starts the push SDK and calls login only when a push client id is
 * already stored; otherwise it only shows the progress dialog. While the activity lives it is held
 * in the static BaseApp.clientIdListener. login sends the phone number, an upper-case MD5 digest
 * of the password (or the stored digest), the client type and the push id as one signed query
 * value to ymd0001.json. On success it saves the account details in PrefsHelper and moves to
 * MainActivity.
 */
package com.evnerel.sj.activity;

import android.content.Intent;
import android.os.Bundle;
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

import com.igexin.sdk.PushManager;
import com.evnerel.sj.BaseApp;
import com.evnerel.sj.R;
import com.evnerel.sj.activity.base.BaseActivity;
import com.evnerel.sj.apiService.ApiRequest;
import com.evnerel.sj.entity.LoginEntity;
import com.evnerel.sj.service.InfoIntentService;
import com.evnerel.sj.service.InformationService;
import com.evnerel.sj.util.Logger;
import com.evnerel.sj.util.Md5Utils;
import com.evnerel.sj.util.ParamsSigner;
import com.evnerel.sj.util.PasswordValidator;
import com.evnerel.sj.util.PhoneUtils;
import com.evnerel.sj.util.PrefsHelper;
import com.evnerel.sj.util.RetrofitHelper;
import com.evnerel.sj.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity { // 登录
    @BindView(R.id.tv_login_login)
    TextView tv_login_login;
    @BindView(R.id.cb_login_show_password)
    CheckBox cb_login_show_password;
    @BindView(R.id.et_login_pwd)
    EditText et_login_pwd;
    @BindView(R.id.iv_login_clean)
    ImageView iv_login_clean;
    @BindView(R.id.et_phone)
    EditText et_phone;

    /**
     * True from the start of login until its onFinish callback; this class only writes it, and it
     * is public like clientId and login.
     */
    public boolean loggingIn = false;
    /**
     * Push client id sent as GETUI_TOKEN; initPush takes it from preferences, or from the SDK when
     * nothing is stored.
     */
    public String clientId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void loadData() {
        BaseApp.clientIdListener = this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        //隐藏密码与明文显示的切换
        cb_login_show_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_login_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_login_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        //判断当前是否登录过：只回填手机号，密码不回填
        boolean login_flag = PrefsHelper.getInstance().get("LoginKeys_login_flag", false);
        if (login_flag) {
            String user = PrefsHelper.getInstance().get("LoginKeys_login_user", "");
            et_phone.setText(user);
            initPush();
        }

    }

    @OnClick({R.id.iv_login_clean, R.id.tv_login_findpwd, R.id.tv_login_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_login_clean: // 清除密码
                et_login_pwd.setText("");
                break;
            case R.id.tv_login_findpwd: // 找回密码
                startActivity(new Intent(this, FindPasswordActivity.class).putExtra("title", "找回密码"));
                break;
            case R.id.tv_login_login: // 去登录
                String msg = "";
                // Checks stop at the first failure, in this order: empty phone, bad phone format,
                // empty password, password rules; only when all pass does initPush start the
                // sign-in, and msg stays empty so no toast shows.
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    msg = "请输入手机号码";
                } else if (!PhoneUtils.isPhoneNumber(et_phone.getText().toString())) {
                    msg = "请输入正确的手机号码";
                } else if (TextUtils.isEmpty(et_login_pwd.getText().toString())) {
                    msg = "请输入密码";
                } else if (!PasswordValidator.isValid(et_login_pwd.getText().toString())) {
                    msg = "请输入6-18位，字母+数字组成的密码";
                } else {
                    initPush();
                }
                if (!TextUtils.isEmpty(msg))
                    ToastUtil.showText(msg);
                break;
        }
    }

    //初始化推送
    private void initPush() {
        // 初始化个推
        clientId = PrefsHelper.getInstance().get("LoginKeys_cid", "");
        PushManager.getInstance().initialize(this.getApplicationContext(), InformationService.class);

        // 注册接口服务，用来接收处理返回的数据
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), InfoIntentService.class);

        // With no stored cid, the id is read from the SDK but login is not called from here; the
        // dialog is left showing.
        if (TextUtils.isEmpty(clientId)) {
            //获取cid
            clientId = PushManager.getInstance().getClientid(this);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } else {
            login();
        }
    }

    public void login() {// 登录
        loggingIn = true;
        Logger.error("@#￥#####" + clientId);
        Map<String, Object> params = new HashMap<>();
        params.put("USRMP", et_phone.getText().toString());
        String pwd = et_login_pwd.getText().toString();
        // 记住的登录：密码框为空时用保存的摘要
        boolean remembered = pwd.isEmpty() && PrefsHelper.getInstance().get("LoginKeys_login_flag", false);
        params.put("USRPWD", remembered ? PrefsHelper.getInstance().get("LoginKeys_login_pwd", "") : Md5Utils.md5(pwd).toUpperCase());
        params.put("CLIENTTYPE", "ARDAPP");
        params.put("GETUI_TOKEN", clientId);
        // The signature is computed before the network check, and only the signature goes into the
        // URL.
        String sign = ParamsSigner.sign(params);
        if (!RetrofitHelper.isNetworkAvailable(this)) {
            ToastUtil.showResource(R.string.net_error);
            return;
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        RetrofitHelper.execute(new ApiRequest.Builder()
                        .setUrl("ymd0001.json?sText=" + sign)
                        .setMethod(ApiRequest.HttpMethod.GET)
                        .build()
                , LoginEntity.class, new RetrofitHelper.ApiCallback<LoginEntity>() {
                    @Override
                    public void onFinish() {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Whatever the outcome, loggingIn is cleared here together with the
                        // dialog.
                        loggingIn = false;
                    }

                    @Override
                    public void onSuccess(LoginEntity info) {
                        if (TextUtils.equals("000000", info.getRSPCOD())) { // 登录成功
                            PrefsHelper.getInstance().put("LoginKeys_user_account", info.getUSRMP()); // 账户
                            PrefsHelper.getInstance().put("LoginKeys_usrdoor_name", info.getUSRDOOR_NAME()); // 商户名称
                            PrefsHelper.getInstance().put("LoginKeys_usr_name", info.getUSR_NAME());
                            PrefsHelper.getInstance().put("LoginKeys_codeurl", info.getCODEURL()); // 二维码地址
                            PrefsHelper.getInstance().put("LoginKeys_legan_name", info.getLEGAN_NAME());
                            PrefsHelper.getInstance().put("LoginKeys_tot_conamt", info.getTOT_CONAMT()); // 首页缓存的今日汇总
                            PrefsHelper.getInstance().put("LoginKeys_tot_original_amt", info.getTOT_ORIGINAL_AMT());
                            PrefsHelper.getInstance().put("LoginKeys_tot_num", info.getTOT_NUM());
                            PrefsHelper.getInstance().put("LoginKeys_tot_eval_num", info.getTOT_EVAL_NUM());
                            PrefsHelper.getInstance().put("LoginKeys_login_flag", true);
                            PrefsHelper.getInstance().put("LoginKeys_login_user", et_phone.getText().toString());
                            // params.get returns the digest that was actually sent, so the next
                            // remembered login repeats it exactly.
                            PrefsHelper.getInstance().put("LoginKeys_login_pwd", params.get("USRPWD")); // 只存摘要，不存明文
                            // finish() takes the login screen off the back stack after
                            // MainActivity starts.
                            startActivity(new Intent(LoginActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            finish();
                        } else { // 登录失败
                            ToastUtil.showText(info.getRSPMSG());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                }
        );
    }

    @Override
    protected void onDestroy() {
        // Setting the static listener to null stops BaseApp from holding this destroyed activity;
        // the dialog is dismissed before super.onDestroy so that it does not outlive the window.
        BaseApp.clientIdListener = null;
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
