package com.bytedance.sdk.dp.proguard.at;

/**
 * Stand-in for the drama content SDK's internals (not served here): text helpers.
 */
public final class g {

    /** The scene as given, trimmed; "" for null. */
    public static String b(String scene) {
        return scene == null ? "" : scene.trim();
    }
}
