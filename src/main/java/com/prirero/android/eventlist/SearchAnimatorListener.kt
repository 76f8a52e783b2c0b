/*
 * Finishes the search bar animation started by animateSearch. After closing, the search layout is
 * made gone. After opening, the back icon and the search, accounts and legal items are hidden,
 * which needs the fragment's binding to still exist.
 */
package com.prirero.android.eventlist

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import o.makeGone
internal class SearchAnimatorListener(private val show: Boolean, private val fragment: EventListFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        super.onAnimationEnd(animator)
        when {
            !show -> fragment.binding.searchLayout.makeGone()
            else -> {
                fragment.backButton.setVisible(false, false)
                fragment.searchButton.isVisible = false
                fragment.accountsButton.isVisible = false
                fragment.legalButton.isVisible = false
            }
        }
    }
}
