/*
 * Lets rows of the list fragment's RecyclerView be swiped to run scripts attached to each row. For
 * each row, getSwipeDirs reads the row's swipe actions from the adapter's visible list and enables
 * the matching directions. The first time it sees each side, it loads that side's background color
 * and tinted icon into fields. onChildDraw paints those cached drawables behind the moving row.
 * onSwiped hands the row to fragment.resetPosition and then runs the matching action's script; the
 * flags and cached sizes last as long as the callback and are shared by all rows.
 */
package com.prirero.android.fragments

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.RecyclerView

import com.prirero.android.models.block.SwipeAction
import com.prirero.android.models.block.SwipeAction.Direction
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

import java.util.concurrent.atomic.AtomicBoolean

import o.AppScriptsExecutorProvider
import o.ImageLoader
import androidx.recyclerview.widget.ItemTouchHelper

class SwipeActionsCallback(private val fragment: ListNavFragment) : ItemTouchHelper.SimpleCallback(0, 0) {

    /**
     * Set the first time an action for that side is seen, so each side's background and icon load
     * at most once and later rows with other colors or icons reuse the first ones.
     */
    private val rightLoaded = AtomicBoolean(false)
    private val leftLoaded = AtomicBoolean(false)

    /**
     * Pixel sizes computed lazily from the system display density and then cached: an 8dp margin
     * and a 48dp icon, so 16 and 96 at density 2.0.
     */
    private var iconMargin: Int? = null
    private var iconSize: Int? = null
    private var rightBackground: ColorDrawable? = null

    internal var rightIcon: Drawable? = null
    private var leftBackground: ColorDrawable? = null

    internal var leftIcon: Drawable? = null

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Pull-to-refresh is disabled while a row is being swiped (action state 1)
        fragment.navView?.getListViewHolder()?.swipeRefreshLayout?.isEnabled = actionState != 1
    }

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Built with zero default swipe directions, so a row without swipe actions gets 0 here and
        // cannot be swiped.
        var swipeDirections = super.getSwipeDirs(recyclerView, viewHolder)
        getSwipeActions(viewHolder)?.apply {
            find { it.direction == Direction.ANY }?.also { swipeAction ->
                loadRight(swipeAction.backgroundColor, swipeAction.icon, swipeAction.iconTint)
                loadLeft(swipeAction.backgroundColor, swipeAction.icon, swipeAction.iconTint)
                // Left (4) and right (8)
                swipeDirections = 12
            }
            find { it.direction == Direction.RIGHT }?.also { swipeAction ->
                loadRight(swipeAction.backgroundColor, swipeAction.icon, swipeAction.iconTint)
                swipeDirections = swipeDirections or 8
            }
            find { it.direction == Direction.LEFT }?.also { swipeAction ->
                loadLeft(swipeAction.backgroundColor, swipeAction.icon, swipeAction.iconTint)
                swipeDirections = swipeDirections or 4
            }
        }
        return swipeDirections
    }

    /*
        Draws swipe actions background and icon
     */
    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val itemView = viewHolder.itemView
        // A positive dX moves the row right, so the right background fills from the row's left
        // edge: left 0 and dX 120 give bounds 0..120. A dX of zero falls to the left branch with
        // an empty area.
        if (dX > 0) {
            rightBackground?.apply {
                setBounds(itemView.left, itemView.top, itemView.left + dX.toInt(), itemView.bottom)
                draw(c)
            }
        } else {
            leftBackground?.apply {
                setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
                draw(c)
            }
        }
        val margin = iconMargin ?: ((8f * Resources.getSystem().displayMetrics.density).toInt()).also {
            iconMargin = it
        }
        if (dX > 0) {
            rightIcon?.apply {
                // Centers the icon vertically: top 100, bottom 260 and icon height 96 give 100 +
                // (160 - 96) / 2 = 132.
                val top = itemView.top + (itemView.bottom - itemView.top - intrinsicHeight) / 2
                val left = itemView.left + margin
                setBounds(left, top, left + intrinsicWidth, top + intrinsicHeight)
                draw(c)
            }
        } else {
            leftIcon?.apply {
                val top = itemView.top + (itemView.bottom - itemView.top - intrinsicHeight) / 2
                val right = itemView.right - margin
                setBounds(right - intrinsicWidth, top, right, top + intrinsicHeight)
                draw(c)
            }
        }

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    /*
       Executes swipe action AppScript
    */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Called first, so the row is reset even when no action matches or the action has no
        // script.
        fragment.resetPosition(viewHolder)

        getSwipeActions(viewHolder)?.apply {
            // An ANY action takes precedence and runs for either direction; the side-specific
            // lookup happens only when no ANY action exists. Script errors go to
            // fragment.onASError.
            AppScriptsExecutorProvider().also { appScriptsExecutor ->
                find { it.direction == Direction.ANY }?.also { swipeAction ->
                    swipeAction.action?.let { appScriptsExecutor.executeAppScript(it, errorCallback = { fragment.onASError() }) }
                } ?: run {
                    val swipeAction =
                            when (direction) {
                                // 8: swiped to the right
                                8 -> find { it.direction == Direction.RIGHT }
                                else -> find { it.direction == Direction.LEFT }
                            }
                    swipeAction?.apply {
                        action?.let { appScriptsExecutor.executeAppScript(it, errorCallback = { fragment.onASError() }) }
                    }
                }
            }
        }
    }


    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    private fun getSwipeActions(viewHolder: RecyclerView.ViewHolder): List<SwipeAction>? {
        val position = viewHolder.absoluteAdapterPosition
        // NO_POSITION means the holder is no longer bound to an item, which yields null and so no
        // swipe directions or action.
        val rowInfo = if (position == RecyclerView.NO_POSITION) null else fragment.navView!!.getAdapter()!!.getVisibleList().get(position) as BaseRowInfo
        return rowInfo?.swipeActions
    }

    private fun loadRight(backgroundColor: String, icon: String, iconTint: String) {
        // getAndSet atomically sets true and returns the previous value, so only the first caller
        // loads.
        if (!rightLoaded.getAndSet(true)) {
            rightBackground =
                    ColorDrawable(fragment.themeHelper.parseColorOrDefault(backgroundColor, Color.TRANSPARENT))
            val size =
                    iconSize ?: ((48f * Resources.getSystem().displayMetrics.density).toInt()).let {
                        iconSize = it
                        it
                    }
            val tint = fragment.themeHelper.parseColorOrDefault(iconTint, Color.WHITE)
            // The icon arrives asynchronously and is tinted before it is stored, so early frames
            // draw only the background. A null result leaves this side without an icon, and the
            // load is not retried because the flag stays set.
            ImageLoader.loadImage(icon, fragment.requireContext(), size, size,
                object : ImageLoader.ImageCallback() {
                    override fun onLoadingComplete(loadedImage: Drawable?) {
                        super.onLoadingComplete(loadedImage)
                        loadedImage?.setTint(tint)
                        rightIcon = loadedImage
                    }
                })
        }
    }

    private fun loadLeft(backgroundColor: String, icon: String, iconTint: String) {
        // Mirrors loadRight for the left side and shares the same cached icon size.
        if (!leftLoaded.getAndSet(true)) {
            leftBackground =
                    ColorDrawable(fragment.themeHelper.parseColorOrDefault(backgroundColor, Color.TRANSPARENT))
            val size = iconSize ?: ((48f * Resources.getSystem().displayMetrics.density).toInt()).let {
                iconSize = it
                it
            }
            val tint = fragment.themeHelper.parseColorOrDefault(iconTint, Color.WHITE)
            ImageLoader.loadImage(icon, fragment.requireContext(), size, size,
                object : ImageLoader.ImageCallback() {
                    override fun onLoadingComplete(loadedImage: Drawable?) {
                        super.onLoadingComplete(loadedImage)
                        loadedImage?.setTint(tint)
                        leftIcon = loadedImage
                    }
                })
        }
    }

}
