/*
 * The SDK's drama detail fragment becomes the whole content view. The drama and the entry source
 * come from static companion fields that callers set before starting the activity, and the
 * per-launch settings come from intent extras with defaults. Each drama the detail listener
 * reports is saved as JSON in the "alralin_demo" preferences, where DramaApiActivity reads the
 * history back.
 */
package com.alralin.business.drama.view

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.alralin.business.drama.view.DramaApiActivity.Companion.KEY_DRAMA_HISTORY

import org.json.JSONObject

/**
 * Plays the drama handed over by setOuterDrama, at its index, in the SDK's detail widget, with
 * the settings that the intent's extras carry. Each played episode becomes the history.
 */
class DramaApiDetailActivity : AppCompatActivity() {

    companion object {
        /**
         * The field is static, so it outlives any one activity. A launch without setOuterDrama
         * reuses the last drama, or finishes at once if none was ever set.
         */
        private var drama: DPDrama? = null
        /**
         * Like drama, this keeps its last value across launches and stays DEFAULT until
         * setEnterFrom is called.
         */
        private var from = DPWidgetDramaDetailParams.DPDramaEnterFrom.DEFAULT

        @JvmStatic
        fun setOuterDrama(outerDrama: DPDrama?) {
            drama = outerDrama
        }

        @JvmStatic
        fun setEnterFrom(enterFrom: DPWidgetDramaDetailParams.DPDramaEnterFrom) {
            from = enterFrom
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no drama there is nothing to show, so the activity finishes before any view is set.
        val d = drama ?: return finish()
        title = d.title
        // The mode falls back to "common". The free and lock defaults, 5 and 2, match callback's
        // form defaults, so missing extras act like empty form fields.
        val config = DPDramaDetailConfig.obtain(intent.getStringExtra(DramaApiActivity.KEY_DRAMA_MODE) ?: "common")
            .freeSet(intent.getIntExtra(DramaApiActivity.KEY_DRAMA_FREE_SET, 5))
            .lockSet(intent.getIntExtra(DramaApiActivity.KEY_DRAMA_LOCK_SET, 2))
            .infiniteScrollEnabled(intent.getBooleanExtra(DramaApiActivity.KEY_DRAMA_INFINITE_SCROLL_ENABLED, false))
            .customReportEnabled(intent.getBooleanExtra(DramaApiActivity.KEY_DRAMA_CUSTOM_REPORT_ENABLED, false))
            .hideLeftTopTips(intent.getBooleanExtra(DramaApiActivity.KEY_DRAMA_HIDE_LEFT_TOP_TIPS, false))
        val params = DPWidgetDramaDetailParams.obtain()
            .drama(d)
            .unlockIndex(intent.getIntExtra(DramaApiActivity.KEY_DRAMA_UNLOCK_INDEX, 1))
            .currentDuration(intent.getIntExtra(DramaApiActivity.KEY_DRAMA_CURRENT_DURATION, 0))
            .from(from)
            .detailConfig(config)
            .listener { saveHistory(it) }
        // commitNow attaches the fragment before onCreate returns. Using android.R.id.content
        // means no layout is inflated.
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, DPSdk.factory().createDramaDetail(params).fragment)
            .commitNow()
    }

    /** Stores the drama in the keys that DramaApiActivity.getHistory reads. */
    private fun saveHistory(d: DPDrama) {
        // Each save overwrites the one history string, so only the last reported drama is kept.
        // Playing episode 3 stores "index":3, which DramaTest reads back as CurrentIndex:3.
        val json = JSONObject().put("id", d.id).put("status", d.status).put("total", d.total)
            .put("title", d.title).put("cover_image", d.coverImage).put("index", d.index)
            .put("class", d.type).put("desc", d.desc).put("script_author", d.scriptAuthor)
            .put("script_name", d.scriptName)
        getSharedPreferences("alralin_demo", Context.MODE_PRIVATE).edit()
            .putString(KEY_DRAMA_HISTORY, json.toString()).apply()
    }
}
