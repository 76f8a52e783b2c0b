package shared

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * The list screens' swipe helper: an [ItemTouchHelper] for the row swipe actions that can also
 * put a swiped row back at rest once its action has run.
 */
class SwipeActionHelper(private val callback: ItemTouchHelper.Callback) : ItemTouchHelper(callback) {
    private var recyclerView: RecyclerView? = null

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
        super.attachToRecyclerView(recyclerView)
    }

    /** Clears the row's swipe state; re-attaching drops the helper's hold on the swiped view. */
    fun resetItem(holder: RecyclerView.ViewHolder) {
        val list = recyclerView ?: return
        callback.clearView(list, holder)
        super.attachToRecyclerView(null)
        super.attachToRecyclerView(list)
    }
}
