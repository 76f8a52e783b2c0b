package com.prirero.android.offline.sessiondetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.LayoutDirection
import androidx.fragment.app.viewModels
import com.prirero.android.R
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.agenda.RegularAgendaRowInfo
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import o.AnalyticsTracker
import o.AppTheme
import o.BackgroundModifiers
import o.BorderModifiers
import o.ColorValues
import o.ColumnMeasuring
import o.ComposableLambdas
import o.ComposeContainerView
import o.CompositionStrategy
import o.DividerLine
import o.DpUnits
import o.FlowRowLayout
import o.LayoutArrangement
import o.LazyRowList
import o.LazyRowScope
import o.ModifierMaterializer
import o.NodeApplier
import o.NodeUpdateScope
import o.NodeUpdater
import o.PaddingModifiers
import o.PainterImage
import o.PainterResources
import o.RestartableLambda
import o.RichText
import o.RoundedShapes
import o.RowMeasuring
import o.RowScopeApi
import o.RowScopeImpl
import o.ScreenDensity
import o.ScreenHeader
import o.SessionDetailsViewModel
import o.ShapeDefaults
import o.SizeModifiers
import o.TextLabel
import o.TextUnits
import o.ThemeColors
import o.ThemeLocals
import o.Translator
import o.UiAlignment
import androidx.compose.runtime.Composer as UiComposer
import o.UiLocals
import androidx.compose.ui.Modifier as UiModifier
import o.UiNode
import o.ViewSettings

class SessionDetailsFragment : CoreFragment() {

    companion object {
        const val ARGS_SESSION_DETAILS = "ARGS_SESSION_DETAILS"

        /**
         * Builds the flat record this screen shows from an agenda row. Only a RegularAgendaRowInfo
         * carries inline images and tags; for any other row type both lists are empty, never null.
         */
        fun createSessionDetails(row: BaseAgendaRowInfo, agendaId: String): SessionDetails {
            // The time is the start alone when end is null, otherwise "start - end", for example
            // "09:00 - 10:30".
            val time = StringBuilder().apply {
                append(row.start)
                if (row.end != null) {
                    append(" - ${row.end}")
                }
            }.toString()
            val regularRow = row as? RegularAgendaRowInfo
            // Images without a title are dropped, so this list can be shorter than the row's image
            // list.
            val inlineImageTitles = regularRow?.inlineImages?.mapNotNull { it.title } ?: emptyList()
            val tags = regularRow?.tags ?: emptyList()
            return SessionDetails(
                row.id,
                row.title,
                agendaId,
                time,
                row.subtitle,
                row.isRegistered,
                row.description,
                inlineImageTitles,
                tags
            )
        }
    }

    /**
     * The view model is created lazily from the fragment arguments on first access and lives with
     * this fragment.
     */
    private val viewModel by viewModels<SessionDetailsViewModel> { SessionDetailsViewModel.Factory(this, arguments) }

    override fun onResume() {
        super.onResume()
        // The session id is read from the state at the moment of resuming. No view event is sent
        // while it is null.
        val sessionId = viewModel.uiState.current().sessionId
        if (sessionId != null) {
            // One view event is sent on every resume, so returning to this screen counts again.
            val tracker = AnalyticsTracker.getInstance()
            val event = PrireRoAnalyticsEvent("view", sessionId, "session")
            if (AnalyticsTracker.isTrackable(event)) {
                tracker.track(event)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = ComposeContainerView(requireContext())
        view.setViewCompositionStrategy(CompositionStrategy.Default)
        val content = RestartableLambda(-194222337, true)
        content.update { composer: UiComposer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping()) {
                // Skips the body when the change flags and the composer both report that nothing
                // needs redrawing.
                composer.skipToGroupEnd()
            } else {
                val primaryColor = (composer.consume(ThemeLocals.colors()) as ThemeColors).primaryColor()
                val secondaryColor = (composer.consume(ThemeLocals.colors()) as ThemeColors).secondaryColor()
                val isDark = (composer.consume(ThemeLocals.contrastMode()) as ContrastModeHelper).appearance ==
                    ContrastModeHelper.Appearance.Dark
                composer.consume(ThemeLocals.translations())
                AppTheme.wrap(
                    null, null, null,
                    ComposableLambdas.create(composer, 621442731) { themedComposer: UiComposer, themedChanged: Int ->
                        if ((themedChanged and 0xb) == 2 && themedComposer.skipping()) {
                            themedComposer.skipToGroupEnd()
                        } else {
                            // The state is read again each time this lambda runs, so a
                            // recomposition shows the view model's current values.
                            SessionDetailsContent(viewModel.uiState.current(), themedComposer, 8)
                        }
                    },
                    composer, 3072, 7
                )
            }
        }
        view.setContent(content)
        return view
    }

    /**
     * Builds the screen as one column: a header, a row holding the date badge and the title
     * column, then optional registration, description and speaker sections. Each optional part
     * appears only when its state field is present and, for lists and the description, non-empty.
     */
    fun SessionDetailsContent(state: SessionDetailsViewModel.UiState, composer: UiComposer, changed: Int) {
        val groupComposer = composer.startRestartGroup(700864189)
        val isDark = (groupComposer.consume(ThemeLocals.colors()) as ThemeColors).isDark()

        // Root column
        groupComposer.startReplaceableGroup(-483455358)
        val rootModifier = UiModifier.Companion
        val rootPolicy = ColumnMeasuring.policy(LayoutArrangement.top(), UiAlignment.Companion.start(), groupComposer)
        groupComposer.startReplaceableGroup(-1323940314)
        val rootDensity = groupComposer.consume(UiLocals.density()) as ScreenDensity
        val rootLayoutDirection = groupComposer.consume(UiLocals.layoutDirection()) as LayoutDirection
        val rootViewConfiguration = groupComposer.consume(UiLocals.viewConfiguration()) as ViewSettings
        val rootFactory = UiNode.Companion.factory()
        val rootMaterializer = ModifierMaterializer.of(rootModifier)
        // The layout nodes built below can only be applied through a NodeApplier, so composing
        // this content into any other tree fails here before a node is created.
        if (groupComposer.currentApplier() !is NodeApplier) {
            throw IllegalStateException("Invalid applier")
        }
        // Creates the layout node on first composition, reuses it afterwards
        groupComposer.startReusableNode()
        if (groupComposer.inserting()) {
            groupComposer.createNode(rootFactory)
        } else {
            groupComposer.useNode()
        }
        // Reuse is switched off while measure policy, density, layout direction and view
        // configuration are written into the node, then switched back on before the modifier is
        // materialized.
        groupComposer.disableReusing()
        NodeUpdater.set(groupComposer, rootPolicy, UiNode.Companion.setMeasurePolicy())
        NodeUpdater.set(groupComposer, rootDensity, UiNode.Companion.setDensity())
        NodeUpdater.set(groupComposer, rootLayoutDirection, UiNode.Companion.setLayoutDirection())
        NodeUpdater.set(groupComposer, rootViewConfiguration, UiNode.Companion.setViewConfiguration())
        groupComposer.enableReusing()
        rootMaterializer.invoke(NodeUpdateScope(groupComposer), groupComposer, 0)
        groupComposer.startReplaceableGroup(2058660585)
        ScreenHeader.content(groupComposer, 0)
        // Each 32-bit literal is shifted into the upper half of the long that ColorValues.fromBits
        // reads, then resolved by ThemeColors for the given ContrastModeColor slot. These four
        // colours are read once here and reused by every section below.
        val background3Color = (groupComposer.consume(ThemeLocals.colors()) as ThemeColors)
            .resolve(ColorValues.fromBits((4294967295L and 0xffffffffL) shl 32), ContrastModeColor.Background3, true)
        val background1Color = (groupComposer.consume(ThemeLocals.colors()) as ThemeColors)
            .resolve(ColorValues.fromBits((4294177779L and 0xffffffffL) shl 32), ContrastModeColor.Background1, true)
        val foreground1Color = (groupComposer.consume(ThemeLocals.colors()) as ThemeColors)
            .resolve(ColorValues.fromBits((4279834906L and 0xffffffffL) shl 32), ContrastModeColor.Foreground1, true)
        val foreground2Color = (groupComposer.consume(ThemeLocals.colors()) as ThemeColors)
            .resolve(ColorValues.fromBits((4283124814L and 0xffffffffL) shl 32), ContrastModeColor.Foreground2, true)

        // Header row: date badge and title
        val headerModifier = PaddingModifiers.paddingAll(
            BackgroundModifiers.background(UiModifier.Companion, background3Color, ShapeDefaults.rectangle()),
            DpUnits.dp(16.0f)
        )
        groupComposer.startReplaceableGroup(693286680)
        val headerPolicy = RowMeasuring.policy(LayoutArrangement.start(), UiAlignment.Companion.top(), groupComposer)
        groupComposer.startReplaceableGroup(-1323940314)
        val headerDensity = groupComposer.consume(UiLocals.density()) as ScreenDensity
        val headerLayoutDirection = groupComposer.consume(UiLocals.layoutDirection()) as LayoutDirection
        val headerViewConfiguration = groupComposer.consume(UiLocals.viewConfiguration()) as ViewSettings
        val headerFactory = UiNode.Companion.factory()
        val headerMaterializer = ModifierMaterializer.of(headerModifier)
        if (groupComposer.currentApplier() !is NodeApplier) {
            throw IllegalStateException("Invalid applier")
        }
        groupComposer.startReusableNode()
        if (groupComposer.inserting()) {
            groupComposer.createNode(headerFactory)
        } else {
            groupComposer.useNode()
        }
        groupComposer.disableReusing()
        NodeUpdater.set(groupComposer, headerPolicy, UiNode.Companion.setMeasurePolicy())
        NodeUpdater.set(groupComposer, headerDensity, UiNode.Companion.setDensity())
        NodeUpdater.set(groupComposer, headerLayoutDirection, UiNode.Companion.setLayoutDirection())
        NodeUpdater.set(groupComposer, headerViewConfiguration, UiNode.Companion.setViewConfiguration())
        groupComposer.enableReusing()
        headerMaterializer.invoke(NodeUpdateScope(groupComposer), groupComposer, 0)
        groupComposer.startReplaceableGroup(2058660585)
        // The row scope is needed only to give the title column its weight inside this row.
        val rowScope: RowScopeApi = RowScopeImpl

        // Date badge column
        val dateBadgeModifier = BorderModifiers.border(
            UiModifier.Companion, DpUnits.dp(1.0f), background1Color,
            RoundedShapes.rounded(DpUnits.dp(4.0f))
        )
        // Centring horizontally keeps the two parts of the date aligned when they differ in
        // length.
        val dateBadgeAlignment = UiAlignment.Companion.centerHorizontally()
        groupComposer.startReplaceableGroup(-483455358)
        val dateBadgePolicy = ColumnMeasuring.policy(LayoutArrangement.top(), dateBadgeAlignment, groupComposer)
        groupComposer.startReplaceableGroup(-1323940314)
        val dateBadgeDensity = groupComposer.consume(UiLocals.density()) as ScreenDensity
        val dateBadgeLayoutDirection = groupComposer.consume(UiLocals.layoutDirection()) as LayoutDirection
        val dateBadgeViewConfiguration = groupComposer.consume(UiLocals.viewConfiguration()) as ViewSettings
        val dateBadgeFactory = UiNode.Companion.factory()
        val dateBadgeMaterializer = ModifierMaterializer.of(dateBadgeModifier)
        if (groupComposer.currentApplier() !is NodeApplier) {
            throw IllegalStateException("Invalid applier")
        }
        groupComposer.startReusableNode()
        if (groupComposer.inserting()) {
            groupComposer.createNode(dateBadgeFactory)
        } else {
            groupComposer.useNode()
        }
        groupComposer.disableReusing()
        NodeUpdater.set(groupComposer, dateBadgePolicy, UiNode.Companion.setMeasurePolicy())
        NodeUpdater.set(groupComposer, dateBadgeDensity, UiNode.Companion.setDensity())
        NodeUpdater.set(groupComposer, dateBadgeLayoutDirection, UiNode.Companion.setLayoutDirection())
        NodeUpdater.set(groupComposer, dateBadgeViewConfiguration, UiNode.Companion.setViewConfiguration())
        groupComposer.enableReusing()
        dateBadgeMaterializer.invoke(NodeUpdateScope(groupComposer), groupComposer, 0)
        groupComposer.startReplaceableGroup(2058660585)
        val date = state.date
        // This group is opened before the null check and closed after it whatever date holds, so
        // the group structure is the same with or without the two labels. Moving the start or end
        // inside the if would unbalance the groups whenever date changes between null and
        // non-null.
        groupComposer.startReplaceableGroup(-661046835)
        // A null date still leaves the bordered badge column in place, only empty, so the title
        // column keeps its position.
        if (date != null) {
            // The first word of the date goes on the badge's top strip, the last one below it
            val firstPart = date.split(" ").first()
            // The float bits of 12.0f (0x41400000) sit in the low 32 bits and the unit tag 1 sits
            // in the upper word, so the packed value is 0x141400000. The other text sizes in this
            // file are packed the same way.
            val firstPartSize = TextUnits.fromPacked(12.0f.toBits().toLong() and 0xffffffffL or 0x100000000L)
            TextLabel.draw(
                firstPart,
                PaddingModifiers.paddingSymmetric(
                    BackgroundModifiers.background(
                        UiModifier.Companion, background1Color,
                        RoundedShapes.roundedTop(DpUnits.dp(4.0f), DpUnits.dp(4.0f))
                    ),
                    DpUnits.dp(12.0f), DpUnits.dp(6.0f)
                ),
                foreground1Color, firstPartSize,
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, groupComposer, 3072, 0, 131056
            )
            // The same split as above: with a single word, both labels show it.
            val lastPart = date.split(" ").last()
            val lastPartSize = TextUnits.fromPacked(15.0f.toBits().toLong() and 0xffffffffL or 0x100000000L)
            TextLabel.draw(
                lastPart,
                PaddingModifiers.paddingSymmetric(UiModifier.Companion, DpUnits.dp(12.0f), DpUnits.dp(6.0f)),
                foreground1Color, lastPartSize,
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, groupComposer, 3120, 0, 131056
            )
        }
        // The closes must mirror the opens in reverse: the content group, the column group, the
        // node, the -1323940314 group, then the -483455358 group. Every section below ends in this
        // same order.
        groupComposer.endReplaceableGroup()
        groupComposer.endReplaceableGroup()
        groupComposer.endNode()
        groupComposer.endReplaceableGroup()
        groupComposer.endReplaceableGroup()

        // Title column
        val title = state.title
        groupComposer.startReplaceableGroup(318689901)
        // A null title drops the whole column, including the time line and the image titles, not
        // just the title text.
        if (title != null) {
            val titleColumnModifier = PaddingModifiers.paddingMasked(
                rowScope.weight(UiModifier.Companion, 1.0f), DpUnits.dp(16.0f), 0.0f, 0.0f, 0.0f, 14
            )
            groupComposer.startReplaceableGroup(-483455358)
            val titleColumnPolicy = ColumnMeasuring.policy(
                LayoutArrangement.top(), UiAlignment.Companion.start(), groupComposer
            )
            groupComposer.startReplaceableGroup(-1323940314)
            val titleColumnDensity = groupComposer.consume(UiLocals.density()) as ScreenDensity
            val titleColumnLayoutDirection = groupComposer.consume(UiLocals.layoutDirection()) as LayoutDirection
            val titleColumnViewConfiguration = groupComposer.consume(UiLocals.viewConfiguration()) as ViewSettings
            val titleColumnFactory = UiNode.Companion.factory()
            val titleColumnMaterializer = ModifierMaterializer.of(titleColumnModifier)
            if (groupComposer.currentApplier() !is NodeApplier) {
                throw IllegalStateException("Invalid applier")
            }
            groupComposer.startReusableNode()
            if (groupComposer.inserting()) {
                groupComposer.createNode(titleColumnFactory)
            } else {
                groupComposer.useNode()
            }
            groupComposer.disableReusing()
            NodeUpdater.set(groupComposer, titleColumnPolicy, UiNode.Companion.setMeasurePolicy())
            NodeUpdater.set(groupComposer, titleColumnDensity, UiNode.Companion.setDensity())
            NodeUpdater.set(groupComposer, titleColumnLayoutDirection, UiNode.Companion.setLayoutDirection())
            NodeUpdater.set(groupComposer, titleColumnViewConfiguration, UiNode.Companion.setViewConfiguration())
            groupComposer.enableReusing()
            titleColumnMaterializer.invoke(NodeUpdateScope(groupComposer), groupComposer, 0)
            groupComposer.startReplaceableGroup(2058660585)
            TextLabel.draw(
                title, null, foreground1Color,
                TextUnits.fromPacked(24.0f.toBits().toLong() and 0xffffffffL or 0x100000000L),
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, groupComposer, 3072, 0, 131058
            )
            TextLabel.draw(
                "${state.time} \u2022 ${state.subtitle}", null, foreground2Color,
                TextUnits.fromPacked(15.0f.toBits().toLong() and 0xffffffffL or 0x100000000L),
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, groupComposer, 3072, 0, 131058
            )
            // An empty list is treated like null, so no flow row is composed for a session without
            // titled images.
            val inlineImageTitles = state.inlineImageTitles?.takeIf { it.isNotEmpty() }
            groupComposer.startReplaceableGroup(-661045532)
            if (inlineImageTitles != null) {
                FlowRowLayout.draw(
                    PaddingModifiers.paddingMasked(UiModifier.Companion, 0.0f, DpUnits.dp(8.0f), 0.0f, 0.0f, 13),
                    null, null, 0,
                    ComposableLambdas.create(groupComposer, -995272111) { _: Any?, flowComposer: UiComposer, _: Int ->
                        for (imageTitle in inlineImageTitles) {
                            TextLabel.draw(
                                imageTitle.toString(), null, 0L, 0L,
                                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                flowComposer, 0, 0, 131070
                            )
                        }
                    },
                    groupComposer, 24582, 14
                )
            }
            groupComposer.endReplaceableGroup()
            groupComposer.endReplaceableGroup()
            groupComposer.endNode()
            groupComposer.endReplaceableGroup()
            groupComposer.endReplaceableGroup()
        }
        // These closes end the header row, in the same reverse order as its opens.
        groupComposer.endReplaceableGroup()
        groupComposer.endReplaceableGroup()
        groupComposer.endNode()
        groupComposer.endReplaceableGroup()
        groupComposer.endReplaceableGroup()

        // Registration state row
        val isRegistered = state.isRegistered
        groupComposer.startReplaceableGroup(318691940)
        // A null isRegistered omits the whole registration row. False still shows the
        // not-registered row.
        if (isRegistered != null) {
            val registered: Boolean = isRegistered
            val registrationAlignment = UiAlignment.Companion.centerVertically()
            val registrationWidthModifier = SizeModifiers.fillMaxWidth(
                PaddingModifiers.paddingMasked(UiModifier.Companion, 0.0f, DpUnits.dp(12.0f), 0.0f, 0.0f, 13)
            )
            groupComposer.startReplaceableGroup(318692246)
            // A registered session always gets the same fixed colour. Only the not-registered
            // colour goes through ThemeColors under the Background3 slot, and the separate group
            // keeps the two branches apart.
            val registrationColor = if (registered) {
                ColorValues.fromBits((4280259657L and 0xffffffffL) shl 32)
            } else {
                (groupComposer.consume(ThemeLocals.colors()) as ThemeColors)
                    .resolve(ColorValues.fromBits((4286414978L and 0xffffffffL) shl 32), ContrastModeColor.Background3, true)
            }
            groupComposer.endReplaceableGroup()
            val registrationBackground = BackgroundModifiers.background(
                registrationWidthModifier, registrationColor, ShapeDefaults.rectangle()
            )
            val registrationVerticalPadding = DpUnits.dp(8.0f)
            val registrationModifier = PaddingModifiers.paddingSymmetric(
                registrationBackground, DpUnits.dp(16.0f), registrationVerticalPadding
            )
            groupComposer.startReplaceableGroup(693286680)
            val registrationPolicy = RowMeasuring.policy(LayoutArrangement.start(), registrationAlignment, groupComposer)
            groupComposer.startReplaceableGroup(-1323940314)
            val registrationDensity = groupComposer.consume(UiLocals.density()) as ScreenDensity
            val registrationLayoutDirection = groupComposer.consume(UiLocals.layoutDirection()) as LayoutDirection
            val registrationViewConfiguration = groupComposer.consume(UiLocals.viewConfiguration()) as ViewSettings
            val registrationFactory = UiNode.Companion.factory()
            val registrationMaterializer = ModifierMaterializer.of(registrationModifier)
            if (groupComposer.currentApplier() !is NodeApplier) {
                throw IllegalStateException("Invalid applier")
            }
            groupComposer.startReusableNode()
            if (groupComposer.inserting()) {
                groupComposer.createNode(registrationFactory)
            } else {
                groupComposer.useNode()
            }
            groupComposer.disableReusing()
            NodeUpdater.set(groupComposer, registrationPolicy, UiNode.Companion.setMeasurePolicy())
            NodeUpdater.set(groupComposer, registrationDensity, UiNode.Companion.setDensity())
            NodeUpdater.set(groupComposer, registrationLayoutDirection, UiNode.Companion.setLayoutDirection())
            NodeUpdater.set(groupComposer, registrationViewConfiguration, UiNode.Companion.setViewConfiguration())
            groupComposer.enableReusing()
            registrationMaterializer.invoke(NodeUpdateScope(groupComposer), groupComposer, 0)
            groupComposer.startReplaceableGroup(2058660585)
            // The registered icon is the same in both themes. Only the not-registered icon has a
            // dark variant, chosen from ThemeColors.isDark() read at the start of this method.
            PainterImage.draw(
                PainterResources.load(
                    if (registered) R.drawable.ic_registered_default
                    else if (isDark) R.drawable.ic_not_registered_dark
                    else R.drawable.ic_not_registered_default,
                    groupComposer, 0
                ),
                null,
                SizeModifiers.size(
                    PaddingModifiers.paddingMasked(UiModifier.Companion, 0.0f, 0.0f, DpUnits.dp(8.0f), 0.0f, 11),
                    DpUnits.dp(20.0f)
                ),
                null, null, 0.0f, null, groupComposer, 440, 120
            )
            // The not-registered text uses the offline key, so this screen never offers a
            // registration action.
            val registrationText = (groupComposer.consume(ThemeLocals.translations()) as Translator).text(
                if (registered) "fstg_blocks.session_registrations.registered"
                else "fstg_blocks.session_registrations.not_registered_offline"
            )
            val registrationTextSize = TextUnits.fromPacked(14.0f.toBits().toLong() and 0xffffffffL or 0x100000000L)
            // The label is always white, whatever the theme, because it sits on the registration
            // colour chosen above.
            TextLabel.draw(
                registrationText, null, ColorValues.Companion.white(), registrationTextSize,
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, groupComposer, 3456, 0, 131058
            )
            groupComposer.endReplaceableGroup()
            groupComposer.endNode()
            groupComposer.endReplaceableGroup()
            groupComposer.endReplaceableGroup()
        }
        groupComposer.endReplaceableGroup()

        // Description row
        val description = state.description?.takeIf { it.isNotEmpty() }
        groupComposer.startReplaceableGroup(318694006)
        if (description != null) {
            val descriptionBackground = BackgroundModifiers.background(
                SizeModifiers.fillMaxWidth(
                    PaddingModifiers.paddingMasked(UiModifier.Companion, 0.0f, DpUnits.dp(12.0f), 0.0f, 0.0f, 13)
                ),
                background3Color, ShapeDefaults.rectangle()
            )
            val descriptionVerticalPadding = DpUnits.dp(12.0f)
            val descriptionModifier = PaddingModifiers.paddingSymmetric(
                descriptionBackground, DpUnits.dp(16.0f), descriptionVerticalPadding
            )
            groupComposer.startReplaceableGroup(693286680)
            val descriptionPolicy = RowMeasuring.policy(
                LayoutArrangement.start(), UiAlignment.Companion.top(), groupComposer
            )
            groupComposer.startReplaceableGroup(-1323940314)
            val descriptionDensity = groupComposer.consume(UiLocals.density()) as ScreenDensity
            val descriptionLayoutDirection = groupComposer.consume(UiLocals.layoutDirection()) as LayoutDirection
            val descriptionViewConfiguration = groupComposer.consume(UiLocals.viewConfiguration()) as ViewSettings
            val descriptionFactory = UiNode.Companion.factory()
            val descriptionMaterializer = ModifierMaterializer.of(descriptionModifier)
            if (groupComposer.currentApplier() !is NodeApplier) {
                throw IllegalStateException("Invalid applier")
            }
            groupComposer.startReusableNode()
            if (groupComposer.inserting()) {
                groupComposer.createNode(descriptionFactory)
            } else {
                groupComposer.useNode()
            }
            groupComposer.disableReusing()
            NodeUpdater.set(groupComposer, descriptionPolicy, UiNode.Companion.setMeasurePolicy())
            NodeUpdater.set(groupComposer, descriptionDensity, UiNode.Companion.setDensity())
            NodeUpdater.set(groupComposer, descriptionLayoutDirection, UiNode.Companion.setLayoutDirection())
            NodeUpdater.set(groupComposer, descriptionViewConfiguration, UiNode.Companion.setViewConfiguration())
            groupComposer.enableReusing()
            descriptionMaterializer.invoke(NodeUpdateScope(groupComposer), groupComposer, 0)
            groupComposer.startReplaceableGroup(2058660585)
            RichText.draw(
                description, null, foreground1Color,
                TextUnits.fromPacked(15.0f.toBits().toLong() and 0xffffffffL or 0x100000000L),
                null, 0, null, null, null, null, false, null, groupComposer, 3072, 0, 4082
            )
            groupComposer.endReplaceableGroup()
            groupComposer.endNode()
            groupComposer.endReplaceableGroup()
            groupComposer.endReplaceableGroup()
        }
        groupComposer.endReplaceableGroup()

        // Speakers section
        val tags = state.tags?.takeIf { it.isNotEmpty() }
        groupComposer.startReplaceableGroup(-32878545)
        if (tags != null) {
            val speakersBackground = BackgroundModifiers.background(
                SizeModifiers.fillMaxWidth(
                    PaddingModifiers.paddingMasked(UiModifier.Companion, 0.0f, DpUnits.dp(12.0f), 0.0f, 0.0f, 13)
                ),
                background3Color, ShapeDefaults.rectangle()
            )
            val speakersVerticalPadding = DpUnits.dp(12.0f)
            // The section has no horizontal padding of its own. The title and divider add 16 dp
            // each, and the list applies 16 dp as its own inner padding so its items can still
            // scroll to the screen edge.
            val speakersModifier = PaddingModifiers.paddingSymmetric(
                speakersBackground, DpUnits.dp(0.0f), speakersVerticalPadding
            )
            groupComposer.startReplaceableGroup(-483455358)
            val speakersPolicy = ColumnMeasuring.policy(
                LayoutArrangement.top(), UiAlignment.Companion.start(), groupComposer
            )
            groupComposer.startReplaceableGroup(-1323940314)
            val speakersDensity = groupComposer.consume(UiLocals.density()) as ScreenDensity
            val speakersLayoutDirection = groupComposer.consume(UiLocals.layoutDirection()) as LayoutDirection
            val speakersViewConfiguration = groupComposer.consume(UiLocals.viewConfiguration()) as ViewSettings
            val speakersFactory = UiNode.Companion.factory()
            val speakersMaterializer = ModifierMaterializer.of(speakersModifier)
            if (groupComposer.currentApplier() !is NodeApplier) {
                throw IllegalStateException("Invalid applier")
            }
            groupComposer.startReusableNode()
            if (groupComposer.inserting()) {
                groupComposer.createNode(speakersFactory)
            } else {
                groupComposer.useNode()
            }
            groupComposer.disableReusing()
            NodeUpdater.set(groupComposer, speakersPolicy, UiNode.Companion.setMeasurePolicy())
            NodeUpdater.set(groupComposer, speakersDensity, UiNode.Companion.setDensity())
            NodeUpdater.set(groupComposer, speakersLayoutDirection, UiNode.Companion.setLayoutDirection())
            NodeUpdater.set(groupComposer, speakersViewConfiguration, UiNode.Companion.setViewConfiguration())
            groupComposer.enableReusing()
            speakersMaterializer.invoke(NodeUpdateScope(groupComposer), groupComposer, 0)
            groupComposer.startReplaceableGroup(2058660585)
            TextLabel.draw(
                trHelper.translate("section_title.speakers"),
                PaddingModifiers.paddingSymmetric(UiModifier.Companion, DpUnits.dp(16.0f), DpUnits.dp(0.0f)),
                foreground1Color,
                TextUnits.fromPacked(15.0f.toBits().toLong() and 0xffffffffL or 0x100000000L),
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, groupComposer, 3120, 0, 131056
            )
            val dividerVerticalPadding = DpUnits.dp(12.0f)
            val dividerHorizontalPadding = DpUnits.dp(16.0f)
            // The divider colour depends only on ThemeColors.isDark() and does not go through the
            // contrast-mode slots used elsewhere in this screen.
            DividerLine.draw(
                PaddingModifiers.paddingSymmetric(UiModifier.Companion, dividerHorizontalPadding, dividerVerticalPadding),
                if ((groupComposer.consume(ThemeLocals.colors()) as ThemeColors).isDark()) {
                    ColorValues.fromBits((4282928209L and 0xffffffffL) shl 32)
                } else {
                    ColorValues.fromBits((4293125864L and 0xffffffffL) shl 32)
                },
                0.0f, 0.0f, groupComposer, 0, 12
            )
            // The list composes only the tags that are visible, and each tag is shown through its
            // toString().
            LazyRowList.draw(
                null, null,
                PaddingModifiers.paddingValuesMasked(DpUnits.dp(16.0f), 0.0f, 2),
                false, null, null, null, false,
                { listScope: LazyRowScope ->
                    listScope.items(tags) { tag: Any?, itemComposer: UiComposer, _: Int ->
                        TextLabel.draw(
                            tag.toString(), null, foreground1Color, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            itemComposer, 0, 0, 131066
                        )
                    }
                },
                groupComposer, 384, 251
            )
            groupComposer.endReplaceableGroup()
            groupComposer.endNode()
            groupComposer.endReplaceableGroup()
            groupComposer.endReplaceableGroup()
        }
        groupComposer.endReplaceableGroup()
        groupComposer.endReplaceableGroup()
        groupComposer.endNode()
        groupComposer.endReplaceableGroup()
        groupComposer.endReplaceableGroup()

        // Re-runs this content on recomposition with the caller's change flags
        groupComposer.endRestartGroup()?.updateScope { scopeComposer: UiComposer, _: Int ->
            val flags = changed or 1
            val lowBits = 0x12492492 and flags
            val highBits = 0x24924924 and flags
            // On the rerun the lowest bit is always set, and within each three-bit group the bit
            // worth 4 moves down to 2. A group value of 2 stays 2 and 6 stays 6. For example,
            // changed = 4 gives flags = 5, lowBits = 0 and highBits = 4, so the call receives 1 or
            // (4 shr 1) = 3.
            SessionDetailsContent(
                state, scopeComposer,
                (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits)
            )
        }
    }
}
