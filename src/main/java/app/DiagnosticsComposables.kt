/*
 * Builds pieces of the diagnostics screen as function objects. The top bar has a back action that
 * finishes the activity. Entry rows show a label, a value and a popup menu. List item content
 * renders each item by index. A collector sends view-model notifications to snackbars, payload
 * handling, device status, a shared service or an activity action. Each composable object reads
 * the composer's changed flags first and calls skipToGroupEnd when it can skip. Callbacks are kept
 * with rememberedValue, so one object is reused until its input changes.
 */
package app

import androidx.compose.material.SnackbarDuration
import com.prirero.android.helpers.Themer
import com.prirero.android.models.DeviceStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

/**
 * Row for one diagnostics entry. The same menuExpanded state decides whether the popup shows and
 * is also passed to the close action and to the menu content, so all three read and write one
 * flag.
 */
class DiagnosticEntryRow(
    private val entry: DiagnosticEntries.Entry,
    private val menuExpanded: StateValue<Boolean>,
    private val activity: DiagnosticsActivity,
    private val values: (String) -> Unit,
    private val flags: Int
) : (RowLayoutScope, ComposerHandle, Int) -> Unit {
    override fun invoke(
        scope: RowLayoutScope,
        composer: ComposerHandle,
        i: Int
    ) {
        var i = i
        // When the caller left the scope bits of i unset, the composer is asked whether scope
        // changed, and 4 or 2 is ORed in so the skip test below works on known bits.
        if ((i and 14) == 0) {
            i = i or if (composer.changed(scope)) 4 else 2
        }
        // Skip recomposition when nothing changed.
        if (((i and 91) != 18 || !composer.skipping)) {
            val label: String = this.entry.label
            TextComposable.text(
                label,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextAlignment.of(TextAlignment.start()),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                130558
            )

            val value: String = this.entry.value
            // The value gets a row weight of 1.0 and end alignment, while the label above has
            // neither.
            TextComposable.text(
                value,
                RowLayoutScope.weight(scope, UiModifier, 1.0f),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextAlignment.of(TextAlignment.end()),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                130556
            )

            // expanded is read from the state on each composition, so the popup follows the latest
            // flag value.
            val expanded: Boolean = DiagnosticsActivity.isExpanded(this.menuExpanded)
            val state: StateValue<Boolean> = this.menuExpanded
            composer.startReplaceableGroup(1157296644)
            val changed = composer.changed(state)

            // Reuse the dismiss callback unless the state changed.
            var rememberedValue: Any? = composer.rememberedValue()

            // A new CloseMenuAction is built on the first composition, when the slot still holds
            // the empty marker, as well as when the state changes.
            if (changed || rememberedValue === ComposerHandle.empty()) {
                rememberedValue = CloseMenuAction(state)
                composer.updateRememberedValue(rememberedValue)
            }
            composer.endReplaceableGroup()
            // The remembered action becomes the popup's dismiss callback. The menu body is a
            // composable lambda around EntryMenuContent, which gets the same entry, activity,
            // state, values and flags as this row.
            PopupMenus.popupMenu(expanded, rememberedValue as Function0<*>, null, 0L, null, ComposableLambdas.composableLambda(composer, -16924039, EntryMenuContent(this.entry, this.activity, this.menuExpanded, this.values, this.flags)) as Function3<*, *, *, *>, composer, 196608, 28)
        } else {
            // When skipping, the texts and popup are not emitted again.
            composer.skipToGroupEnd()
        }
    }
}

/**
 * Back action that finishes the diagnostics activity.
 */
internal class FinishActivityAction(
    private val activity: DiagnosticsActivity
) : () -> Unit {
    override fun invoke() {
        this.activity.finish()
    }
}

internal class DiagnosticsTopBarContent(
    private val activity: DiagnosticsActivity
) : (RowLayoutScope, ComposerHandle, Int) -> Unit {
    override fun invoke(
        scope: RowLayoutScope,
        composer: ComposerHandle,
        i: Int
    ) {
        // Unlike the entry row, this never asks the composer about scope. It relies only on the
        // incoming bits of i to decide whether to skip.
        if ((i and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val backIcon: ButtonIcon = BackArrowIcons.get(IconSets.Standard)
        val modifier: UiModifier = Paddings.padding(UiModifier, Dimensions.dp(16.0f))
        val activity: DiagnosticsActivity = this.activity
        composer.startReplaceableGroup(1157296644)
        val changed = composer.changed(activity)

        // Reuse the back callback unless the activity changed.
        var rememberedValue: Any? = composer.rememberedValue()

        // Rebuilt on first composition or when a different activity instance arrives, so the click
        // handler finishes the current activity.
        if (changed || rememberedValue === ComposerHandle.empty()) {
            rememberedValue = FinishActivityAction(activity)
            composer.updateRememberedValue(rememberedValue)
        }
        composer.endReplaceableGroup()
        // The padded back icon is clickable and runs the remembered FinishActivityAction, and the
        // fixed title text follows it in the same row.
        IconComposables.icon(backIcon, "Back", Clickables.clickable(modifier, false, rememberedValue as Function0<*>, 7), 0L, composer, 48, 8)
        TextComposable.text("Diagnostics", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
    }
}

internal class DiagnosticsTopBar(
    private val activity: DiagnosticsActivity
) : (ComposerHandle, Int) -> Unit {
    override fun invoke(composer: ComposerHandle, i: Int) {
        if ((i and 11) != 2 || !composer.skipping) {
            // The theme color is read from Themer each time the bar composes, not remembered.
            val color: Int = Themer.getThemeColor()
            // The color int goes into the upper 32 bits of the packed color value.
            AppBars.appBar(null, ColorValue.of(color.toULong() shl 32), 0L, 0.0f, null, ComposableLambdas.composableLambda(composer, -2024451951, DiagnosticsTopBarContent(this.activity)) as Function3<*, *, *, *>, composer, 196608, 29)
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/**
 * Handles each notification by kind. Message and payload notifications are matched by class and
 * carry data. The device status, shared service and action notifications are compared by equality
 * against single values. Any other notification is ignored.
 */
internal class DiagnosticsNotificationCollector(
    private val screenState: ScreenState,
    private val activity: DiagnosticsActivity
) : FlowCollector<AuthNotification> {
    override suspend fun emit(notifications: AuthNotification) {
        val notifications2: AuthNotification = notifications
        if (notifications2 is ShowMessageNotification) {
            this.screenState.snackbars.showMessage(notifications2.message, null, SnackbarDuration.Short)
        } else if (notifications2 is PayloadNotification) {
            DiagnosticsActivity.handlePayload(this.activity, notifications2.payload)
        } else if (notifications2 == DeviceStatusNotification) {
            DeviceStatus.updateDeviceStatusDocument()
        } else if (notifications2 == SharedServiceNotification) {
            SharedService.getInstance().trigger()
        } else if (notifications2 == ActionNotification) {
            DiagnosticsActivity.performAction(this.activity)
        }
    }
}

/**
 * Resolves the lazy view model and collects its notifications. Collecting a SharedFlow does not
 * complete normally, so this runs until the calling coroutine is cancelled.
 */
internal class CollectDiagnosticsNotifications(
    private val viewModel: Lazy<DiagnosticsViewModel>,
    private val screenState: ScreenState,
    private val activity: DiagnosticsActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val notifications: SharedFlow<AuthNotification> = DiagnosticsScreenContent.viewModel(this.viewModel).notifications
        val collector: FlowCollector<AuthNotification> = DiagnosticsNotificationCollector(this.screenState, this.activity)
        notifications.collect(collector)
    }
}

/**
 * Content type provider that returns null for every item.
 */
object NullContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return contentType(item)
    }

    fun contentType(item: Any?): Void? {
        return null
    }
}

/**
 * Maps an index to the content type of the item at that index. An index outside items throws from
 * the list lookup.
 */
class IndexedContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentTypeAt(index)
    }

    fun contentTypeAt(index: Int): Any? {
        return this.contentType(this.items[index])
    }
}

/**
 * List item content. It casts items[index] to DiagnosticItem and hands it to activity.renderItem
 * with the resolved view model, so a different element type throws ClassCastException.
 */
class DiagnosticItemContent(
    private val items: List<*>,
    private val activity: DiagnosticsActivity,
    private val viewModel: Lazy<DiagnosticsViewModel>
) : (ListItemScope, Int, ComposerHandle, Int) -> Unit {
    override fun invoke(scope: ListItemScope, index: Int, composer: ComposerHandle, changed: Int) {
        render(scope, index, composer, changed)
    }

    fun render(scope: ListItemScope, index: Int, composer: ComposerHandle, changed: Int) {
        // Starts from changed. If its scope bits are unset, the composer's check of scope adds 4
        // or 2.
        var flags = if ((changed and 14) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            changed
        }
        // In the same way, if the index bits are unset, changedInt(index) adds 32 for a changed
        // index or 16 for an unchanged one.
        if ((changed and 112) == 0) {
            flags = flags or if (composer.changedInt(index)) 32 else 16
        }
        // Skip recomposition when neither the scope nor the index changed.
        if ((flags and 731) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val item = this.items[index] as DiagnosticItem
        this.activity.renderItem(item, DiagnosticsScreenContent.viewModel(this.viewModel), composer, 72)
    }
}
