/*
 * Composable content lambda that draws the home feed empty-state card: a Column holding an image,
 * a title and a subtitle, each chosen from the EmptyState value. Texts are translated through the
 * fragment's trHelper, and the image switches to its dark variant when the contrast mode
 * appearance is Dark. Each derived value is cached in the composition. The layout node is emitted
 * by hand, so every start call needs a matching end in reverse order.
 */
package com.prirero.android.homefeed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.cache
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prirero.android.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import kotlin.jvm.functions.Function3
import o.ContentScope
import o.LocalContrastMode
import o.LocalContrastModeColors
import o.TextFieldSelectionManagershowSelectionToolbarpaste1
import o.a7
import o.j2
import o.lp
import o.onWebRtcAudioRecordStartError
import o.setInlineLabelResource
import o.setMirror_on_local_render

/**
 * Receives the empty-state kind that picks texts and image, and the fragment that supplies
 * trHelper.
 */
internal class HomeFeedComposeFragmentEmptyState1(
    private val state: EmptyState,
    private val fragment: HomeFeedComposeFragment,
) : Function3<ContentScope, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(scope: ContentScope, composer: Composer, changed: Int) {
        // Masked flags equal to 16 mean no argument changed; when the composer is also skipping,
        // the whole body is skipped.
        if ((changed and 81) != 16 || composer.skipping.not()) {
            val contrastMode = composer.consume(LocalContrastMode)
            val colors = composer.consume(LocalContrastModeColors)
            // Only the Dark appearance picks dark drawables; any other appearance uses the light
            // ones.
            val isDark = contrastMode.appearance == ContrastModeHelper.Appearance.Dark

            // Each cached value sits in its own replaceable group so that its slot position stays
            // stable across recompositions.
            composer.startReplaceableGroup(1157296644)
            // cache re-runs the translation only when state changed; Authored maps to the
            // no-activity title, and both posting states share the no-results title.
            val message = composer.cache(composer.changed(state)) {
                fragment.trHelper.translate(when (state) {
                    EmptyState.Authored -> "feed.no_activity_title"
                    EmptyState.PostingEnabled,
                    EmptyState.PostingDisabled,
                    -> "feed.no_results_title"
                })
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(1157296644)
            // The subtitle has one key per state, e.g. PostingDisabled gives
            // feed.results_soon_subtitle while PostingEnabled gives feed.no_results_subtitle.
            val secondary = composer.cache(composer.changed(state)) {
                fragment.trHelper.translate(when (state) {
                    EmptyState.Authored -> "feed.no_activity_subtitle"
                    EmptyState.PostingEnabled -> "feed.no_results_subtitle"
                    EmptyState.PostingDisabled -> "feed.results_soon_subtitle"
                })
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(1157296644)
            // Keyed on both state and isDark, so toggling contrast mode recomputes the image;
            // PostingDisabled in Dark resolves to ic_no_posts_dark.
            val drawable = composer.cache(composer.changed(state) or composer.changed(isDark)) {
                when (state) {
                    EmptyState.Authored -> {
                        if (isDark) {
                            R.drawable.ic_no_activity_dark
                        } else {
                            R.drawable.ic_no_activity
                        }
                    }
                    else -> {
                        if (isDark) {
                            R.drawable.ic_no_posts_dark
                        } else {
                            R.drawable.ic_no_posts
                        }
                    }
                }
            }
            composer.endReplaceableGroup()

            val horizontalAlignment = Alignment.toViewConnectivity()
            // Card modifier: 8.dp vertical outer padding, then a background from the Background3
            // contrast role with a default, then 32.dp padding; because that padding comes after
            // the background, it lies inside the colored area.
            val modifier = onWebRtcAudioRecordStartError.BuiltInFictitiousFunctionClassFactory(
                Modifier.padding(horizontal = 0.dp, vertical = 8.dp),
            )
                .background(
                    colors.resolve(Color.setIconSize(), ContrastModeColor.Background3, true),
                    j2.findIgnoreUnknownProperties(),
                )
                .padding(32.dp)

            // Column layout node holding the icon, the title and the subtitle
            composer.startReplaceableGroup(-483455358)
            // Measure policy built from the arrangement and the alignment above; it is written
            // onto the node below.
            val measurePolicy = setMirror_on_local_render.findIgnoreUnknownProperties(
                Arrangement.OverwritingInputMerger(),
                horizontalAlignment,
                composer,
            )
            // These locals are read before the node is emitted so their values can be set on it.
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val factory = ComposeUiNode.Constructor
            val skippableUpdate = lp.ProtoBufTypeBuilder(modifier)
            check(composer.applier is Applier<*>) { "Invalid applier" }
            // A new layout node is created on first composition, and the existing one is reused on
            // recomposition.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            // Updater.set writes each property when the node is inserted or when the value differs
            // from the one recorded earlier.
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(density, ComposeUiNode.SetDensity)
            Updater<ComposeUiNode>(composer).set(layoutDirection, ComposeUiNode.SetLayoutDirection)
            Updater<ComposeUiNode>(composer).set(viewConfiguration, ComposeUiNode.SetViewConfiguration)
            composer.enableReusing()
            // Applies the card modifier to the node through the skippable updater before the
            // children are composed.
            skippableUpdate(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // Child built from the cached drawable resource; it is emitted first, so it sits at
            // the top of the column.
            TextFieldSelectionManagershowSelectionToolbarpaste1.effectTypeIsVoIP(
                setInlineLabelResource.effectTypeIsVoIP(drawable, composer, 0),
                null,
                null,
                null,
                null,
                0.0f,
                null,
                composer,
                56,
                124,
            )
            // Title child: the translated message at 24.sp, colored from the Foreground1 contrast
            // role.
            a7.BuiltInFictitiousFunctionClassFactory(
                message,
                null,
                colors.resolve(Color.effectTypeIsVoIP(), ContrastModeColor.Foreground1, true),
                24.sp,
                null,
                FontWeight.onScreenBlur(),
                null,
                0L,
                null,
                TextAlign.native_onBookmarkMouseUpEvent(),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                199680,
                0,
                130514,
            )
            // Subtitle child, 8.dp below the title at 15.sp, colored from Foreground2 with
            // 0xFF7D8082 as the given default.
            a7.BuiltInFictitiousFunctionClassFactory(
                secondary,
                Modifier.padding(top = 8.dp),
                colors.resolve(Color(0xFF7D8082), ContrastModeColor.Foreground2, true),
                15.sp,
                null,
                null,
                null,
                0L,
                null,
                TextAlign.native_onBookmarkMouseUpEvent(),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                3120,
                0,
                130544,
            )
            // These ends close the content group, the node, the locals group and the column group,
            // in reverse order of their starts; a mismatch would corrupt the composition.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        } else {
            // When skipped, the composition keeps the card emitted earlier unchanged.
            composer.skipToGroupEnd()
        }
    }
}
