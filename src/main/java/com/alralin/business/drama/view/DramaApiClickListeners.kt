/*
 * Each listener reads its form fields when tapped, sends one request through DPSdk.factory() and
 * hands it a DramaApiCallback built by callback. That callback carries the episode, the unlock
 * index and the free and lock counts read from the form at that moment. The two category-driven
 * listeners first fetch the list through requestCategories. Blank or non-numeric fields fall back
 * to defaults instead of throwing.
 */
package com.alralin.business.drama.view

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast

import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.alralin.R

import kotlin.jvm.internal.Ref

/**
 * The text is trimmed, so " 12" parses as 12 and a field holding only spaces becomes empty.
 */
private fun EditText.input() = editableText.toString().trim()

/** Empty or non-numeric input gives the default, as the history button does for the unlock index. */
private fun EditText.intOr(default: Int) = input().toIntOrNull() ?: default

/**
 * Every call makes a new mutable holder, so no two callbacks ever share one.
 */
private fun ref(value: Int) = Ref.IntRef().apply { element = value }

/** The request's callback, its episode, unlock index and free/lock counts taken from the form. */
private fun callback(
    activity: DramaApiActivity,
    indexEt: EditText = activity.findViewById(R.id.et_drama_detail_index),
    unlockIndexEt: EditText = activity.findViewById(R.id.et_drama_detail_unlock_index)
) = DramaApiCallback(
    activity, ref(indexEt.intOr(1)), ref(unlockIndexEt.intOr(1)),
    ref(activity.findViewById<EditText>(R.id.et_free_set).intOr(5)),
    ref(activity.findViewById<EditText>(R.id.et_lock_set).intOr(2)), ref(0)
)

/** Asks for the categories; a failure is told as any request's is. */
private fun requestCategories(activity: DramaApiActivity, onCategories: (List<String>) -> Unit) {
    // The categories arrive through the SDK callback, so onCategories runs only on success and may
    // run after the click has returned.
    DPSdk.factory().requestDramaCategoryList(object : IDPWidgetFactory.DramaCategoryCallback {
        override fun onError(code: Int, msg: String?) = callback(activity).onError(code, msg)

        override fun onSuccess(categories: List<String>) = onCategories(categories)
    })
}

class CategoryFeedClickListener(private val activity: DramaApiActivity) : View.OnClickListener {
    override fun onClick(v: View?) = requestCategories(activity) {
        // Only the first category is used, with page 1 and 20 items; first() throws if the list
        // comes back empty.
        DPSdk.factory().requestDramaByCategory(it.first(), 1, 20, callback(activity))
    }
}

class AllDramaClickListener(private val activity: DramaApiActivity) : View.OnClickListener {
    /**
     * This uses page 1 with 20 items, like every listing request in this file.
     */
    override fun onClick(v: View?) = DPSdk.factory().requestAllDrama(1, 20, callback(activity))
}

class CategoryListClickListener(private val activity: DramaApiActivity) : View.OnClickListener {
    override fun onClick(v: View?) = requestCategories(activity) {
        // Three categories give one toast, "都市、古装、甜宠", which DramaTest checks.
        Toast.makeText(activity, it.joinToString("、"), Toast.LENGTH_LONG).show()
    }
}

/** Ids, comma separated; what is not a number is left out. */
class IdDramaClickListener(private val activity: DramaApiActivity, private val et: EditText) : View.OnClickListener {
    /**
     * "x, 1003,1002" gives [1003, 1002]. A blank or all non-numeric field gives an empty list,
     * which DramaTest expects to end in the failure toast.
     */
    override fun onClick(v: View?) = DPSdk.factory().requestDrama(
        et.input().split(",").mapNotNull { it.trim().toLongOrNull() }, callback(activity)
    )
}

class CategoryDramaClickListener(private val activity: DramaApiActivity, private val et: EditText) : View.OnClickListener {
    /**
     * The category is sent as typed, after trimming. In DramaTest an unknown category such as
     * "999" ends in the error path.
     */
    override fun onClick(v: View?) = DPSdk.factory().requestDramaByCategory(et.input(), 1, 20, callback(activity))
}

class SearchDramaClickListener(
    private val activity: DramaApiActivity, private val et: EditText, private val fuzzy: CheckBox
) : View.OnClickListener {
    /**
     * The fuzzy box is read at tap time, so toggling it affects the next search. With fuzzy off,
     * DramaTest finds a drama only by its full title.
     */
    override fun onClick(v: View?) =
        DPSdk.factory().searchDrama(et.input(), fuzzy.isChecked, 1, 20, callback(activity))
}

/** Opens the drama of the id at the episode index, with the unlock index. */
class DetailClickListener(
    private val activity: DramaApiActivity, private val idEt: EditText,
    private val indexEt: EditText, private val unlockIndexEt: EditText
) : View.OnClickListener {
    /**
     * A non-numeric id gives an empty list. The index fields go to the callback, so typing 3 and 5
     * opens episode 3 unlocked to 5.
     */
    override fun onClick(v: View?) = DPSdk.factory().requestDrama(
        listOfNotNull(idEt.input().toLongOrNull()), callback(activity, indexEt, unlockIndexEt)
    )
}
