/*
 * Draws a Compose diagnostics screen from the sections the view model stages, and sends each row's
 * clicks back to the view model as actions. Rows are grouped into cards by section, and each row
 * is drawn by a composable chosen by the item's kind. One-shot events from the view model are
 * collected for as long as the screen is composed. They either show a snackbar or run a side
 * effect: clearing app data, opening a destination, updating the device status document or
 * rescheduling notifications. The companion holds those side effects and the dispatch by item
 * kind, and takes the activity as an argument.
 */
package o

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.prirero.android.models.DeviceStatus
import com.prirero.android.ui.diagnostics.Destination
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import core.NotificationScheduler
import o.DebugMenuItem
import o.DebugMenuSection
import o.DiagnosticsViewModel
/**
 * The diagnostics screen: one card per section of the view model, each row drawn by the
 * @Composable for its item kind.
 */
class DiagnosticsActivity : ComponentActivity() {
    // The view model that stages the sections and receives the rows' actions.
    private val viewModel: DiagnosticsViewModel by viewModels()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContent {
            AppTheme(false) {
                diagnosticsContent()
            }
        }
    }

    /**
     * The screen's cards, one per section the view model stages, and its one-shot events: a
     * message shows as a snackbar, the others run the command they name.
     */
    @Composable
    fun diagnosticsContent() {
        // Each new value staged by the view model recomposes the screen, and the list feeds the
        // LazyColumn below.
        val sections by viewModel.stagedContent.collectAsState()
        val scaffoldState = rememberScaffoldState()
        // Keyed on the view model, so the collection starts once and is not restarted by
        // recomposition. showSnackbar suspends until the snackbar is dismissed, so the events that
        // follow it wait until then.
        LaunchedEffect(viewModel) {
            viewModel.events.collect { event ->
                when (event) {
                    is ShowMessage -> scaffoldState.snackbarHostState.showSnackbar(event.message)
                    is NavigateToSettings -> openDestination(this@DiagnosticsActivity, event.destination)
                    ClearAppDataRequested -> clearAppData(this@DiagnosticsActivity)
                    StartCreatingDeviceStatus -> DeviceStatus.updateDeviceStatusDocument()
                    // A reload event only reschedules notifications; the sections themselves
                    // change only through stagedContent.
                    ReloadRequested -> NotificationScheduler.instance().scheduleNotifications()
                }
            }
        }
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                TopAppBar(
                    title = { Text("Diagnostics") },
                    navigationIcon = {
                        Icon(Icons.Filled.ArrowBack, "Back", Modifier.padding(16.dp).clickable { finish() })
                    }
                )
            }
        ) { padding ->
            LazyColumn(Modifier.padding(padding)) {
                // No key is given, so lazy items are identified by their position, and state
                // remembered inside a card follows its index if sections are reordered.
                items(sections) { section -> diagnosticsScreen(section, viewModel) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The orientation is requested again each time the activity returns to the foreground, not
        // only once at creation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    /** One section in a surface with 16 and 8 padding and elevation 4: its header, then its rows. */
    @Composable
    fun diagnosticsScreen(
        section: DebugMenuSection,
        viewModel: DiagnosticsViewModel
    ) {
        Surface(Modifier.fillMaxWidth().padding(16.dp, 8.dp), elevation = 4.dp) {
            Column {
                // A section with an empty header draws no header text, so its rows start at the
                // top of the card.
                if (section.header.isNotEmpty()) {
                    Text(section.header, Modifier.padding(8.dp))
                }
                // The row composables are instance members, so this activity is passed to the
                // companion's dispatcher.
                section.items.forEach { itemView(this@DiagnosticsActivity, it, viewModel) }
            }
        }
    }

    /** A full-width row with 8 padding; a null onClick yields a disabled row. */
    @Composable
    fun itemRow(
        onClick: (() -> Unit)?,
        content: @Composable RowScope.() -> Unit
    ) {
        // With enabled false the clickable ignores taps, and the safe call still covers the null
        // case.
        val enabled = onClick != null
        Row(
            Modifier.clickable(enabled) { onClick?.invoke() }.padding(8.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            content = content
        )
    }

    @Composable
    fun actionItem(
        item: DebugMenuItem.Action,
        onClick: (DiagnosticsKey) -> Unit = {}
    ) {
        // The callback receives only the item's key; with the default empty lambda the row reacts
        // to taps but does nothing.
        itemRow({ onClick(item.key) }) {
            Text(item.label)
        }
    }

    @Composable
    fun infoItem(
        item: DebugMenuItem.Info
    ) {
        // Passing null disables the row. The value's weight of 1 fills the rest of the row, and
        // its end alignment pushes the text to the right edge.
        itemRow(null) {
            Text(item.label)
            Text(item.value, Modifier.weight(1.0f), textAlign = TextAlign.End)
        }
    }

    /** A click on the row flips the switch. */
    @Composable
    fun toggleItem(
        item: DebugMenuItem.Toggle,
        onToggle: (Boolean) -> Unit = {}
    ) {
        // The row sends the negated current value, so a false switch sends true. The switch has no
        // handler of its own, so it shows only item.value and changes once the view model stages
        // an updated item.
        itemRow({ onToggle(!item.value) }) {
            Text(item.label, Modifier.weight(1.0f))
            Switch(checked = item.value, onCheckedChange = null)
        }
    }

    /**
     * The row shows the label and the current value; a click opens the menu of options, keyed on
     * the item's key, and a chosen option is handed to onSelect.
     */
    @Composable
    fun textInputItem(
        item: DebugMenuItem.Selection,
        onSelect: (String) -> Unit
    ) {
        val key = item.key
        // The remember is keyed on item.key, so a row with a new key starts with its menu closed,
        // while the same key keeps the flag across recompositions.
        val expanded = remember(key) { mutableStateOf(false) }
        itemRow({ setStateValue(expanded, true) }) {
            Text(item.label)
            Text(item.value, Modifier.weight(1.0f), textAlign = TextAlign.End)
            // Tapping outside the menu calls the dismiss lambda, which closes it without a
            // selection.
            DropdownMenu(stateValue(expanded), { setStateValue(expanded, false) }) {
                item.options.forEach { option ->
                    clickableText(option) {
                        // The menu is closed before the choice is handed on, so it is already shut
                        // when the handler runs.
                        setStateValue(expanded, false)
                        onSelect(it)
                    }
                }
            }
        }
    }

    @Composable
    fun clickableText(
        message: String,
        onClick: (String) -> Unit
    ) {
        // The click passes back the shown text, so the option string itself is the selected value.
        Text(message, Modifier.clickable { onClick(message) }.padding(8.dp))
    }

    /**
     * This override only forwards to super, and widens the base method's protected visibility to
     * public.
     */
    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onPause() {
        super.onPause()
    }

    companion object {

        /**
         * The value read back must be a Boolean.
         */
        fun stateValue(state: MutableState<Boolean>): Boolean {
            return state.value
        }

        /**
         * Writing the value recomposes every reader of the state, such as the dropdown's expanded
         * flag.
         */
        fun setStateValue(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }


        fun clearAppData(activity: DiagnosticsActivity) {
            try {
                // From KITKAT on, the ActivityManager clears the app's user data. Below it, a "pm
                // clear" command is run for this package in a separate process.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    (activity
                        .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                        .clearApplicationUserData()
                } else {
                    val packageName = activity.applicationContext.packageName
                    val runtime = Runtime.getRuntime()
                    // The returned Process is not awaited, so the call returns as soon as the
                    // command starts.
                    runtime.exec("pm clear $packageName")
                }
            } catch (e: Exception) {
                // Clearing the data is best effort; failures are ignored
            }
        }

        fun openDestination(
            activity: DiagnosticsActivity,
            destination: Destination
        ) {
            // The LatestApp and Settings destinations launch with the same request code. Any other
            // destination falls through to the empty else branch, and nothing starts.
            when (destination) {
                Destination.LatestApp -> activity.startActivityForResult(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("http://install.example/dev")
                    ),
                    27083
                )
                Destination.Settings -> activity.startActivityForResult(
                    Intent().apply {
                        // Uri.fromParts with a null fragment builds a "package:" URI holding the
                        // package name from AppContextProvider, not from the activity.
                        action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        data = Uri.fromParts(
                            "package",
                            AppContextProvider.context().packageName,
                            null
                        )
                    },
                    27083
                )
                else -> {
                }
            }
        }

        /**
         * The four item kinds are dispatched by type: a command row sends its key, a switch its
         * new value, a choice the chosen option to the view model.
         */
        @Composable
        fun itemView(
            activity: DiagnosticsActivity,
            item: DebugMenuItem,
            viewModel: DiagnosticsViewModel
        ) {
            // Each lambda wraps the key in a different action type: KeyCommand(key) for a command,
            // ValueUpdate(key, option) for a choice, and ValueCheck(key, newValue) for a switch.
            when (item) {
                is DebugMenuItem.Action -> activity.actionItem(item, { viewModel.onAction(KeyCommand(item.key)) })
                is DebugMenuItem.Info -> activity.infoItem(item)
                is DebugMenuItem.Selection -> activity.textInputItem(item, { viewModel.onAction(ValueUpdate(item.key, it)) })
                is DebugMenuItem.Toggle -> activity.toggleItem(item, { viewModel.onAction(ValueCheck(item.key, it)) })
            }
        }
    }
}
