package com.prirero.android.offline

import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.unit.LayoutDirection
import coil.request.CachePolicy
import coil.size.Scale
import o.Alignments
import common.Arrangements
import common.Backgrounds
import common.ButtonComposable
import common.ButtonStyles
import androidx.compose.ui.graphics.Color as ColorValue
import common.ColumnLayouts
import common.ComposableLambdaFactory
import common.ComposableLambdas
import o.ComposeContainerView
import common.ComposeNode
import o.ComposeUiNode
import o.ComposerSetter
import o.CompositionLocals
import androidx.compose.ui.unit.Dp
import common.EmbeddedViews
import common.IconComposable
import common.ImageComposable
import common.ImageLoadRequest
import common.ImageLoaderProvider
import common.ImagePainters
import common.ImageSizes
import common.LayoutScope
import common.LayoutUtils
import common.LocalProvider
import androidx.compose.ui.Modifier as Modifier2
import common.NodeApplier
import common.OfflineHomeData
import common.Paddings
import common.Painters
import o.RememberState
import common.RemoteImagePainter
import common.RowLayouts
import common.ScreenDensity
import o.SettingsFactory
import o.ShapeValues
import common.SizeModifiers
import o.TextAlignment
import o.TextComposable
import common.Translations
import androidx.compose.runtime.Composer as UiComposer
import common.ViewSettings
import kotlin.jvm.internal.Lambda

/**
 * Composable body for the offline home screen as a three-argument function of layout scope,
 * composer and change flags. The header image, offline notice card and embedded views are stacked
 * in one column, and colors switch on isOnline.
 */
internal class OfflineHomeContent(
    private val parameters: OfflineHomeData,
    private val isOnline: Boolean,
    private val strings: Translations,
    private val color1: Long,
    private val color2: Long,
    private val fragment: OfflineHomeFragment,
    private val composeContainer: ComposeContainerView,
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {
    /**
     * Arguments arrive untyped. A scope that is not a LayoutScope, a composer that is not a
     * UiComposer, or a flag that is not a Number throws ClassCastException here.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?) {
        val scope = scopeArg as LayoutScope
        val composer = composerArg as UiComposer
        // Skipping needs bit 4 set, bits 0 and 6 clear, and the composer reporting it may skip.
        // Any other flag value recomposes the whole tree.
        val intValue = (changedArg as Number).toInt()

        // Nothing changed since the last composition
        if ((intValue and 81) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // Outer column
            composer.startGroup(-483455358)
            // Each layout opens a group, a nested group, a node and an inner group in this order.
            // The matching ends at 368 to 371, 442 to 445 and 468 to 471 must run in reverse, or
            // the composer's group structure no longer matches.
            val columnPolicy = ColumnLayouts.measurePolicy(
                Arrangements.top(),
                Alignments.start(),
                composer
            )
            composer.startGroup(-1323940314)
            val density =
                composer.consume(LocalProvider.density()) as ScreenDensity
            val layoutDirection =
                composer.consume(LocalProvider.layoutDirection()) as LayoutDirection
            val viewSettings =
                composer.consume(LocalProvider.viewConfiguration()) as ViewSettings
            val nodeFactory = ComposeUiNode.factory()
            val materializer = ComposableLambdaFactory.materializer(Modifier2)
            // Nodes can only be inserted through a NodeApplier, so any other applier fails fast
            // instead of building a broken tree.
            if (!(composer.getApplier() is NodeApplier)) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startNode()
            // The node is created only on first insertion. Later passes reuse the existing node
            // and only reapply the properties below.
            if (composer.isInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // The four setters run with reuse disabled and must all run on every pass. This keeps
            // measure policy, density, direction and view settings in step with the current
            // locals.
            composer.disableReusing()
            ComposerSetter.set(
                composer,
                columnPolicy,
                ComposeUiNode.measurePolicySetter()
            )
            ComposerSetter.set(
                composer,
                density,
                ComposeUiNode.densitySetter()
            )
            ComposerSetter.set(
                composer,
                layoutDirection,
                ComposeUiNode.layoutDirectionSetter()
            )
            ComposerSetter.set(
                composer,
                viewSettings,
                ComposeUiNode.viewSettingsSetter()
            )
            composer.enableReusing()
            // The modifier is materialized after the node's properties are set and before the
            // children's group opens.
            materializer.invoke(ComposeNode(composer), composer, 0)
            composer.startGroup(2058660585)

            // Header image, loaded without the memory cache
            val context = composer.consume(CompositionLocals.context()) as Context
            val builder = ImageLoadRequest.Builder(context)
            builder.data = parameters.imageUrl
            // The memory cache is off and the disk cache is read-only. The image may be read from
            // a disk entry stored under its URL but is never written to either cache by this
            // request.
            builder.memoryCachePolicy = CachePolicy.DISABLED
            builder.cacheKey = parameters.imageUrl
            builder.diskCachePolicy = CachePolicy.READ_ONLY
            val sizedBuilder = builder.size(ImageSizes.DEFAULT)
            sizedBuilder.scale = Scale.FIT
            val request = sizedBuilder.build()
            val painter = ImagePainters.rememberPainter(
                request,
                ImageLoaderProvider.loader(),
                null,
                null,
                null,
                0,
                composer,
                60
            )
            val screenWidthDp =
                (composer.consume(CompositionLocals.configuration()) as Configuration).screenWidthDp

            // Recompute the height limit when the painter or the screen width changes
            composer.startGroup(511388516)
            // Both changed() calls run on every pass, before the condition is checked, so the
            // remembered slots keep the same positions whatever the outcome.
            val painterChanged = composer.changed(painter)
            val widthChanged = composer.changed(screenWidthDp)
            var maxHeightCalculation = composer.rememberedValue()
            // The empty sentinel means nothing is remembered yet, so the first pass always builds
            // the calculation.
            if ((painterChanged or widthChanged) || maxHeightCalculation === UiComposer.empty()) {
                maxHeightCalculation = OfflineHomeMaxHeight(painter, screenWidthDp)
                composer.updateRememberedValue(maxHeightCalculation)
            }
            composer.endGroup()
            @Suppress("UNCHECKED_CAST")
            val maxHeightState = RememberState.derive(maxHeightCalculation as () -> Float?)
            val contentScale = ShapeValues.defaultScale()
            val imageModifier = SizeModifiers.fillWidth(Modifier2)
            val minHeight = if (painter.state.current() is RemoteImagePainter.LoadState.Loaded) {
                Dp.of(0.0f)
            } else {
                Dp.of(45.0f)
            }
            // While the image is not loaded, the height is capped by the derived value truncated
            // to whole dp. For example, 212.7 gives 212 dp. A null value falls back to 45, which
            // matches the minimum and fixes the height at 45 dp.
            val maxHeight = if (painter.state.current() is RemoteImagePainter.LoadState.Loaded) {
                Dp.of(0.0f)
            } else {
                val number = maxHeightState.current() as Float?
                Dp.fromInt(if (number != null) number.toInt() else 45)
            }
            ImageComposable.image(
                painter,
                null,
                SizeModifiers.heightIn(imageModifier, minHeight, maxHeight),
                null,
                contentScale,
                0.0f,
                null,
                composer,
                24624,
                104
            )

            // Card holding the offline notice
            val cardModifier = Paddings.paddingEach(
                Modifier2,
                0.0f,
                Dp.of(12.0f),
                0.0f,
                0.0f,
                13
            )
            // Packed colors place the 32-bit literal in the upper half of a 64-bit value with the
            // lower half zero. The same packing is used for every literal color below.
            val cardColor = if (isOnline) {
                ColorValue.of((4280624679L.toULong() and 0xffffffffUL) shl 32)
            } else {
                ColorValue.white()
            }
            val cardBackground = Paddings.paddingAll(
                Backgrounds.background(cardModifier, cardColor, SettingsFactory.defaultShape()),
                Dp.of(16.0f)
            )
            composer.startGroup(-483455358)
            val cardPolicy = ColumnLayouts.measurePolicy(
                Arrangements.top(),
                Alignments.start(),
                composer
            )
            composer.startGroup(-1323940314)
            val cardDensity =
                composer.consume(LocalProvider.density()) as ScreenDensity
            val cardLayoutDirection =
                composer.consume(LocalProvider.layoutDirection()) as LayoutDirection
            val cardViewSettings =
                composer.consume(LocalProvider.viewConfiguration()) as ViewSettings
            val cardNodeFactory = ComposeUiNode.factory()
            val cardMaterializer = ComposableLambdaFactory.materializer(cardBackground)
            if (!(composer.getApplier() is NodeApplier)) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startNode()
            if (composer.isInserting()) {
                composer.createNode(cardNodeFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            ComposerSetter.set(
                composer,
                cardPolicy,
                ComposeUiNode.measurePolicySetter()
            )
            ComposerSetter.set(
                composer,
                cardDensity,
                ComposeUiNode.densitySetter()
            )
            ComposerSetter.set(
                composer,
                cardLayoutDirection,
                ComposeUiNode.layoutDirectionSetter()
            )
            ComposerSetter.set(
                composer,
                cardViewSettings,
                ComposeUiNode.viewSettingsSetter()
            )
            composer.enableReusing()
            cardMaterializer.invoke(ComposeNode(composer), composer, 0)
            composer.startGroup(2058660585)

            // Row with the icon and the title
            val rowAlignment = Alignments.centerVertically()
            val rowModifier = Paddings.paddingEach(
                Modifier2,
                0.0f,
                0.0f,
                0.0f,
                Dp.of(12.0f),
                7
            )
            // The row repeats the column's node sequence with a row measure policy and vertical
            // centering of its children.
            composer.startGroup(693286680)
            val rowPolicy = RowLayouts.measurePolicy(
                Arrangements.start(),
                rowAlignment,
                composer
            )
            composer.startGroup(-1323940314)
            val rowDensity =
                composer.consume(LocalProvider.density()) as ScreenDensity
            val rowLayoutDirection =
                composer.consume(LocalProvider.layoutDirection()) as LayoutDirection
            val rowViewSettings =
                composer.consume(LocalProvider.viewConfiguration()) as ViewSettings
            val rowNodeFactory = ComposeUiNode.factory()
            val rowMaterializer = ComposableLambdaFactory.materializer(rowModifier)
            if (!(composer.getApplier() is NodeApplier)) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startNode()
            if (composer.isInserting()) {
                composer.createNode(rowNodeFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            ComposerSetter.set(
                composer,
                rowPolicy,
                ComposeUiNode.measurePolicySetter()
            )
            ComposerSetter.set(
                composer,
                rowDensity,
                ComposeUiNode.densitySetter()
            )
            ComposerSetter.set(
                composer,
                rowLayoutDirection,
                ComposeUiNode.layoutDirectionSetter()
            )
            ComposerSetter.set(
                composer,
                rowViewSettings,
                ComposeUiNode.viewSettingsSetter()
            )
            composer.enableReusing()
            rowMaterializer.invoke(ComposeNode(composer), composer, 0)
            composer.startGroup(2058660585)
            val iconPainter = Painters.fromResource(
                com.prirero.android.R.drawable.ic_offline,
                composer,
                0
            )
            val iconTint = if (isOnline) {
                ColorValue.of((4293191403L.toULong() and 0xffffffffUL) shl 32)
            } else {
                ColorValue.of((4290691009L.toULong() and 0xffffffffUL) shl 32)
            }
            IconComposable.icon(
                iconPainter,
                null,
                SizeModifiers.size(
                    Paddings.paddingEach(
                        Modifier2,
                        0.0f,
                        0.0f,
                        Dp.of(12.0f),
                        0.0f,
                        11
                    ),
                    Dp.of(36.0f)
                ),
                iconTint,
                composer,
                440,
                0
            )
            val title = strings.translate("offline.notification.title")
            // Font sizes pack the float's raw bits into the low 32 bits and set bit 32 as a tag.
            // For example, 17.0f becomes 0x1_4188_0000.
            val titleSize = LayoutUtils.fromPacked(
                (17.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L
            )
            val titleColor = if (isOnline) {
                ColorValue.of((4293191403L.toULong() and 0xffffffffUL) shl 32)
            } else {
                ColorValue.of((4279835162L.toULong() and 0xffffffffUL) shl 32)
            }
            TextComposable.text(
                title,
                null,
                titleColor,
                titleSize,
                null,
                TextAlignment.bold(),
                null,
                0L,
                null,
                null,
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
                131026
            )
            // This closes the row's inner group, node, nested group and outer group, in that
            // order. The message and button that follow belong to the card column.
            composer.endGroup()
            composer.endNode()
            composer.endGroup()
            composer.endGroup()

            val message = strings.translate("offline.home.message")
            val messageColor = if (isOnline) {
                ColorValue.of((4289835960L.toULong() and 0xffffffffUL) shl 32)
            } else {
                ColorValue.of((4283124814L.toULong() and 0xffffffffUL) shl 32)
            }
            val messageSize = LayoutUtils.fromPacked(
                (14.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L
            )
            TextComposable.text(
                message,
                Paddings.paddingEach(
                    Modifier2,
                    0.0f,
                    0.0f,
                    0.0f,
                    Dp.of(12.0f),
                    7
                ),
                messageColor,
                messageSize,
                null,
                null,
                null,
                0L,
                null,
                null,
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
                131056
            )
            val buttonColors = ButtonStyles.colors(
                color1,
                color2,
                ColorValue.transparent(),
                color2,
                composer,
                384,
                0
            )
            // The view model is fetched from the fragment during composition and wrapped anew on
            // each pass. The cast only checks that the wrapper is a zero-argument function.
            val viewModelLazy = OfflineHomeViewModelRef(fragment.getViewModel())
            @Suppress("UNCHECKED_CAST")
            ButtonComposable.button(
                viewModelLazy as () -> Unit,
                Modifier2,
                false,
                null,
                null,
                null,
                null,
                buttonColors,
                null,
                ComposableLambdas.composableLambda(
                    composer,
                    608405357,
                    OfflineHomeActionHandler(strings, color2, parameters)
                ),
                composer,
                805306416,
                380
            )
            // This closes the card column opened at 200.
            composer.endGroup()
            composer.endNode()
            composer.endGroup()
            composer.endGroup()

            // Embedded views sit below the card with 12 dp of padding. Clicks there go to a
            // handler holding the screen data and the container view.
            EmbeddedViews.show(
                Paddings.paddingEach(
                    Modifier2,
                    0.0f,
                    Dp.of(12.0f),
                    0.0f,
                    0.0f,
                    13
                ),
                null,
                null,
                false,
                null,
                null,
                null,
                false,
                OfflineHomeClickHandler(parameters, composeContainer),
                composer,
                6,
                254
            )
            // This closes the outer column opened at the start of the else branch.
            composer.endGroup()
            composer.endNode()
            composer.endGroup()
            composer.endGroup()
        }
    }
}
