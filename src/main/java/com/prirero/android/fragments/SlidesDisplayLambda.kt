/*
 * Callback that hands a parsed slide list to the fragment's displaySlides.
 */
package com.prirero.android.fragments

internal class SlidesDisplayLambda(private val fragment: CarouselNavFragment) : (List<Map<String, Any>>) -> Unit {
    override fun invoke(result: List<Map<String, Any>>) {
        fragment.displaySlides(result)
    }
}
