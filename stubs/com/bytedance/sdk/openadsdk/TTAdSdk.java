package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt here): it keeps the app's site id and
 * reports its start as done on the main thread. It shows no ads.
 */
public final class TTAdSdk {

    public interface InitCallback {
        void success();
    }

    private static String siteId;

    public static void init(Context context, String siteId, InitCallback callback) {
        TTAdSdk.siteId = siteId;
        new Handler(Looper.getMainLooper()).post(callback::success);
    }
}
