package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

/**
 * Stand-in for the Getui push SDK's PushManager (not served): no push server. Once initialized
 * and given the app's intent service, it creates that service, hands it a client id, and passes
 * it each payload given to {@link #deliver}, posted to the main looper.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private String clientId;
    private Class<? extends GTIntentService> serviceClass;
    private GTIntentService service;
    private Context appContext;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public <T extends Service> void initialize(Context context, Class<T> pushServiceClass) {
        if (clientId == null) {
            // The id is made locally from a random UUID with its dashes removed, unlike the Getui
            // SDK, which receives its client id from the push server.
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        connect(context);
    }

    public <T extends GTIntentService> void registerPushIntentService(Context context, Class<T> intentServiceClass) {
        if (serviceClass != intentServiceClass) {
            serviceClass = intentServiceClass;
            service = null;
        }
        connect(context);
    }

    /** The client id, or null before initialize. */
    public String getClientid(Context context) {
        return clientId;
    }

    /** Delivers a transmit message with this payload to the registered intent service. */
    public void deliver(Context context, byte[] payload) {
        connect(context);
        final GTIntentService target = service;
        final GTTransmitMessage message = new GTTransmitMessage(payload);
        if (target != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    target.onReceiveMessageData(appContext, message);
                }
            });
        }
    }

    /** Creates the registered service for this app once both calls were made, and gives it the client id. */
    private void connect(Context context) {
        if (clientId == null || serviceClass == null || (service != null && appContext == context.getApplicationContext())) {
            return;
        }
        appContext = context.getApplicationContext();
        try {
            service = serviceClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        service.attach(appContext);
        final GTIntentService target = service;
        post(new Runnable() {
            @Override
            public void run() {
                target.onReceiveClientId(appContext, clientId);
            }
        });
    }

    private void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
