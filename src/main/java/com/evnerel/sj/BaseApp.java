/*
 * Holds process-wide statics: the application instance and its context, set once in onCreate, plus
 * references to live screens, which MainActivity sets and clears for itself, so other code can
 * reach a screen without being handed one.
 */
package com.evnerel.sj;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.evnerel.sj.activity.LoginActivity;
import com.evnerel.sj.activity.MainActivity;

/**
 * 应用入口：保存全局 Context 与推送回调要找的界面
 */
public class BaseApp extends Application {
    public static Context appContext;
    public static BaseApp instance;
    /** 正在登录的界面，推送 SDK 的 clientId 到达后由它登录 */
    public static LoginActivity clientIdListener;
    /** 主界面，修改密码成功后被关闭 */
    public static Activity activity;
    /** 主界面，接收推送消息 */
    public static MainActivity messageReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so both fields are set by the
        // time a screen reads them.
        instance = this;
        appContext = getApplicationContext();
    }
}
