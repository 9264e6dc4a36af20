/*
 * Lets callers start the ad SDK with a plain function, which runs whenever the SDK calls back.
 */
package com.alralin

import android.content.Context

import com.bytedance.sdk.openadsdk.TTAdSdk

object AdSDKHelper {

    /**
     * Starts the ad SDK for the site id; callback runs once that start is done.
     */
    fun init(context: Context, siteId: String, callback: () -> Unit) {
        TTAdSdk.init(context, siteId) { callback() }
    }
}
