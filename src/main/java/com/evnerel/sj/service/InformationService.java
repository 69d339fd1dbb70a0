/*
 * A started-only service: onBind returns null, so no client can bind to it.
 */
package com.evnerel.sj.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推推送服务，由 PushManager.initialize 启动；消息经 InfoIntentService 处理
 */
public class InformationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
