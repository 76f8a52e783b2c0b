/*
 * Returns null for every item, whatever is passed in.
 */
package com.prirero.android.offline.sessiondetails

class ItemsDefaultKeyFunction : Function1<Any?, Void?> {
    override fun invoke(p1: Any?): Void? = null
}
