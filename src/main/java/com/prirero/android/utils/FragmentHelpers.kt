package com.prirero.android.utils

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.ImageLoader
import shared.KeyboardHelper

/** The app's local broadcast manager, reached from a fragment. */
fun Fragment.localBroadcastManager(): LocalBroadcastManager = LocalBroadcastManager.getInstance(requireContext())

/** Hides the soft keyboard of [activity]; [hide] false leaves it. */
fun hideKeyboard(activity: Activity?, hide: Boolean) {
    if (hide && activity != null) KeyboardHelper.hideKeyboardFromActivity(activity)
}

/** Hides the soft keyboard that [view] opened. */
fun hideKeyboard(activity: Activity?, view: View) {
    if (activity != null) KeyboardHelper.hideKeyboard(activity, view)
}

/** Loads [url] into [target]; nothing for a null url. */
fun loadImage(url: String?, target: ImageView) {
    if (url != null) ImageLoader.loadImageWithPlaceholder(url, target)
}
