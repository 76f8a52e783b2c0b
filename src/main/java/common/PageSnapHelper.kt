package common

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/** Snaps the call's grid a page at a time. */
class PageSnapHelper : PagerSnapHelper() {
    fun attach(recyclerView: RecyclerView?) = attachToRecyclerView(recyclerView)
}
