package shared

import android.app.Activity
import android.view.View
import o.makeGone as makeViewGone
import o.setVisibleOrGone as setViewVisibleOrGone
import o.show as showView

// The list screens' names for the view helpers in o/ViewExtensions.kt.

fun setVisibleOrGone(view: View, visible: Boolean) = view.setViewVisibleOrGone(visible)

@JvmName("setVisibleOrGoneOn")
fun View.setVisibleOrGone(visible: Boolean) = setViewVisibleOrGone(visible)

fun makeGone(view: View) = view.makeViewGone()

fun show(view: View) = view.showView()

/** Hides the soft keyboard; does nothing without an activity. */
fun Activity?.hideKeyboardFromActivity() {
    this?.let { KeyboardHelper.hideKeyboardFromActivity(it) }
}
