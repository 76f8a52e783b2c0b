package com.prirero.android.fragments

import android.view.View
import shared.CarouselNavView

// Hides the progress view of the navigation view once the slides have been loaded.
internal class HideProgressLambda(private val fragment: CarouselNavFragment) : suspend (List<Map<String, Any>>) -> Unit {
    /**
     * The slides are ignored; nothing happens when navView, its binding or progressView is null.
     */
    override suspend fun invoke(slides: List<Map<String, Any>>) {
        (fragment.navView as CarouselNavView?)?.binding()?.progressView?.visibility = View.GONE
    }
}
