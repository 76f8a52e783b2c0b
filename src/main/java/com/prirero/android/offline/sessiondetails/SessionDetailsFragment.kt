/*
 * Shows one agenda session's details as a Compose screen inside a fragment. The companion turns an
 * agenda row and an agenda id into a SessionDetails value. The view model is built from the
 * fragment's arguments, and its uiState is read twice: in onResume to log a view event, and in the
 * composition to draw the screen. SessionDetailsContent resolves its colours through the contrast
 * helper. It then stacks header, registration, description and speaker sections, and drops each
 * section whose state field is absent.
 */
package com.prirero.android.offline.sessiondetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import com.prirero.android.R
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.agenda.RegularAgendaRowInfo
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import common.ServiceLocator
import o.AnalyticsManager
import o.SessionDetailsViewModel

class SessionDetailsFragment : CoreFragment() {

    companion object {
        const val ARGS_SESSION_DETAILS = "ARGS_SESSION_DETAILS"

        /**
         * The time string is the start alone, or start and end joined by " - ". For example, start
         * "10:00" with end "11:00" gives "10:00 - 11:00", and a null end gives "10:00".
         */
        fun createSessionDetails(row: BaseAgendaRowInfo, agendaId: String): SessionDetails {
            val time = StringBuilder().apply {
                append(row.start)
                if (row.end != null) {
                    append(" - ${row.end}")
                }
            }.toString()
            // Only RegularAgendaRowInfo rows carry images and tags. Any other row gets empty
            // lists, not null. Images without a title are dropped by mapNotNull, so the list can
            // be shorter than inlineImages.
            val regularRow = row as? RegularAgendaRowInfo
            val inlineImageTitles = regularRow?.inlineImages?.mapNotNull { it.title } ?: emptyList()
            val tags = regularRow?.tags ?: emptyList()
            // The arguments are positional. Their order (id, title, agendaId, time, subtitle,
            // isRegistered, description, image titles, tags) must match the SessionDetails
            // constructor.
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
     * viewModels creates the view model lazily on first access and scopes it to this fragment. The
     * factory gets the fragment and its arguments bundle.
     */
    private val viewModel by viewModels<SessionDetailsViewModel> { SessionDetailsViewModel.Factory(this, arguments) }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the screen logs another view event. Nothing
        // is logged while the session id is null.
        val sessionId = viewModel.uiState.value.sessionId
        if (sessionId != null) {
            val tracker = AnalyticsManager.getInstance()
            val event = PrireRoAnalyticsEvent("view", sessionId, "session")
            // The event is built first, then passed to isTrackable. It reaches track only if that
            // check returns true.
            if (AnalyticsManager.isTrackable(event)) {
                tracker.track(event)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext())
        // The composition is disposed when the fragment's view lifecycle is destroyed, not when
        // the view is detached from its window.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // The state is read in the content, so a recomposition shows the view model's current values.
        view.setContent { SessionDetailsContent(viewModel.uiState.value) }
        return view
    }

    /**
     * Builds the screen as one column: a row holding the date badge and the title column, then
     * optional registration, description and speaker sections. Each optional part appears only
     * when its state field is present and, for lists and the description, non-empty.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun SessionDetailsContent(state: SessionDetailsViewModel.UiState) {
        val contrast = ServiceLocator.getContrastModeHelper()
        // isDark decides two things below: the not-registered icon variant and the speakers
        // divider colour.
        val isDark = contrast.appearance == ContrastModeHelper.Appearance.Dark
        val translator = ServiceLocator.getTranslator()
        // These four colours are read once here and reused by every section below.
        val background3Color = Color(contrast.resolveColor(ContrastModeColor.Background3, 0xFFFFFFFF.toInt()))
        val background1Color = Color(contrast.resolveColor(ContrastModeColor.Background1, 0xFFF3F3F3.toInt()))
        val foreground1Color = Color(contrast.resolveColor(ContrastModeColor.Foreground1, 0xFF1A1A1A.toInt()))
        val foreground2Color = Color(contrast.resolveColor(ContrastModeColor.Foreground2, 0xFF4E4E4E.toInt()))

        Column {
            // Header row: date badge and title
            Row(Modifier.background(background3Color).padding(16.dp)) {
                Column(
                    Modifier.border(1.dp, background1Color, RoundedCornerShape(4.dp)),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // For example, a date of "12 Mar" shows "12" on the strip and "Mar" under it.
                    // A one-word date shows the same word twice. A null date leaves the bordered
                    // column empty, but it is still drawn.
                    val date = state.date
                    if (date != null) {
                        // The first word of the date goes on the badge's top strip, the last one below it
                        Text(
                            date.split(" ").first(),
                            Modifier.background(background1Color, RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                                .padding(horizontal = 12.dp, vertical = 6.dp),
                            color = foreground1Color, fontSize = 12.sp
                        )
                        Text(
                            date.split(" ").last(),
                            Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                            color = foreground1Color, fontSize = 15.sp
                        )
                    }
                }
                // A null title drops the whole column, including the time line and the image titles.
                val title = state.title
                if (title != null) {
                    // The weight gives this column all the row width left after the date badge.
                    Column(Modifier.weight(1.0f).padding(start = 16.dp)) {
                        Text(title, color = foreground1Color, fontSize = 24.sp)
                        // The time and subtitle are joined by a bullet, so "10:00 - 11:00" and
                        // "Hall A" become "10:00 - 11:00 • Hall A".
                        Text("${state.time} \u2022 ${state.subtitle}", color = foreground2Color, fontSize = 15.sp)
                        // takeIf turns an empty list into null, so a null list and an empty list
                        // both skip the FlowRow. FlowRow wraps the titles onto new lines, and it
                        // is the reason for the ExperimentalLayoutApi opt-in.
                        val inlineImageTitles = state.inlineImageTitles?.takeIf { it.isNotEmpty() }
                        if (inlineImageTitles != null) {
                            FlowRow(Modifier.padding(top = 8.dp)) {
                                for (imageTitle in inlineImageTitles) {
                                    Text(imageTitle.toString())
                                }
                            }
                        }
                    }
                }
            }

            // Registration state row: a null isRegistered omits it, false shows the not-registered row.
            val isRegistered = state.isRegistered
            if (isRegistered != null) {
                // The registered colour is a fixed green in every theme. The not-registered colour
                // comes from the Background3 entry, with a grey fallback. The label text is white
                // in both cases.
                val registrationColor = if (isRegistered) {
                    Color(0xFF11C349)
                } else {
                    Color(contrast.resolveColor(ContrastModeColor.Background3, 0xFF8A8A82.toInt()))
                }
                Row(
                    Modifier.padding(top = 12.dp).fillMaxWidth().background(registrationColor)
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The image has a null content description, so only the translated text below
                    // says what the row means.
                    Image(
                        painterResource(
                            if (isRegistered) R.drawable.ic_registered_default
                            else if (isDark) R.drawable.ic_not_registered_dark
                            else R.drawable.ic_not_registered_default
                        ),
                        null,
                        Modifier.padding(end = 8.dp).size(20.dp)
                    )
                    // One of two translation keys is picked by isRegistered. The not-registered
                    // text is the offline variant of its key.
                    Text(
                        translator.translate(
                            if (isRegistered) "fstg_blocks.session_registrations.registered"
                            else "fstg_blocks.session_registrations.not_registered_offline"
                        ),
                        color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold
                    )
                }
            }

            // Description row
            val description = state.description?.takeIf { it.isNotEmpty() }
            // An empty description counts as absent, so no padded empty row is drawn.
            if (description != null) {
                Row(
                    Modifier.padding(top = 12.dp).fillMaxWidth().background(background3Color)
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                ) {
                    Text(description, color = foreground1Color, fontSize = 15.sp)
                }
            }

            // Speakers section
            val tags = state.tags?.takeIf { it.isNotEmpty() }
            // The section title says speakers, but its entries come from the state's tags. A null
            // or empty tag list hides the whole section, title and divider included.
            if (tags != null) {
                Column(
                    Modifier.padding(top = 12.dp).fillMaxWidth().background(background3Color)
                        .padding(vertical = 12.dp)
                ) {
                    Text(
                        translator.translate("section_title.speakers"),
                        Modifier.padding(horizontal = 16.dp),
                        color = foreground1Color, fontSize = 15.sp
                    )
                    // The divider colour is hard-coded for each appearance instead of coming from
                    // the contrast helper.
                    Divider(
                        Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                        color = if (isDark) Color(0xFF484851) else Color(0xFFE5E5E8)
                    )
                    // Each tag shows its label, in its own colour when it has one.
                    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp)) {
                        // LazyRow scrolls sideways and composes only the tags that are visible.
                        items(tags) { tag ->
                            val tagColor = ThemeHelper.getInstance().parseColorOrNull(tag.color)?.let { Color(it) }
                            Text(tag.label ?: "", color = tagColor ?: foreground1Color)
                        }
                    }
                }
            }
        }
    }
}
