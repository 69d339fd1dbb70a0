/*
 * Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves: just the members the
 * app calls. There is no push server here: the client id is made on this install and kept, and
 * deliverMessage plays the push server's part for tests and tries.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {
    private static final String PREFS_NAME = "getui_standin";
    private static PushManager instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Class<? extends GTIntentService> intentServiceClass;
    private GTIntentService intentService;

    public static PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /** Starts the app's push service class. */
    public void initialize(Context context, Class<?> pushServiceClass) {
        context.startService(new Intent(context, pushServiceClass));
    }

    /** Keeps the app's GTIntentService class and, as the connected push service does, hands it this install's client id. */
    public void registerPushIntentService(final Context context, Class<? extends GTIntentService> serviceClass) {
        if (serviceClass != intentServiceClass) {
            intentServiceClass = serviceClass;
            intentService = null;
        }
        final String clientId = getClientid(context);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                intentService(context).onReceiveClientId(context.getApplicationContext(), clientId);
            }
        });
    }

    /** This install's client id: made once, then kept. */
    public String getClientid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String clientId = prefs.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", clientId).commit();
        }
        return clientId;
    }

    /** The push server's part: delivers a transmitted payload to the registered GTIntentService on the main looper. */
    public void deliverMessage(final Context context, final byte[] payload) {
        final GTTransmitMessage message = new GTTransmitMessage(payload);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                intentService(context).onReceiveMessageData(context.getApplicationContext(), message);
            }
        });
    }

    /**
     * The service is made with newInstance and only given the application context, so its onCreate
     * never runs, unlike a service that Android starts through startService.
     */
    private GTIntentService intentService(Context context) {
        if (intentService == null) {
            try {
                intentService = intentServiceClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + intentServiceClass, e);
            }
            intentService.attach(context.getApplicationContext());
        }
        return intentService;
    }
}
