/*
 * Handles the result of a drama request. Failure shows a toast and logs the code and message.
 * Success takes the first drama, gives it the requested episode index, and opens
 * DramaApiDetailActivity. The drama is handed over through static setters; the extras come from
 * the Ref holders and the current state of the activity's radio button and checkboxes. Because the
 * values sit in Ref.IntRef boxes, they are read when the response arrives, not when the callback
 * is built.
 */
package com.alralin.business.drama.view

import android.content.Intent
import android.util.Log
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.Toast

import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.alralin.R

import kotlin.jvm.internal.Ref

/**
 * The IntRef boxes are read in onSuccess, so the caller may still change them after constructing
 * this callback.
 */
class DramaApiCallback(private val activity: DramaApiActivity, private val index: Ref.IntRef,
                       private val unlockIndex: Ref.IntRef, private val freeSet: Ref.IntRef,
                       private val lockSet: Ref.IntRef, private val duration: Ref.IntRef) : IDPWidgetFactory.DramaCallback {

    override fun onError(code: Int, msg: String?) {
        Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show()
        Log.d("DramaApiActivity", "request failed, code = $code, msg = $msg")
    }

    override fun onSuccess(dataList: List<DPDrama>?, info: MutableMap<String, Any>?) {
        Toast.makeText(activity, "请求成功", Toast.LENGTH_SHORT).show()
        // A null or empty list ends after the success toast, without opening anything.
        dataList?.ifEmpty { null }?.first()?.apply {
            Log.d("DramaApiActivity", "request success, $this")
            // Qualified this picks the callback's IntRef, overwriting the returned drama's own
            // index with the requested one.
            this.index = this@DramaApiCallback.index.element
            val intent = Intent(activity, DramaApiDetailActivity::class.java)
            DramaApiDetailActivity.setOuterDrama(this)
            DramaApiDetailActivity.setEnterFrom(DPWidgetDramaDetailParams.DPDramaEnterFrom.DEFAULT)
            intent.putExtra(DramaApiActivity.KEY_DRAMA_UNLOCK_INDEX, unlockIndex.element)
            // "specific" when the specific radio is checked, otherwise "common".
            intent.putExtra(DramaApiActivity.KEY_DRAMA_MODE, if (activity.findViewById<RadioButton>(R.id.rb_mode_specific).isChecked) "specific" else "common")
            intent.putExtra(DramaApiActivity.KEY_DRAMA_FREE_SET, freeSet.element)
            intent.putExtra(DramaApiActivity.KEY_DRAMA_LOCK_SET, lockSet.element)
            intent.putExtra(DramaApiActivity.KEY_DRAMA_CURRENT_DURATION, duration.element)
            intent.putExtra(DramaApiActivity.KEY_DRAMA_INFINITE_SCROLL_ENABLED, activity.findViewById<CheckBox>(R.id.cb_enable_infinite_scroll).isChecked)
            intent.putExtra(DramaApiActivity.KEY_DRAMA_CUSTOM_REPORT_ENABLED, activity.findViewById<CheckBox>(R.id.cb_enable_custom_report).isChecked)
            intent.putExtra(DramaApiActivity.KEY_DRAMA_HIDE_LEFT_TOP_TIPS, activity.findViewById<CheckBox>(R.id.cb_hide_left_top_tips).isChecked)
            activity.startActivity(intent)
        }
    }

}
