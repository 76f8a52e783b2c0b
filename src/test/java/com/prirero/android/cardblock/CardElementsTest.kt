/*
 * Builds card elements from JSON with the app's object mapper and sets each one's view up inside a
 * bare FrameLayout. It then checks what that view shows and does: the tag row's texts and the
 * broadcast a tapped tag sends, each tag's own fill colour, and the actions row's margins. A
 * recursive helper collects the TextViews in a view tree. The tests use it both to read labels and
 * to find the views to tap or inspect.
 */
package com.prirero.android.cardblock

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import com.prirero.android.cardblock.elements.CardElementImpl
import com.prirero.android.cardblock.elements.actions.ActionsElementPresenterImpl
import com.prirero.android.cardblock.elements.actions.ActionsElementViewImpl
import com.prirero.android.cardblock.elements.tag.TagElementViewImpl
import com.prirero.android.cardblock.elements.tag.TagView
import com.prirero.android.utils.ObjectMapperFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import util.DimensionUtils

@RunWith(RobolectricTestRunner::class)
class CardElementsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Reads the JSON as the base element type, and each test casts the result to the view class
     * its "type" is expected to give.
     */
    private fun element(json: String): CardElementImpl<*> =
        ObjectMapperFactory.getObjectMapper().readValue(json, CardElementImpl::class.java)

    /**
     * Walks depth-first in child order. A TextView, subclasses such as TagView included, adds
     * itself; a ViewGroup adds whatever its children yield; any other view adds nothing.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A card's tag row shows its tags; tapping one runs the tag's app script through the app's function broadcast. */
    @Test
    fun tappingATagRunsItsScript() {
        val tag = element(
            """{"type":"tag","config":{"title":"Topics","selectable":true,"tags":[
              {"label":"AI","action":{"path":"feed/filter","params":{"topic":"ai"}}},{"label":"Web"}]}}"""
        ) as TagElementViewImpl
        tag.setupView(FrameLayout(context))
        val shown = texts(tag.view)
        // Compared as sets, so order and repeats don't matter, and the row's title shows alongside
        // the two tag labels.
        assertEquals(setOf("Topics", "AI", "Web"), shown.map { it.text.toString() }.toSet())

        val targets = mutableListOf<String?>()
        // Registered before the tap so the broadcast is caught; the receiver keeps only each
        // intent's "target" extra.
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                targets.add(intent.getStringExtra("target"))
            }
        }, IntentFilter("com.prirero.android.EXECUTE_PRIRERO_FUNCTION"))
        shown.first { it.text.toString() == "AI" }.performClick()
        // LocalBroadcastManager delivers through the main looper, so it must be idled before
        // targets is read.
        ShadowLooper.idleMainLooper()

        // The expected target is the runscript scheme followed by the tag's action object as JSON,
        // with path and params in the order the card gives them.
        assertEquals(listOf("prirero://runscript?{\"path\":\"feed/filter\",\"params\":{\"topic\":\"ai\"}}"), targets)
    }

    /** A selected tag is filled with its own colour; the tags beside it keep theirs. */
    @Test
    fun eachTagKeepsItsOwnColour() {
        val tag = element(
            """{"type":"tag","config":{"title":"Topics","tags":[
              {"label":"AI","selected":true,"background_color":"#00ff00"},{"label":"Web"}]}}"""
        ) as TagElementViewImpl
        tag.setupView(FrameLayout(context))
        // Keeping only TagView instances, keyed by label, drops the "Topics" title TextView.
        val chips = texts(tag.view).filterIsInstance<TagView>().associateBy { it.text.toString() }
        // The selected tag AI carries background_color #00ff00, which equals Color.GREEN; Web has
        // neither a colour nor a selection, so its fill is transparent.
        assertEquals(Color.GREEN, (chips.getValue("AI").background as GradientDrawable).color!!.defaultColor)
        assertEquals(Color.TRANSPARENT, (chips.getValue("Web").background as GradientDrawable).color!!.defaultColor)
    }

    /** Only the margin sides the card leaves out take the 8 dp default; a given 0 stays 0. */
    @Test
    fun actionsRowDefaultsOnlyMissingMargins() {
        // Left is given as 16 and top as an explicit 0, while right and bottom are absent.
        val actions = element(
            """{"type":"actions","config":{"margin":{"left":16,"top":0},"left":[{"label":"Like","path":"like"}]}}"""
        ) as ActionsElementViewImpl
        actions.setupView(FrameLayout(context))
        val params = actions.view.layoutParams as LinearLayout.LayoutParams
        // Expected values go through DimensionUtils.dpToPx, so they follow the density of the test
        // device.
        assertEquals(DimensionUtils.dpToPx(16), params.leftMargin)
        // The explicit 0 stays 0 instead of falling back to 8 dp, so the default depends on a side
        // being absent, not on its value being zero.
        assertEquals(0, params.topMargin)
        assertEquals(DimensionUtils.dpToPx(8), params.rightMargin)
        assertEquals(DimensionUtils.dpToPx(8), params.bottomMargin)
        assertTrue(texts(actions.view).any { it.text.toString() == "Like" })

        // Setting the presenter up with a null config must throw a RuntimeException.
        assertThrows(RuntimeException::class.java) {
            ActionsElementPresenterImpl(actions).setup(null)
        }
    }
}
