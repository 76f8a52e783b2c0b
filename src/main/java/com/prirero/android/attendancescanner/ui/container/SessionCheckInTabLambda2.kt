/*
 * Supplies the title content for one tab. It lays out a centred box and draws the item's
 * translated title in it, centre-aligned. The text color depends on dark mode and on selection,
 * and dark mode takes priority over selection.
 */
package com.prirero.android.attendancescanner.ui.container

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.attendancescanner.ui.SessionScannerTab
import o.Alignments
import o.Applier
import o.BoxScope
import o.BoxScopeInstance
import o.ComposeUiNode
import androidx.compose.runtime.Composer
import o.Density
import o.LocalDensity
import o.LocalLayoutDirection
import o.LocalViewConfiguration
import androidx.compose.ui.Modifier
import o.SkippableUpdater
import o.Text
import o.TextAlign
import o.TranslationHelper
import o.ViewConfiguration
import o.materializerOf
import o.rememberBoxMeasurePolicy
import o.setNodeValue

internal class SessionCheckInTabLambda2 internal constructor(internal val trHelper: TranslationHelper, internal val item: SessionScannerTab, internal val isInDarkMode: Boolean, internal val localColors: SessionAttendanceColors, internal val selected: Boolean) : Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
    // The body runs unless the changed flags mark the call as unchanged and the composer can skip.
    // When it skips, skipToGroupEnd keeps the previous output.
    if ((p2 and 0b1011 != 0b0010 || !p1.skipping)) {
          // Emits a box layout node that holds the translated tab title
          p1.startReplaceableGroup(733328855)
          val modifier: Modifier = Modifier.Companion
          val measurePolicy = rememberBoxMeasurePolicy(Alignments.Center, false, p1)
          p1.startReplaceableGroup(-1323940314)
          val density: Density = p1.consume(LocalDensity)
          val layoutDirection: LayoutDirection = p1.consume(LocalLayoutDirection)
          val viewConfiguration: ViewConfiguration = p1.consume(LocalViewConfiguration)
          val constructor = ComposeUiNode.Constructor
          val materialized = materializerOf(modifier)
          // Creating the node below requires the composer's applier to be an Applier, and any
          // other applier fails here with an error.
          check(p1.applier is Applier<*>) { "Invalid applier" }
          p1.startReusableNode()
          // On first composition a new layout node is created, and on recomposition the existing
          // node is reused.
          if (p1.inserting) {
            p1.createNode(constructor)
          } else {
            p1.useNode()
          }
          // Reuse is turned off while the measure policy, density, layout direction and view
          // configuration are written into the node, and is turned back on afterwards.
          p1.disableReusing()
          setNodeValue(p1, measurePolicy, ComposeUiNode.SetMeasurePolicy)
          setNodeValue(p1, density, ComposeUiNode.SetDensity)
          setNodeValue(p1, layoutDirection, ComposeUiNode.SetLayoutDirection)
          setNodeValue(p1, viewConfiguration, ComposeUiNode.SetViewConfiguration)
          p1.enableReusing()
          materialized.invoke(SkippableUpdater<ComposeUiNode>(p1), p1, 0)
          p1.startReplaceableGroup(2058660585)
          val boxScope: BoxScope = BoxScopeInstance
          val title = trHelper.translate(item.title)
          // In dark mode the title uses primaryText whether selected or not. In light mode a
          // selected tab uses eventPrimary and an unselected tab uses secondaryText.
          val textColor = if (isInDarkMode)
                {
                  localColors.primaryText
                }
          else
                {
                  (if (selected)
                        {
                          localColors.eventPrimary
                        }
                  else
                        {
                          localColors.secondaryText
                        })
                }
          Text(
                title,
                null,
                textColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                TextAlign.Center,
                false,
                1,
                0,
                null,
                null,
                p1,
                0,
                3120,
                120826
              )
          // The groups and the node close in reverse order of opening: first the inner group, then
          // the node, then the two outer groups. Every start needs its matching end, or the
          // composition falls out of step.
          p1.endReplaceableGroup()
          p1.endNode()
          p1.endReplaceableGroup()
          p1.endReplaceableGroup()
      } else
        {
          p1.skipToGroupEnd()
        }
  }
}
