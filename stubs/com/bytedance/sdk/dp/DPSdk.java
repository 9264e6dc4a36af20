package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * Stand-in for the drama content SDK (not served here; its content comes from its maker's server).
 * It starts only when init could read the settings file from the app's assets.
 */
public final class DPSdk {

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }

    private static final IDPWidgetFactory FACTORY = new DPWidgetFactoryImpl();
    private static String initError = "DPSdk.init was not called";
    private static boolean started;

    public static void init(Context context, String settingsFile, DPSdkConfig config) {
        try {
            new JSONObject(DPWidgetFactoryImpl.read(context.getAssets().open(settingsFile)));
            initError = null;
        } catch (Exception e) {
            initError = "cannot read " + settingsFile + ": " + e;
        }
    }

    public static void start(StartListener listener) {
        boolean success = initError == null;
        post(() -> {
            started = success;
            listener.onStartComplete(success, success ? "ok" : initError);
        });
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
