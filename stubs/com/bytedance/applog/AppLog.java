package com.bytedance.applog;

import android.content.Context;

/**
 * Stand-in for the analytics SDK (not served here): it keeps the config and sends nothing.
 */
public final class AppLog {

    private static InitConfig config;

    public static void init(Context context, InitConfig config) {
        AppLog.config = config;
    }
}
