/*
 * Returns null as the content type for every item.
 */
package com.prirero.android.homefeed

object HomeFeedItemContentType : Function1<Any?, Nothing?> {

    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
