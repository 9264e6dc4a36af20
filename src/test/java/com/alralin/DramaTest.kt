/*
 * Robolectric tests of the drama API screen fill its form fields, tap its buttons and check which
 * detail screen opens and what it shows. request taps a button and runs idle so posted work
 * finishes. If an activity was started, it opens that as DramaApiDetailActivity and returns the
 * first two text lines joined by "|". The expected titles and episode counts come from the drama
 * data answered in the test environment.
 */
package com.alralin

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.alralin.business.drama.view.DramaApiActivity
import com.alralin.business.drama.view.DramaApiDetailActivity
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.bytedance.sdk.dp.proguard.y.SingleCardRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DramaTest {

    /**
     * JUnit makes a new test object per test, and api builds the screen on first use, so each test
     * starts from a fresh screen.
     */
    private val screen = Robolectric.buildActivity(DramaApiActivity::class.java)
    private val api by lazy { screen.setup().get() }

    private fun type(id: Int, text: String) = api.findViewById<EditText>(id).setText(text)

    /** Taps the button and gives the first two lines of the detail it opened, or null. */
    private fun request(button: Int): String? {
        api.findViewById<View>(button).performClick()
        idle()
        // Two lines limit the check to the title and the episode line, for example "逆袭人生|第1集 /
        // 共60集".
        return started()?.let { open(DramaApiDetailActivity::class.java, it).second.toString().lines().take(2).joinToString("|") }
    }

    @Test
    fun eachRequestOpensTheFirstDramaItFinds() {
        // The all-drama listing and the first category's feed both open the same first drama.
        assertEquals("逆袭人生|第1集 / 共60集", request(R.id.btn_request_all_drama))
        assertEquals("逆袭人生|第1集 / 共60集", request(R.id.btn_request_category_feed))
        // IdDramaClickListener drops the non-numeric "x", leaving ids 1003 and 1002.
        type(R.id.et_drama_ids, "x, 1003,1002")
        assertEquals("长安月下|第1集 / 共40集", request(R.id.btn_request_id_drama))
        type(R.id.et_drama_category, "甜宠")
        assertEquals("甜蜜契约|第1集 / 共30集", request(R.id.btn_request_category_drama))
        type(R.id.et_drama_search, "千金")
        assertEquals("逆袭千金|第1集 / 共50集", request(R.id.btn_search_drama))
        // With fuzzy off only the full title matches, as the partial "神医" check at the end of the
        // next test shows.
        api.findViewById<CheckBox>(R.id.cb_search_fuzzy).isChecked = false
        type(R.id.et_drama_search, "都市神医")
        assertEquals("都市神医|第1集 / 共80集", request(R.id.btn_search_drama))
        // Listing categories opens no detail, so the toast checked next is its only result.
        assertNull(request(R.id.btn_request_category_list))
        assertEquals("都市、古装、甜宠", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun emptyOrUnknownInputIsRefused() {
        // Every form field that feeds a request is tried blank and with "999", which matches
        // nothing.
        for ((field, button) in listOf(R.id.et_drama_ids to R.id.btn_request_id_drama,
                R.id.et_drama_category to R.id.btn_request_category_drama,
                R.id.et_drama_search to R.id.btn_search_drama,
                R.id.et_drama_detail_id to R.id.btn_enter_detail)) {
            for (text in listOf("", "999")) {
                type(field, text)
                // The toasts are reset so the toast checked below can only come from this tap.
                ShadowToast.reset()
                assertNull(request(button))
                assertEquals("请求失败", ShadowToast.getTextOfLatestToast())
            }
        }
        // With fuzzy off, a partial title finds no drama.
        api.findViewById<CheckBox>(R.id.cb_search_fuzzy).isChecked = false
        type(R.id.et_drama_search, "神医")
        assertNull(request(R.id.btn_search_drama))
    }

    @Test
    fun theDetailPlaysTheAskedEpisodeWhichBecomesTheHistory() {
        val history = api.findViewById<TextView>(R.id.tv_history)
        assertEquals("无历史记录", history.text)
        // With no history stored, the history button opens nothing.
        assertNull(request(R.id.btn_enter_history))
        api.findViewById<RadioButton>(R.id.rb_mode_specific).isChecked = true
        assertEquals(View.GONE, api.findViewById<View>(R.id.gl_mn).visibility)
        type(R.id.et_drama_detail_id, "1004")
        type(R.id.et_drama_detail_index, "3")
        type(R.id.et_drama_detail_unlock_index, "5")
        api.findViewById<View>(R.id.btn_enter_detail).performClick()
        idle()
        // The detail shows the typed episode 3 and unlock index 5.
        assertEquals("甜蜜契约\n第3集 / 共30集\n已解锁至第5集", open(DramaApiDetailActivity::class.java).second)
        // The history text changes only once the screen has been paused and resumed after the
        // detail saved episode 3.
        screen.pause().resume()
        assertEquals("Title:甜蜜契约 CurrentIndex:3", history.text)
        // The history button then reopens the drama at the saved episode 3.
        assertEquals("甜蜜契约|第3集 / 共30集", request(R.id.btn_enter_history))
    }

    @Test
    fun aSingleCardLoadsForItsSceneOrTheDefaultOne() {
        val scenes = mutableListOf<Any?>()
        // Any error fails the test. Each success must carry one drama and records the map's
        // "scene" value.
        val callback = object : IDPWidgetFactory.Callback {
            override fun onError(code: Int, msg: String?) = fail(msg)
            override fun onSuccess(list: List<DPDrama>, map: Map<String, Any>) {
                assertEquals(1, list.size)
                scenes.add(map["scene"])
            }
        }
        SingleCardRequest.create().load(null, callback, 1)
        SingleCardRequest.create().load(DPWidgetVideoSingleCardParams().apply { mScene = "feed" }, callback, 1)
        SingleCardRequest.create().load(DPWidgetVideoSingleCardParams().apply { mScene = " " }, callback, 1)
        // Results arrive through the looper, so nothing is recorded until idle runs.
        idle()
        // A null params and a blank scene both fall back to the same default scene, while "feed"
        // passes through unchanged.
        assertEquals(listOf("open_sv_daoliu_card", "feed", "open_sv_daoliu_card"), scenes)
    }
}
