/*
 * Screen for requesting short dramas: each request button gets its own click-listener object, and
 * two buttons open DramaApiDetailActivity directly. One opens by id; the other opens from a
 * history entry. The history entry is stored as JSON under KEY_DRAMA_HISTORY in preferences and
 * parsed by getHistory. onResume calls getHistory to refresh the history label, and the history
 * button calls it again to open that drama. The drama and the enter source reach the detail screen
 * through static setters, while the unlock index travels as an intent extra.
 */
package com.alralin.business.drama.view

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.GridLayout
import android.widget.RadioButton
import android.widget.TextView

import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.alralin.R
import com.alralin.common.utility.BaseApplication

import org.json.JSONObject

/**
 * 短剧接入
 */
class DramaApiActivity : AppCompatActivity() {

    companion object {

        private const val TAG = "DramaApiActivity"

        /**
         * Most of these keys name intent extras read by the detail screen.
         */
        const val KEY_DRAMA_MODE = "key_drama_mode"

        const val KEY_DRAMA_CUSTOM_REPORT_ENABLED = "key_drama_custom_report_enabled"

        const val KEY_DRAMA_HIDE_LEFT_TOP_TIPS = "key_drama_hide_left_top_tips"

        const val KEY_DRAMA_INFINITE_SCROLL_ENABLED = "key_drama_infinite_scroll_enabled"

        const val KEY_DRAMA_FREE_SET = "key_drama_free_set"

        const val KEY_DRAMA_LOCK_SET = "key_drama_lock_set"

        const val KEY_DRAMA_UNLOCK_INDEX = "key_drama_unlock_index"

        const val KEY_DRAMA_CURRENT_DURATION = "drama_current_duration"

        /**
         * Used only as a preferences key by getHistory, never as an intent extra.
         */
        const val KEY_DRAMA_HISTORY = "drama_history"
    }

    /**
     * This is the same "alralin_demo" preferences file that KEY_DRAMA_HISTORY is read from in
     * getHistory.
     */
    private val sp: SharedPreferences = BaseApplication.getInstance().getSharedPreferences("alralin_demo", Context.MODE_PRIVATE)
    /**
     * Assigned in onCreate and read in onResume.
     */
    private var historyTv: TextView? = null

    private var isInited = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.drama_activity_api)

        // Reacts only to this button's own checked changes, so selecting a sibling radio unchecks
        // it and hides the grid.
        findViewById<RadioButton>(R.id.rb_mode_common).setOnCheckedChangeListener { _, isChecked ->
            val mnGl: GridLayout = findViewById(R.id.gl_mn)
            mnGl.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        findViewById<Button>(R.id.btn_request_category_feed).setOnClickListener(CategoryFeedClickListener(this))

        findViewById<Button>(R.id.btn_request_all_drama).setOnClickListener(AllDramaClickListener(this))

        findViewById<Button>(R.id.btn_request_category_list).setOnClickListener(CategoryListClickListener(this))

        findViewById<Button>(R.id.btn_request_id_drama).setOnClickListener(IdDramaClickListener(this, findViewById(R.id.et_drama_ids)))

        findViewById<Button>(R.id.btn_request_category_drama).setOnClickListener(CategoryDramaClickListener(this, findViewById(R.id.et_drama_category)))

        val etSearch = findViewById<EditText>(R.id.et_drama_search)
        val cbSearch = findViewById<CheckBox>(R.id.cb_search_fuzzy)
        findViewById<Button>(R.id.btn_search_drama).setOnClickListener(SearchDramaClickListener(this, etSearch, cbSearch))

        val idEt = findViewById<EditText>(R.id.et_drama_detail_id)
        val indexEt = findViewById<EditText>(R.id.et_drama_detail_index)
        val unlockIndexEt = findViewById<EditText>(R.id.et_drama_detail_unlock_index)
        findViewById<Button>(R.id.btn_enter_detail).setOnClickListener(DetailClickListener(this, idEt, indexEt, unlockIndexEt))

        historyTv = findViewById(R.id.tv_history)
        findViewById<Button>(R.id.btn_enter_history).setOnClickListener {
            // Does nothing when getHistory finds no valid entry.
            getHistory()?.apply {
                var unlockIndex = 1
                // Empty or non-numeric text falls back to 1, so "abc" gives 1 and "3" gives 3;
                // negative text such as "-2" is kept as it is.
                try {
                    unlockIndex = Integer.parseInt(unlockIndexEt.editableText.toString())
                } catch (e: Exception) {
                    unlockIndex = 1
                }

                val intent = Intent(this@DramaApiActivity, DramaApiDetailActivity::class.java)
                // The drama and enter source go through static setters, not the intent, so they
                // must be set before startActivity.
                DramaApiDetailActivity.setOuterDrama(this)
                DramaApiDetailActivity.setEnterFrom(DPWidgetDramaDetailParams.DPDramaEnterFrom.DEFAULT)
                // Unlike the request callback, this path passes only the unlock index, without
                // mode, free/lock sets, duration or checkbox flags.
                intent.putExtra(KEY_DRAMA_UNLOCK_INDEX, unlockIndex)
                startActivity(intent)
            }
        }
    }


    /**
     * Re-reads history each time the screen returns to the foreground, so an entry written while
     * another screen was shown appears here.
     */
    override fun onResume() {
        super.onResume()
        getHistory()?.apply {
            historyTv?.text = String.format("Title:%s CurrentIndex:%d", title, index)
        } ?: apply {
            historyTv?.text = "无历史记录"
        }
    }

    /**
     * Null or empty preference text yields null without parsing.
     */
    private fun getHistory(): DPDrama? {
        val hjson = sp.getString(KEY_DRAMA_HISTORY, null)?.takeIf { it.isNotEmpty() }
        var hdrama: DPDrama? = null
        if (hjson != null) {
            val jo = JSONObject(hjson)
            val d = DPDrama()
            // opt getters give 0 or "" for missing fields, and index defaults to 1; the type comes
            // from the "class" key.
            d.id = jo.optLong("id")
            d.status = jo.optInt("status")
            d.total = jo.optInt("total")
            d.title = jo.optString("title")
            d.coverImage = jo.optString("cover_image")
            d.index = jo.optInt("index", 1)
            d.type = jo.optString("class")
            d.desc = jo.optString("desc")
            d.scriptAuthor = jo.optString("script_author")
            d.scriptName = jo.optString("script_name")
            // For example, {"id":5,"total":0} gives null, while {"id":5,"total":20} without an
            // index gives a drama at index 1.
            if (d.id > 0 && d.total > 0) {
                hdrama = d
            } else {
                hdrama = null
            }
        }
        return hdrama
    }

}
