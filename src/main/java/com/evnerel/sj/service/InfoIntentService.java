/*
 * Receives push-service callbacks and routes them into the app through static listeners on
 * BaseApp. A new client id is stored on clientIdListener and starts its login when one is
 * registered and not already logging in. A transmitted message that mentions an order number opens
 * OrderDetailsActivity. Any other message goes to messageReceiver and, after a delay, triggers a
 * home message refresh through the handler.
 */
package com.evnerel.sj.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.evnerel.sj.BaseApp;
import com.evnerel.sj.activity.OrderDetailsActivity;
import com.evnerel.sj.util.ActivityUtils;

/**
 * 个推服务
 */

public class InfoIntentService extends GTIntentService {

    private final long intervalMillis = 1200;
    private final int updateMessageWhat = 1002;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == updateMessageWhat) {

                // The receiver and its refreshable may both be unset, in which case the refresh is
                // skipped.
                if (BaseApp.messageReceiver != null && BaseApp.messageReceiver.refreshable != null){
                    BaseApp.messageReceiver.refreshable.loadHomeMsg();
                }
            }
            super.handleMessage(msg);
        }

    };

    public InfoIntentService() {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        // The loggingIn check keeps a repeated client id from starting a second login while one is
        // running.
        if (BaseApp.clientIdListener != null && !BaseApp.clientIdListener.loggingIn){
            BaseApp.clientIdListener.clientId = clientId;
            BaseApp.clientIdListener.login();
        }

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        // Decoded with the platform default charset.
        String data = new String(payload);
        if (data.contains("订单号")){
            // Example: a payload of 订单号:123 gives order id 123, the text after the first colon;
            // with no colon indexOf returns -1 and the whole payload becomes the id.
            String orderId = data.substring(data.indexOf(":") + 1);
            ActivityUtils.startActivity(new Intent(BaseApp.appContext, OrderDetailsActivity.class)
                    .putExtra("ORDER_ID",orderId));
        }else {
            if (BaseApp.messageReceiver != null){
                BaseApp.messageReceiver.onMessage(data);
            }

            // Each plain message queues its own refresh 1200 ms later, so several messages in
            // quick succession each cause a refresh.
            handler.sendEmptyMessageDelayed(updateMessageWhat, intervalMillis);
        }

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage message) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage message) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage message) {
    }


    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }
}
