/*
 * Animator listener that shows a text view when an animation starts if the view is meant to be
 * visible. If it is meant to be hidden, it hides the view and clears its click listener when the
 * animation ends.
 */
package com.prirero.android.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView

class IconSizeListener internal constructor(
    private val isVisible: Boolean,
    private val view: TextView,
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        // Showing at the start and hiding only at the end keeps the view on screen for the whole
        // animation in both directions.
        if (isVisible) {
            view.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (isVisible.not()) {
            view.visibility = View.GONE
            view.setOnClickListener(null)
        }
    }
}
