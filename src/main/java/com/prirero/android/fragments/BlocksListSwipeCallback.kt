/*
 * Lets users swipe block rows to run per-row actions. getSwipeDirs reads the row's swipe actions,
 * enables the matching directions and caches one background colour and one tinted icon per side;
 * onChildDraw paints those behind the row as it moves; onSwiped runs the chosen action's script
 * through the app scripts executor. The cached side visuals are shared by all rows and are set
 * only by the first action configured for each side, so later rows with other colours reuse them.
 */
package com.prirero.android.fragments

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.models.block.SwipeAction

import java.util.concurrent.atomic.AtomicBoolean

import o.ExecutorHolder
import o.IconLoader
import o.NavItemView
import o.NavView

class BlocksListSwipeCallback(private val fragment: BlocksListNavFragment) : ItemTouchHelper.SimpleCallback(0, 0) {

    /**
     * Stay null until a swipe action for that side has been seen, and then no background is drawn
     * on that side.
     */
    private var leftBackground: ColorDrawable? = null
    private var rightBackground: ColorDrawable? = null

    /**
     * Assigned from the IconLoader callback, so an icon can be missing on the first swipes until
     * loading completes.
     */
    private var rightIcon: Drawable? = null
    private var leftIcon: Drawable? = null

    /**
     * Guard each side so its colours and icon are resolved and loaded at most once per callback
     * instance.
     */
    private val rightSet = AtomicBoolean(false)
    private val leftSet = AtomicBoolean(false)

    /**
     * Converts dp to pixels with the system display density; at density 2.75 the margin is 22 px
     * and the requested icon size 132 px.
     */
    private val iconMargin = (Resources.getSystem().displayMetrics.density * 8f).toInt()
    private val iconSize = (Resources.getSystem().displayMetrics.density * 48f).toInt()

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Disable the view taken from the nav view while a row is being swiped
        fragment.navView
                ?.let { NavView.dispatch(arrayOf<Any>(it), -1060811855, 1060811859, System.identityHashCode(it)) as NavItemView? }
                ?.isEnabled = actionState != ItemTouchHelper.ACTION_STATE_SWIPE
    }

    /**
     * Because the callback is built with no default swipe directions, super returns 0 and rows
     * without swipe actions can't be swiped. Example: a row with only a LEFT action yields LEFT,
     * and one with ANY yields LEFT or RIGHT.
     */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        var direction = super.getSwipeDirs(recyclerView, viewHolder)
        val swipeActions = actionsFor(viewHolder)
        if (swipeActions != null) {
            swipeActions.find { it.direction == SwipeAction.Direction.ANY }?.let {
                setRightAction(it.backgroundColor, it.icon, it.iconTint)
                setLeftAction(it.backgroundColor, it.icon, it.iconTint)
                direction = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            }
            swipeActions.find { it.direction == SwipeAction.Direction.RIGHT }?.let {
                setRightAction(it.backgroundColor, it.icon, it.iconTint)
                direction = direction or ItemTouchHelper.RIGHT
            }
            swipeActions.find { it.direction == SwipeAction.Direction.LEFT }?.let {
                setLeftAction(it.backgroundColor, it.icon, it.iconTint)
                direction = direction or ItemTouchHelper.LEFT
            }
        }
        return direction
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        viewHolder.itemView.let { itemView ->
            if (dX > 0)
                rightBackground?.apply {
                    setBounds(itemView.left, itemView.top, itemView.left + dX.toInt(), itemView.bottom)
                    draw(c)
                }
            else
                leftBackground?.apply {
                    setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
                    draw(c)
                }
            if (dX > 0)
                rightIcon?.let {
                    // Centres the icon vertically using its intrinsic height; a 200 px row with a
                    // 132 px icon gives top = row top + 34.
                    val top = itemView.top + (itemView.bottom - itemView.top - it.intrinsicHeight) / 2
                    val left = itemView.left + iconMargin
                    val right = left + it.intrinsicWidth
                    val bottom = top + it.intrinsicHeight
                    it.setBounds(left, top, right, bottom)
                    it.draw(c)
                }
            else
                leftIcon?.let {
                    val top = itemView.top + (itemView.bottom - itemView.top - it.intrinsicHeight) / 2
                    val right = itemView.right - iconMargin
                    val left = right - it.intrinsicWidth
                    val bottom = top + it.intrinsicHeight
                    it.setBounds(left, top, right, bottom)
                    it.draw(c)
                }
            // Runs after the background and icon are painted, so the default handling that moves
            // the row comes last.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    /**
     * An ANY action wins whatever the swipe direction; otherwise a RIGHT swipe runs the RIGHT
     * action and any other direction runs the LEFT one. Script errors are passed to the fragment's
     * onASError.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        fragment.resetPosition(viewHolder)
        actionsFor(viewHolder)?.let { swipeActions ->
            val conn = ExecutorHolder.appScriptsExecutor()
            val a = swipeActions.find { it.direction == SwipeAction.Direction.ANY }
            if (a != null)
                conn.executeAppScript(a.action, onAppSheetError = { fragment.onASError() })
            else {
                val a = when (direction) {
                    ItemTouchHelper.RIGHT -> swipeActions.find { it.direction == SwipeAction.Direction.RIGHT }
                    else -> swipeActions.find { it.direction == SwipeAction.Direction.LEFT }
                }
                a?.let {
                    conn.executeAppScript(it.action, onAppSheetError = { fragment.onASError() })
                }
            }
        }
    }

    private fun actionsFor(viewHolder: RecyclerView.ViewHolder): List<SwipeAction>? {
        val position = viewHolder.absoluteAdapterPosition
        // NO_POSITION gives null, so no actions are used; otherwise the adapter item at that
        // position must be a BlockInfo, or the cast throws.
        val blc = if (RecyclerView.NO_POSITION == position) null else fragment.adapter.list[position] as BlockInfo<*, *>
        val blockData = blc?.embeddedBlockData
        // Only MultipleActionBlockData carries swipe actions; any other block data yields null.
        return (blockData as? MultipleActionBlockData)?.swipeActions
    }

    private fun setRightAction(backgroundColor: String, icon: String, iconTint: String) {
        // getAndSet flips the flag before any work, so a second call, even one with other colours,
        // does nothing.
        if (!rightSet.getAndSet(true)) {
            // Falls back to transparent for the background and white for the tint.
            rightBackground = fragment.themeHelper.resolveColor(backgroundColor, Color.TRANSPARENT)
                    .let { ColorDrawable(it) }
            val tint = fragment.themeHelper.resolveColor(iconTint, Color.WHITE)
            IconLoader.load(icon, fragment.requireContext(), iconSize, iconSize, object : IconLoader.Callback() {
                override fun onLoadingComplete(drawable: Drawable?) {
                    super.onLoadingComplete(drawable)
                    drawable?.setTint(tint)
                    rightIcon = drawable
                }
            }, 32)
        }
    }

    private fun setLeftAction(backgroundColor: String, icon: String, iconTint: String) {
        if (!leftSet.getAndSet(true)) {
            leftBackground = fragment.themeHelper.resolveColor(backgroundColor, Color.TRANSPARENT)
                    .let { ColorDrawable(it) }
            val tint = fragment.themeHelper.resolveColor(iconTint, Color.WHITE)
            IconLoader.load(icon, fragment.requireContext(), iconSize, iconSize, object : IconLoader.Callback() {
                override fun onLoadingComplete(drawable: Drawable?) {
                    super.onLoadingComplete(drawable)
                    drawable?.setTint(tint)
                    leftIcon = drawable
                }
            }, 32)
        }
    }
}
