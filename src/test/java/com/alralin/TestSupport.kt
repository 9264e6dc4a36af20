/*
 * Robolectric helpers that open the activity of the last started intent and read what its first
 * content view shows: the text for a TextView, and the view itself otherwise.
 */
package com.alralin

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The intent of the activity that was started last, or null. */
fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/** Starts the activity that the intent names, as Android would, and gives its first content view. */
fun <T : Activity> open(type: Class<T>, intent: Intent? = started()): Pair<T, Any?> {
    val activity = Robolectric.buildActivity(type, intent).setup().get()
    // Runs the tasks posted to the main looper during setup, so their results are on screen before
    // the content view is read.
    idle()
    val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
    return activity to ((content as? TextView)?.text?.toString() ?: content)
}
