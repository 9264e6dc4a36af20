/*
 * Sets up and starts the content SDK once, when the application starts. init calls initDp and
 * catches any exception, so a setup failure is printed and does not end startup. initDp reads a
 * large-font preference and builds the SDK config from the mutable newUser, disableABTest and
 * aliveSec values, so these must be set before init runs. It then initialises the SDK and starts
 * it. The start callback stores the result in isDPStarted and sends a DPStartEvent on Bus.
 */
package com.alralin.business.media.init

import android.app.Application
import android.content.Context

import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.bytedance.sdk.dp.IDPPrivacyController
import com.alralin.common.utility.bus.Bus
import com.alralin.common.utility.bus.event.DPStartEvent

object MediaInitHelper {

    const val TAG = "MediaInitHelper"

    /**
     * Stays false until the start callback reports success, and also stays false if the start
     * fails.
     */
    var isDPStarted = false

    var newUser = false
    var disableABTest = false
    var aliveSec = 0

    @JvmField
    var isTeenMode: Boolean = false

    fun init(application: Application) {
        try {
            initDp(application)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initDp(application: Application) {
        // If the preference is missing, this gives false and the normal font style.
        val isXLFont = application.getSharedPreferences("sp_dpsdk", Context.MODE_PRIVATE)
            ?.getBoolean("sp_key_xl_font",false) ?: false

        val builder = DPSdkConfig.Builder()
            .debug(true)
            .disableABTest(disableABTest)
            .newUser(newUser)
            .aliveSeconds(aliveSec)
            .fontStyle(if (isXLFont) DPSdkConfig.ArticleDetailListTextStyle.FONT_XL
            else DPSdkConfig.ArticleDetailListTextStyle.FONT_NORMAL)

        builder.luckConfig(DPSdkConfig.LuckConfig()
            .application(application)
            .enableLuck(false)
        )

        val dpConfig = builder.build()

        // This anonymous subclass overrides nothing, so the base class behaviour applies.
        dpConfig.privacyController = object : IDPPrivacyController() {
        }


        DPSdk.init(
            application,
            "SDK_Setting_5433879.json",
            dpConfig
        )

        // Record whether the SDK finished starting, and tell those waiting for it
        DPSdk.start { isSuccess, _ ->
            isDPStarted = isSuccess
            Bus.getInstance().sendEvent(DPStartEvent(isSuccess))
        }
    }


}
