/*
 * Maps each HomeFeedItem to the value its getKey returns.
 */
package com.prirero.android.homefeed

import o.HomeFeedItem

internal object HomeFeedItemKey : Function1<HomeFeedItem, Any> {

    override fun invoke(item: HomeFeedItem): Any {
        return item.getKey()
    }
}
