/*
 * Returns grid span sizes for the event list: adapter view type 2 takes one span and every other
 * type takes defaultSpan. The fragment's adapter is read on each call.
 */
package com.prirero.android.eventlist

import androidx.recyclerview.widget.GridLayoutManager

internal class ListSpanSizeLookup(private val fragment: EventListFragment, private val defaultSpan: Int) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val adapter = fragment.adapter

        return when (adapter.getItemViewType(position)) {
            2 -> 1
            else -> defaultSpan
        }
    }

}
