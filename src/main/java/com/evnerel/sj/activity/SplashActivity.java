/*
 * Runs the splash flow. loadData calls checkVersion, which asks the server for the latest version.
 * Every outcome except confirming an update or declining a forced one posts jumpMessageWhat after
 * splashDelayMillis. The handler then requests storage permission, asking again until it is
 * granted. enterNextPage opens the guide on the first launch and the login screen otherwise, then
 * finishes.
 */
package com.evnerel.sj.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evnerel.sj.PermissionHelper;
import com.evnerel.sj.R;
import com.evnerel.sj.activity.base.BaseActivity;
import com.evnerel.sj.apiService.ApiRequest;
import com.evnerel.sj.entity.VersionMsgBean;
import com.evnerel.sj.service.DownloadService;
import com.evnerel.sj.util.AppUtil;
import com.evnerel.sj.util.Dialogs;
import com.evnerel.sj.util.ParamsSigner;
import com.evnerel.sj.util.PrefsHelper;
import com.evnerel.sj.util.RetrofitHelper;
import com.evnerel.sj.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * welcome页
 */
public class SplashActivity extends BaseActivity {
    /**
     * Only messages with this id start the permission check.
     */
    private final int jumpMessageWhat = 1002;
    /**
     * 1500 ms delay before leaving the splash.
     */
    private final long splashDelayMillis = 1500l;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == jumpMessageWhat) {
                checkStoragePermission();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * onConfirm starts DownloadService with the APK URL and posts no jump, so the splash stays.
     * When cancelled, force "1" finishes the activity; any other value continues after the delay.
     */
    private void showUpdateDialog(final String force, final String apkurl) {
        Dialogs.showActionDialog(SplashActivity.this, "发现新版本，现在去安装？", new Dialogs.DialogActionListener() {
            @Override
            public void onConfirm() {
                Intent updateService = new Intent(SplashActivity.this, DownloadService.class);
                updateService.putExtra("download_url", apkurl);//传递URL
                startService(updateService);


            }

            @Override
            public void onCancel() {
                if (TextUtils.equals(force, "1")) {
                    finish();
                    return;
                }
                handler.sendEmptyMessageDelayed(jumpMessageWhat, splashDelayMillis);
            }
        });
    }

    private void checkStoragePermission() {
        PermissionHelper.getInstance().requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted(String permission) {
                enterNextPage();
            }

            @Override
            public void onDenied(String permission) {
                // A denial asks again, so the flow never moves on without the permission.
                checkStoragePermission();
            }
        });
    }


    private void enterNextPage() {
        // The flag defaults to true when absent and is set to false right after the guide opens,
        // so later launches go to login.
        if (PrefsHelper.getInstance().get("LoginKeys_first_entry", true)) {
            startActivity(new Intent(SplashActivity.this, GuideActivity.class));
            PrefsHelper.getInstance().put("LoginKeys_first_entry", false);
        } else {
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
        }
        // The PermissionHelper instance is released before this activity finishes.
        PermissionHelper.release();
        finish();
    }

    private void checkVersion() {
        Map<String, Object> params = new HashMap<>();
        // The app name and the channel are signed together, and the result is sent as sText.
        params.put("APPNAME", "易买单管家");
        params.put("CHANNELTYPE", "ARDAPP");
        String sign = ParamsSigner.sign(params);
        // When offline, the check is skipped and the flow continues after the usual delay.
        if (!RetrofitHelper.isNetworkAvailable(this)) {
            ToastUtil.showResource(R.string.net_error);
            handler.sendEmptyMessageDelayed(jumpMessageWhat, splashDelayMillis);
            return;
        }
        if (!progressDialog.isShowing())
            progressDialog.show();
        RetrofitHelper.execute(new ApiRequest.Builder()
                .setUrl("ymd0012.json?sText=" + sign)
                .setMethod(ApiRequest.HttpMethod.GET)
                .build(), VersionMsgBean.class, new RetrofitHelper.ApiCallback<VersionMsgBean>() {
            @Override
            public void onFinish() {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onSuccess(VersionMsgBean result) {
                if (TextUtils.equals("000000", result.getRSPCOD())) {
                    int versionCode = AppUtil.getVersionCode(SplashActivity.this);
                    // A server VERCODE of 5 against installed 4 shows the dialog; equal or lower
                    // continues. A non-numeric VERCODE makes parseInt throw.
                    if (Integer.parseInt(result.getVERCODE()) > versionCode) {
                        showUpdateDialog(result.getFORCED_UPDATE(), result.getAPKURL());
                    } else {
                        handler.sendEmptyMessageDelayed(jumpMessageWhat, splashDelayMillis);
                    }
                } else if (TextUtils.equals("000001", result.getRSPCOD())) {
                    handler.sendEmptyMessageDelayed(jumpMessageWhat, splashDelayMillis);
                } else {
                    ToastUtil.showText(result.getRSPMSG());
                    handler.sendEmptyMessageDelayed(jumpMessageWhat, splashDelayMillis);
                }

            }

            // A failed request also continues to the next page after the delay.
            @Override
            public void onError(String msg) {
                handler.sendEmptyMessageDelayed(jumpMessageWhat, splashDelayMillis);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void loadData() {
        checkVersion();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
