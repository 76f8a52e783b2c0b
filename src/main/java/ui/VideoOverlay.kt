/*
 * Builds the video overlay as a composable. It first turns the non-null parts of the overlay state
 * into an ordered list of sections, then lays out a scaffold that holds a modal bottom sheet. The
 * sheet's content stacks the video player above the session content. Measured constraints set the
 * sheet height, and expanded or wide layouts switch the video to full size and add a header column
 * with a feed panel. Player controls, a back icon button and a viewer-count badge may be drawn on
 * top. Each layout node is opened with start calls and closed with matching end calls in reverse
 * order, and the incoming change flags are repacked for every callee and for the restart lambda
 * that reruns the function.
 */
package ui

import android.content.Context
import android.net.Uri
import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.domain.model.livestream.LiveStream

/**
 * Takes the overlay state, the optional sheet item list, display flags, sheet and scaffold state,
 * and many event callbacks. These are forwarded unchanged to the child composables: the player,
 * sheet, session content, header and controls. The three changed integers are change-flag words,
 * one per group of parameters. They are sliced and shifted into each callee's own flag layout, so
 * reordering or adding parameters here or in a callee means re-deriving every mask in the calls
 * below.
 */
fun VideoOverlay(
    state: OverlayContract.OverlayState,
    items: List<ListItem>?,
    colors: PlayerDisplayState,
    sizes: OverlayModel,
    padding: OverlayScaffoldState,
    onIconSearchClick: () -> Unit,
    onBusinessCardSubmit: (String, Boolean) -> Unit,
    updateBusinessCardListVolume: (String) -> Unit,
    performLocalVideoFilter: (String) -> Unit,
    onQuizSelected: (Boolean) -> Unit,
    onCheckWinnerSelected: () -> Unit,
    onWinnerSelected: () -> Unit,
    onSubtitleOff: () -> Unit,
    onDownloadSelected: () -> Unit,
    onPlaybackSpeedChange: (Uri) -> Unit,
    onThumbnailChange: (String) -> Unit,
    onMediaControllerMediaItemSelected: (String) -> Unit,
    onFooterBarColorChange: ((String) -> Unit)?,
    onTextureRendererCameraError: () -> Unit,
    onBusinessCardColorChange: () -> Unit,
    isVisible: Boolean,
    composer: UiComposer,
    changed: Int,
    changed1: Int,
    changed2: Int,
) {
    // Opens the restart group that must be closed by endRestartGroup at the end of the function.
    // That close supplies the updater used to rerun this function on recomposition.
    val restartComposer = composer.startRestartGroup(-1718453770)
    // Sections are always added in this fixed order: Info, Session, Feed, Viewers, Documents,
    // Speakers. A section is skipped when its state field is null, so with every field null the
    // list is empty and the feed index computed below becomes -1.
    val sections: MutableList<OverlaySection> = ArrayList()
    if (state.info != null) {
        sections.add(OverlaySection.Info(state.info))
    }
    if (state.session != null) {
        sections.add(OverlaySection.Session(state.session))
    }
    if (state.feed != null) {
        sections.add(OverlaySection.Feed(state.feed))
    }
    // Viewers are listed only while the stream state is not PUBLISHED. With viewers present on a
    // published stream, the list goes straight from Feed to Documents.
    if (state.viewers != null && state.liveStreamState != LiveStream.State.PUBLISHED) {
        sections.add(OverlaySection.Viewers(state.viewers))
    }
    if (state.documents != null) {
        sections.add(OverlaySection.Documents(state.documents))
    }
    if (state.speakers != null) {
        sections.add(OverlaySection.Speakers(state.speakers))
    }
    // The scroll state is remembered at this level and handed to both SessionContent and
    // FeedPanel, so both receive the same list position across recompositions.
    val scrollState = ScrollStates.rememberListScrollState(restartComposer)
    // Palette and translator are read once from composition locals here and captured by the nested
    // lambdas. This holds the sheet background below and the back-button label.
    val palette: ThemePalette = restartComposer.consume(ThemeLocals.localPalette())
    val translator: Translator = restartComposer.consume(TranslationLocals.localTranslator())
    // The scaffold fills the screen and receives the scaffold state passed in as padding. The
    // content lambda below is wrapped as a composable lambda with its own key, so it can skip
    // independently.
    Scaffolds.scaffold(
        SizeModifiers.fillMaxSize(UiModifier),
        padding, null, null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L,
        ComposableLambdas.composableLambda(restartComposer, -997532492) { contentPadding: ContentPadding, scaffoldComposer: UiComposer, scaffoldChanged: Int ->
            if ((scaffoldChanged and 0x51) == 16 && scaffoldComposer.skipping) {
                scaffoldComposer.skipToGroupEnd()
            } else {
                // A constraints box is used so the sheet height can be computed from the maximum
                // width and height available at layout time.
                ConstrainedBoxes.boxWithConstraints(
                    SizeModifiers.fillMaxSize(UiModifier), null, false,
                    ComposableLambdas.composableLambda(scaffoldComposer, -292861430) { boxScope: ConstrainedBoxScope, boxComposer: UiComposer, boxChanged: Int ->
                        val boxFlags = if ((boxChanged and 0xe) == 0) {
                            boxChanged or (if (boxComposer.changed(boxScope)) 4 else 2)
                        } else {
                            boxChanged
                        }
                        // The body is composed unless the completed flags permit skipping and the
                        // composer is skipping. The else branch at the end skips the group
                        // instead.
                        if ((boxFlags and 0x5b) != 18 || !boxComposer.skipping) {
                            // The width is in pixels as a float, so it can be scaled by 9/16
                            // before the result is converted to dp.
                            val maxWidth = ConstraintsValues.maxWidth(boxScope.constraints()).toFloat()
                            val density: UiDensity = boxComposer.consume(UiLocals.localDensity())
                            // In portrait the sheet takes the height left below a 16:9 video.
                            val sheetHeight = if (colors.isPortrait.value()) {
                                // For example, a 1080 px wide and 2000 px tall box gives 2000 -
                                // 1080 * 9 / 16 = 1392.5 px. That value is turned into dp with the
                                // current density. Outside portrait the sheet simply gets the full
                                // maximum height.
                                density.floatToDp(ConstraintsValues.maxHeight(boxScope.constraints()) - maxWidth * 9.0f / 16.0f)
                            } else {
                                density.intToDp(ConstraintsValues.maxHeight(boxScope.constraints()))
                            }
                            // Index of the feed section, or -1 when there is none.
                            val iterator = sections.iterator()
                            // The loop walks the sections and counts the ones it passes, stopping
                            // at the first Feed. For [Info, Session, Feed, Documents] it stops
                            // with 2. For [Session, Feed] it stops with 1. If the iterator runs
                            // out without finding a Feed, the index is set to -1.
                            var feedIndex = 0
                            while (true) {
                                if (!iterator.hasNext()) {
                                    feedIndex = -1
                                    break
                                }
                                if (iterator.next() is OverlaySection.Feed) {
                                    break
                                }
                                feedIndex++
                            }
                            // The sheet background takes the color of the palette swatch at index
                            // 0, so the palette must have an entry there. The content color is
                            // black and the scrim color is passed as transparent.
                            val sheetBackground = palette.swatches[0].color
                            val sheetContentColor = UiColor.black()
                            val scrimColor = UiColor.transparent()
                            // The layout takes two lambdas: the sheet lambda first and the screen
                            // content lambda later in the argument list. The sizes model is passed
                            // between them, alongside the colors chosen above.
                            BottomSheets.modalBottomSheetLayout(
                                ComposableLambdas.composableLambda(boxComposer, 1931960) { columnScope: ColumnContentScope, sheetComposer: UiComposer, sheetChanged: Int ->
                                    if ((sheetChanged and 0x51) == 16 && sheetComposer.skipping) {
                                        sheetComposer.skipToGroupEnd()
                                    } else {
                                        // The sheet fills the width and is fixed to the height
                                        // computed above for the current orientation.
                                        val sheetModifier = SizeModifiers.height(SizeModifiers.fillMaxWidth(UiModifier), sheetHeight)
                                        // A null item list reaches the sheet as an empty list. The
                                        // null itself is still checked later, where it decides
                                        // whether the viewer badge is drawn.
                                        OverlaySheet.sheetContent(
                                            sheetModifier, state, colors, items ?: emptyList(), sheetComposer,
                                            (changed and 0x380) or 0x1040,
                                        )
                                    }
                                } as Function3<ColumnContentScope, UiComposer, Int, Unit>,
                                null, sizes, null, 0.0f, sheetBackground, sheetContentColor, scrimColor,
                                ComposableLambdas.composableLambda(boxComposer, -1232947920) { contentComposer: UiComposer, contentChanged: Int ->
                                    if ((contentChanged and 0xb) == 2 && contentComposer.skipping) {
                                        contentComposer.skipToGroupEnd()
                                    } else {
                                        // Expanded or wide layouts count as full layout. This one
                                        // flag decides both the video's size and whether the
                                        // header column is added.
                                        val isFullLayout = colors.isExpanded.value() || colors.isWideLayout.value()

                                        // This group opens a top-start box node. It must be closed
                                        // further down by endReplaceableGroup, endNode and two
                                        // more endReplaceableGroup calls, in that order. An
                                        // unbalanced start or end corrupts the composer's group
                                        // structure.
                                        contentComposer.startReplaceableGroup(733328855)
                                        val boxPolicy = BoxLayouts.rememberBoxMeasurePolicy(UiAlignment.topStart(), false, contentComposer)
                                        contentComposer.startReplaceableGroup(-1323940314)
                                        val boxDensity: UiDensity = contentComposer.consume(UiLocals.localDensity())
                                        val boxDirection: LayoutDirection = contentComposer.consume(UiLocals.localLayoutDirection())
                                        val boxConfiguration: UiViewConfiguration = contentComposer.consume(UiLocals.localViewConfiguration())
                                        val boxFactory = UiNode.factory()
                                        val boxMaterialized = LayoutMaterializer.materializerOf(UiModifier)
                                        // Nodes can only be emitted under a UiApplier. Any other
                                        // applier stops composition with an IllegalStateException
                                        // before a node is created.
                                        if (contentComposer.applier() !is UiApplier) {
                                            throw IllegalStateException("Invalid applier")
                                        }
                                        contentComposer.startReusableNode()
                                        // On the first composition the box node is created from
                                        // the factory. On later passes the existing node is reused
                                        // instead.
                                        if (contentComposer.isInserting()) {
                                            contentComposer.createNode(boxFactory)
                                        } else {
                                            contentComposer.useNode()
                                        }
                                        contentComposer.disableReusing()
                                        // The measure policy, density, layout direction and view
                                        // configuration are pushed onto the node between
                                        // disableReusing and enableReusing. The modifier
                                        // materializer then applies the node's modifier.
                                        NodeUpdater.set(contentComposer, boxPolicy, UiNode.setMeasurePolicy())
                                        NodeUpdater.set(contentComposer, boxDensity, UiNode.setDensity())
                                        NodeUpdater.set(contentComposer, boxDirection, UiNode.setLayoutDirection())
                                        NodeUpdater.set(contentComposer, boxConfiguration, UiNode.setViewConfiguration())
                                        contentComposer.enableReusing()
                                        boxMaterialized(SkippableNodeUpdater(contentComposer), contentComposer, 0)
                                        contentComposer.startReplaceableGroup(2058660585)
                                        val boxContentScope: BoxContentScope = BoxContentScopeInstance
                                        val columnModifier = SizeModifiers.fillMaxSize(UiModifier)

                                        // A full-size column node is opened inside the box with
                                        // the same sequence as the box. It holds the video above
                                        // the session content.
                                        contentComposer.startReplaceableGroup(-483455358)
                                        val columnPolicy = ColumnLayouts.columnMeasurePolicy(UiArrangement.top(), UiAlignment.start(), contentComposer)
                                        contentComposer.startReplaceableGroup(-1323940314)
                                        val columnDensity: UiDensity = contentComposer.consume(UiLocals.localDensity())
                                        val columnDirection: LayoutDirection = contentComposer.consume(UiLocals.localLayoutDirection())
                                        val columnConfiguration: UiViewConfiguration = contentComposer.consume(UiLocals.localViewConfiguration())
                                        val columnFactory = UiNode.factory()
                                        val columnMaterialized = LayoutMaterializer.materializerOf(columnModifier)
                                        if (contentComposer.applier() !is UiApplier) {
                                            throw IllegalStateException("Invalid applier")
                                        }
                                        contentComposer.startReusableNode()
                                        if (contentComposer.isInserting()) {
                                            contentComposer.createNode(columnFactory)
                                        } else {
                                            contentComposer.useNode()
                                        }
                                        contentComposer.disableReusing()
                                        NodeUpdater.set(contentComposer, columnPolicy, UiNode.setMeasurePolicy())
                                        NodeUpdater.set(contentComposer, columnDensity, UiNode.setDensity())
                                        NodeUpdater.set(contentComposer, columnDirection, UiNode.setLayoutDirection())
                                        NodeUpdater.set(contentComposer, columnConfiguration, UiNode.setViewConfiguration())
                                        contentComposer.enableReusing()
                                        columnMaterialized(SkippableNodeUpdater(contentComposer), contentComposer, 0)
                                        contentComposer.startReplaceableGroup(2058660585)
                                        val columnScope: ColumnContentScope = ColumnContentScopeInstance
                                        // Outside full layout, the video fills the width at a
                                        // width-to-height ratio of 1.77. A 360 dp wide screen
                                        // therefore gets a video about 203 dp tall.
                                        val videoModifier = if (isFullLayout) {
                                            SizeModifiers.fillMaxSize(UiModifier)
                                        } else {
                                            AspectRatioModifiers.aspectRatio(SizeModifiers.fillMaxWidth(UiModifier), 1.77f)
                                        }
                                        // changed1 is shifted once and reused by three masks in
                                        // the player's flag word, so the player receives the
                                        // change bits of the parameters it shares with this
                                        // function.
                                        val shiftedChanged1 = changed1 shl 12
                                        VideoPlayerViews.videoPlayer(
                                            videoModifier, state, colors, onQuizSelected, onCheckWinnerSelected,
                                            onWinnerSelected, onSubtitleOff, onTextureRendererCameraError,
                                            onFooterBarColorChange, contentComposer,
                                            (shiftedChanged1 and 0x380000)
                                                or ((changed and 0x380) or 0x40 or ((changed shr 18) and 0x1c00)
                                                or (shiftedChanged1 and 0xe000) or (shiftedChanged1 and 0x70000))
                                                or ((changed1 shr 3) and 0x1c00000)
                                                or ((changed1 shl 3) and 0xe000000),
                                        )
                                        val isPlayerEnabled = state.isPlayerEnabled
                                        // The weight modifier gives the session content whatever
                                        // column height is left below the video.
                                        val sessionModifier = columnScope.weight(SizeModifiers.fillMaxWidth(UiModifier))
                                        val session = state.session
                                        val feed = state.feed
                                        val liveStreamState = state.liveStreamState
                                        val showControls = state.showControls
                                        val isInteractive = state.isInteractive
                                        val isCompact = state.isCompact
                                        // These shifted forms of changed and changed1 feed the
                                        // second flag word of sessionContent. changed1Bits is
                                        // reused later in the header's flag word, so it must stay
                                        // computed here, before both calls.
                                        val changedHigh = changed shr 21
                                        val changed1Shifted = changed1 shr 6
                                        val changed1Bits = changed1Shifted and 0x70000
                                        // The session content receives the full section list and
                                        // the shared scroll state. The constant true is passed in
                                        // the argument slot that follows sections.
                                        SessionContent.sessionContent(
                                            isPlayerEnabled, sessionModifier, session, feed, liveStreamState,
                                            isInteractive, showControls, colors, scrollState, onBusinessCardSubmit,
                                            updateBusinessCardListVolume, performLocalVideoFilter,
                                            onPlaybackSpeedChange, onThumbnailChange,
                                            onMediaControllerMediaItemSelected, onFooterBarColorChange,
                                            onDownloadSelected, onBusinessCardColorChange, sections, true, isCompact,
                                            contentComposer,
                                            ((changed shl 15) and 0x1c00000) or 0x1200 or ((changed shl 9) and 0x70000000),
                                            (changedHigh and 0x70) or ((changedHigh and 0xe) or 0x38000000)
                                                or (changed1Shifted and 0x380) or (changed1Shifted and 0x1c00)
                                                or (changed1Shifted and 0xe000) or changed1Bits
                                                or ((changed1 shl 9) and 0x380000)
                                                or (changed1Shifted and 0x1c00000),
                                            0,
                                            0,
                                        )
                                        // Closes the column in reverse order of opening: its
                                        // content group, the node, then the two groups opened
                                        // before the node.
                                        contentComposer.endReplaceableGroup()
                                        contentComposer.endNode()
                                        contentComposer.endReplaceableGroup()
                                        contentComposer.endReplaceableGroup()

                                        // The header group is always started and ended, even when
                                        // full layout is off. This keeps the group structure the
                                        // same on both branches.
                                        contentComposer.startReplaceableGroup(945121730)
                                        if (isFullLayout) {
                                            // The header column is aligned to the bottom center of
                                            // the box that is still open, through that box's
                                            // content scope.
                                            val headerModifier = boxContentScope.align(UiModifier, UiAlignment.bottomCenter())
                                            contentComposer.startReplaceableGroup(-483455358)
                                            val headerPolicy = ColumnLayouts.columnMeasurePolicy(UiArrangement.top(), UiAlignment.start(), contentComposer)
                                            contentComposer.startReplaceableGroup(-1323940314)
                                            val headerDensity: UiDensity = contentComposer.consume(UiLocals.localDensity())
                                            val headerDirection: LayoutDirection = contentComposer.consume(UiLocals.localLayoutDirection())
                                            val headerConfiguration: UiViewConfiguration = contentComposer.consume(UiLocals.localViewConfiguration())
                                            val headerFactory = UiNode.factory()
                                            val headerMaterialized = LayoutMaterializer.materializerOf(headerModifier)
                                            if (contentComposer.applier() !is UiApplier) {
                                                throw IllegalStateException("Invalid applier")
                                            }
                                            contentComposer.startReusableNode()
                                            if (contentComposer.isInserting()) {
                                                contentComposer.createNode(headerFactory)
                                            } else {
                                                contentComposer.useNode()
                                            }
                                            contentComposer.disableReusing()
                                            NodeUpdater.set(contentComposer, headerPolicy, UiNode.setMeasurePolicy())
                                            NodeUpdater.set(contentComposer, headerDensity, UiNode.setDensity())
                                            NodeUpdater.set(contentComposer, headerDirection, UiNode.setLayoutDirection())
                                            NodeUpdater.set(contentComposer, headerConfiguration, UiNode.setViewConfiguration())
                                            contentComposer.enableReusing()
                                            headerMaterialized(SkippableNodeUpdater(contentComposer), contentComposer, 0)
                                            contentComposer.startReplaceableGroup(2058660585)
                                            val headerColumnScope: ColumnContentScope = ColumnContentScopeInstance
                                            val headerSession = state.session
                                            val headerIsCompact = state.isCompact
                                            // The same header flags seed both the sessionHeader
                                            // and feedPanel calls, each combined with its own
                                            // fixed bits.
                                            val headerFlags = (changed shr 3) and 0x70
                                            SessionHeader.sessionHeader(
                                                UiModifier, colors, headerSession, onMediaControllerMediaItemSelected,
                                                headerColumnScope, onFooterBarColorChange, headerIsCompact,
                                                contentComposer,
                                                headerFlags or 0x206 or ((changed1 shr 9) and 0x1c00) or 0x6000 or changed1Bits,
                                            )
                                            // The feed panel gets the feed state, which may be
                                            // null. It also gets the scroll state shared with
                                            // SessionContent and the index of the Feed section,
                                            // which is -1 when no feed section was built.
                                            FeedPanel.feedPanel(
                                                UiModifier, colors, state.feed, scrollState, feedIndex,
                                                headerColumnScope, contentComposer, headerFlags or 0x30206,
                                            )
                                            contentComposer.endReplaceableGroup()
                                            contentComposer.endNode()
                                            contentComposer.endReplaceableGroup()
                                            contentComposer.endReplaceableGroup()
                                        }
                                        // Closes the header group, then the box's content group,
                                        // the box node and the box's two opening groups.
                                        // Everything after this is emitted after the box.
                                        contentComposer.endReplaceableGroup()
                                        contentComposer.endReplaceableGroup()
                                        contentComposer.endNode()
                                        contentComposer.endReplaceableGroup()
                                        contentComposer.endReplaceableGroup()

                                        contentComposer.startReplaceableGroup(945122901)
                                        // Controls appear only when the state asks for them, and
                                        // in fullscreen only if the layout is also expanded.
                                        if (state.showControls
                                            && (colors.isExpanded.value() || !colors.isFullscreen.value())
                                        ) {
                                            val hasBottomBar = state.bottomBar != null
                                            // The controls are lifted only in portrait, when
                                            // expanded and when a bottom bar exists. The same
                                            // portrait-and-expanded test also moves them from
                                            // bottom-end to bottom-start.
                                            val liftAboveBottomBar = colors.isPortrait.value()
                                                && colors.isExpanded.value() && hasBottomBar
                                            val controlsAlignment = if (colors.isPortrait.value() && colors.isExpanded.value()) {
                                                UiAlignment.bottomStart()
                                            } else {
                                                UiAlignment.bottomEnd()
                                            }
                                            val controlsModifier = boxScope.align(UiModifier, controlsAlignment)
                                            contentComposer.startReplaceableGroup(945123733)
                                            // The lift converts the media button height dimension
                                            // from pixels to dp by dividing by the density, then
                                            // adds 12 dp. A 96 px dimension at density 2 gives 48
                                            // + 12 = 60 dp. Without the lift the padding is 0 dp.
                                            val bottomPadding = if (liftAboveBottomBar) {
                                                val context: Context = contentComposer.consume(AndroidUiLocals.localContext())
                                                val controlsDensity: UiDensity = contentComposer.consume(UiLocals.localDensity())
                                                DpUnit.of(
                                                    DpUnit.of(
                                                        context.resources.getDimension(com.prirero.player.R.dimen.exo_media_button_height)
                                                            / controlsDensity.density()
                                                    ) + DpUnit.of(12.0f)
                                                )
                                            } else {
                                                DpUnit.of(0.0f)
                                            }
                                            contentComposer.endReplaceableGroup()
                                            // bottomPadding is passed as the fourth padding value.
                                            // The last argument to the controls is true only when
                                            // the stream state equals PUBLISHED.
                                            PlayerControls.playerControls(
                                                PaddingModifiers.padding(controlsModifier, 0.0f, 0.0f, 0.0f, bottomPadding, 7),
                                                colors, state.controls,
                                                LiveStream.State.PUBLISHED == state.liveStreamState,
                                                contentComposer, (changed shr 3) and 0x70, 0,
                                            )
                                        }
                                        contentComposer.endReplaceableGroup()

                                        contentComposer.startReplaceableGroup(945124125)
                                        // The back-arrow icon button is composed only when
                                        // isVisible is true. Tapping it calls onIconSearchClick.
                                        if (isVisible) {
                                            IconButtons.iconButton(
                                                onIconSearchClick, null, false, null,
                                                ComposableLambdas.composableLambda(contentComposer, -2023880290) { iconComposer: UiComposer, iconChanged: Int ->
                                                    if ((iconChanged and 0xb) == 2 && iconComposer.skipping) {
                                                        iconComposer.skipToGroupEnd()
                                                    } else {
                                                        val backIcon = BackIcons.arrowBack(AppIcons.defaultSet())
                                                        // The icon's content label is looked up through the
                                                        // translator captured at the top of the function.
                                                        val backLabel = translator.translate("general.back")
                                                        IconViews.vectorIcon(backIcon, backLabel, null, UiColor.white(), iconComposer, 3072, 4)
                                                    }
                                                } as Function2<UiComposer, Int, Unit>,
                                                contentComposer,
                                                ((changed shr 15) and 0xe) or 0x6000,
                                                14,
                                            )
                                        }
                                        contentComposer.endReplaceableGroup()

                                        val viewers = state.viewers
                                        // The badge needs the viewer-count flag, a null item list
                                        // and non-null viewers. An empty list is not null, so it
                                        // still hides the badge.
                                        if (state.showViewerCount && items == null && viewers != null) {
                                            // The live count is preferred over the total and
                                            // converted with toInt. With a null live count and a
                                            // total of 42 the badge shows 42. With both counts
                                            // null it shows 0.
                                            val viewerCount = (viewers.liveCount ?: viewers.totalCount)?.toInt() ?: 0
                                            val badgeModifier = PaddingModifiers.paddingAll(
                                                boxScope.align(UiModifier, UiAlignment.topEnd()),
                                                DpUnit.of(8.0f),
                                            )
                                            // The badge background is built from a fixed packed
                                            // color value rather than a named color. It is drawn
                                            // in the theme's small shape, with 8 dp outside and 5
                                            // dp inside.
                                            val badgeBackground = UiColor.fromBits(1291845632UL shl 32)
                                            val rowModifier = PaddingModifiers.paddingAll(
                                                BackgroundModifiers.background(
                                                    badgeModifier, badgeBackground,
                                                    AppTheme.shapes(contentComposer).small,
                                                ),
                                                DpUnit.of(5.0f),
                                            )
                                            val verticalAlignment = UiAlignment.centerVertically()
                                            // The badge row is opened as a node with the same
                                            // start, create-or-reuse and property-setting sequence
                                            // as the box and columns. Its contents are centered
                                            // vertically.
                                            contentComposer.startReplaceableGroup(693286680)
                                            val rowPolicy = RowLayouts.rowMeasurePolicy(UiArrangement.start(), verticalAlignment, contentComposer)
                                            contentComposer.startReplaceableGroup(-1323940314)
                                            val rowDensity: UiDensity = contentComposer.consume(UiLocals.localDensity())
                                            val rowDirection: LayoutDirection = contentComposer.consume(UiLocals.localLayoutDirection())
                                            val rowConfiguration: UiViewConfiguration = contentComposer.consume(UiLocals.localViewConfiguration())
                                            val rowFactory = UiNode.factory()
                                            val rowMaterialized = LayoutMaterializer.materializerOf(rowModifier)
                                            if (contentComposer.applier() !is UiApplier) {
                                                throw IllegalStateException("Invalid applier")
                                            }
                                            contentComposer.startReusableNode()
                                            if (contentComposer.isInserting()) {
                                                contentComposer.createNode(rowFactory)
                                            } else {
                                                contentComposer.useNode()
                                            }
                                            contentComposer.disableReusing()
                                            NodeUpdater.set(contentComposer, rowPolicy, UiNode.setMeasurePolicy())
                                            NodeUpdater.set(contentComposer, rowDensity, UiNode.setDensity())
                                            NodeUpdater.set(contentComposer, rowDirection, UiNode.setLayoutDirection())
                                            NodeUpdater.set(contentComposer, rowConfiguration, UiNode.setViewConfiguration())
                                            contentComposer.enableReusing()
                                            rowMaterialized(SkippableNodeUpdater(contentComposer), contentComposer, 0)
                                            contentComposer.startReplaceableGroup(2058660585)
                                            val eyeIcon = PainterResources.painterResource(com.prirero.android.R.drawable.ic_eye, contentComposer, 0)
                                            // A null label is passed to the eye icon, so no
                                            // content text is given for it. The count text next to
                                            // it carries the number.
                                            val eyeLabel: String? = null
                                            IconViews.painterIcon(eyeIcon, eyeLabel, null, UiColor.white(), contentComposer, 3080, 4)
                                            val countModifier = PaddingModifiers.padding(UiModifier, DpUnit.of(3.0f), 0.0f, 0.0f, 0.0f, 14)
                                            val countColor = UiColor.white()
                                            // The count is drawn in white. The count modifier
                                            // applies 3 dp as the first padding value.
                                            TextViews.text(
                                                viewerCount.toString(), countModifier, countColor, 0L, null, null, null, 0L,
                                                null, null, 0L, 0, false, 0, 0, null, null, contentComposer, 432, 0, 131064,
                                            )
                                            // Closes the row's content group, the row node and the
                                            // row's two opening groups.
                                            contentComposer.endReplaceableGroup()
                                            contentComposer.endNode()
                                            contentComposer.endReplaceableGroup()
                                            contentComposer.endReplaceableGroup()
                                        }
                                    }
                                } as Function2<UiComposer, Int, Unit>,
                                boxComposer,
                                (OverlayModel.stability shl 6) or 0x6d80006 or ((changed shr 3) and 0x380),
                                26,
                            )
                        } else {
                            boxComposer.skipToGroupEnd()
                        }
                    } as Function3<ConstrainedBoxScope, UiComposer, Int, Unit>,
                    scaffoldComposer,
                    3078,
                    6,
                )
            }
        } as Function3<ContentPadding, UiComposer, Int, Unit>,
        restartComposer,
        ((changed shr 9) and 0x70) or 6,
        12582912,
        131068,
    )
    // endRestartGroup returns null when nothing in this group can be invalidated. In that case no
    // restart lambda is registered.
    val scopeUpdater = restartComposer.endRestartGroup()
    if (scopeUpdater != null) {
        // The registered lambda calls this function again with the same captured arguments and the
        // composer passed in at recomposition.
        scopeUpdater.updateScope { nextComposer: UiComposer, _: Int ->
            // Recomposition passes the change flags on with the "changed" bits moved into place.
            val flags = changed or 1
            // Each flag word is split with the two alternating masks into low and high parts.
            // These parts are recombined with the complementary mask in the call below, and the
            // same recipe is applied to all three words.
            val flagsLow = flags and 0x12492492
            val flagsHigh = flags and 0x24924924
            val flags1Low = changed1 and 0x12492492
            val flags1High = changed1 and 0x24924924
            val flags2Low = changed2 and 0x12492492
            val flags2High = changed2 and 0x24924924
            VideoOverlay(
                state, items, colors, sizes, padding, onIconSearchClick, onBusinessCardSubmit,
                updateBusinessCardListVolume, performLocalVideoFilter, onQuizSelected, onCheckWinnerSelected,
                onWinnerSelected, onSubtitleOff, onDownloadSelected, onPlaybackSpeedChange, onThumbnailChange,
                onMediaControllerMediaItemSelected, onFooterBarColorChange, onTextureRendererCameraError,
                onBusinessCardColorChange, isVisible, nextComposer,
                (flags and 0xc9249249.toInt()) or ((flagsHigh shr 1) or flagsLow) or ((flagsLow shl 1) and flagsHigh),
                (changed1 and 0xc9249249.toInt()) or ((flags1High shr 1) or flags1Low) or ((flags1Low shl 1) and flags1High),
                (changed2 and 0xc9249249.toInt()) or ((flags2High shr 1) or flags2Low) or ((flags2Low shl 1) and flags2High),
            )
        }
    }
}
