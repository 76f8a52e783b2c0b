/*
 * Renders the meeting booking location block with Compose: a bold title, then at most one of a
 * spinner, a list of location cards, a list of alternative time slot strings or a red notice, then
 * an optional disclaimer and editable label. LocationsSection reads LocationsState and hands it to
 * LocationList or TextList, and both of those end with ShowMoreButton when showMore is set.
 * Nothing here holds state. Every interaction leaves through a callback: onLocationClick for a
 * card, onSelect for label edits, and onNoLocationsClick for the show more/less toggle.
 */
package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prirero.android.R
import com.prirero.android.modules.meeting.data.MeetingLocation

/**
 * Booking location block: a loading indicator, the selectable locations, the alternative
 * time slots or a "no locations" notice, followed by an optional custom location field.
 */
@Composable
fun LocationsSection(
    state: LocationsState,
    onSelect: (String) -> Unit,
    onNoLocationsClick: () -> Unit,
    onLocationClick: (MeetingLocation) -> Unit,
) {
    // Colors and strings come from composition locals, so a provider for both must sit above this
    // composable.
    val colors = LocalColors.current
    val strings = LocalStrings.current

    Column(
        modifier = Modifier
            .background(colors.surface, RectangleShape)
            .padding(12.dp, 12.dp, 12.dp, 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = strings.getString("newmeeting_nav.booking_title") + " *",
            fontSize = 17.sp,
            color = colors.primary,
            fontWeight = FontWeight.Bold
        )

        // The first true branch wins. While showLocations is true the spinner hides any loaded
        // data. A non-empty locations list beats time slots, which beat the noLocations flag. If
        // both lists are non-empty, only the cards appear. If no branch matches, nothing shows
        // between the title and the custom field.
        when {
            state.showLocations -> {
                // Loading indicator
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    CircularProgressIndicator(color = colors.accent)
                }
            }

            // Comparing the nullable chain with true sends a null locationsData or a null list on
            // to the next branch instead of throwing.
            state.locationsData?.locations?.isNotEmpty() == true -> {
                // LocationList and TextList add their children straight into this Column, so each
                // card, title and button is spaced 16dp apart by the parent arrangement.
                LocationList(
                    list = state.locationsData.locations,
                    onLocationClick = onLocationClick,
                    state = state,
                    capacityLabel = strings.getString("newmeeting_nav.capacity"),
                    onNoLocationsClick
                )
            }

            state.locationsData?.alternativeTimeslots?.isNotEmpty() == true -> {
                TextList(
                    title = strings.getString("newmeeting_nav.time_slots_available"),
                    items = state.locationsData.alternativeTimeslots,
                    state = state,
                    onNoLocationsClick
                )
            }

            // This branch is reached only when both lists are null or empty and the noLocations
            // flag is set.
            state.locationsData?.noLocations == true -> {
                Text(
                    text = strings.getString("newmeeting_nav.no_locations_available"),
                    fontSize = 14.sp,
                    color = Color.Red,
                    fontWeight = FontWeight.Normal
                )
            }
        }

        // Free-text location field, only when custom locations are enabled
        state.locationsData?.let { data ->
            if (data.isCustomLocationEnabled) {
                // This block does not depend on which when branch ran, so it can appear under the
                // spinner or a list, but only when locationsData is non-null.
                Text(
                    text = strings.getString("newmeeting_nav.booking_disclaimer"),
                    fontSize = 14.sp,
                    color = colors.secondary,
                    fontWeight = FontWeight.Normal
                )
                // Each edit goes straight to onSelect. The shown value comes back through
                // state.label, so the text changes only if the caller updates the state.
                Label(
                    title = strings.getString("meetings.form_labels.location"),
                    value = state.label,
                    color = colors.labelKey,
                    onValueChange = { onSelect(it) }
                )
            }

        }
    }
}

@Composable
fun LocationList(
    list: List<MeetingLocation>?,
    onLocationClick: (MeetingLocation) -> Unit,
    state: LocationsState,
    capacityLabel: String,
    onNoLocationsClick: () -> Unit
) {
    val colors = LocalColors.current

    // A null list renders no cards, but the show more button below can still appear.
    list?.forEach { location ->
        val borderColor = if (location.isSelected) colors.accent else colors.outline
        // The selected card turns its click off (enabled is false), so tapping the current choice
        // never calls onLocationClick again. Its accent border marks it instead.
        val selected = location.isSelected

        // Click is applied before padding, so the whole rounded card, padding included, responds
        // to taps.
        Column(
            Modifier
                .fillMaxWidth()
                .background(
                    color = colors.labelKey,
                    shape = RoundedCornerShape(12.dp)
                )
                .border(1.dp, borderColor, RoundedCornerShape(12.dp))
                .clickable(
                    enabled = !selected,
                    onClick = { onLocationClick(location) }
                )
                .padding(12.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = location.title,
                    fontSize = 17.sp,
                    color = colors.primary,
                    fontWeight = FontWeight.Bold
                )

                // With capacity 8 and capacityLabel "seats", this prints " · 8 seats" on the same
                // row after the title.
                Text(
                    text = " · ${location.capacity} ${capacityLabel}",
                    fontSize = 12.sp,
                    color = colors.secondary,
                    fontWeight = FontWeight.Normal
                )
            }

            // A subtitle that is empty or only whitespace is skipped.
            if (!location.subtitle.isBlank()) {
                Text(
                    text = location.subtitle,
                    modifier = Modifier.padding(top = 4.dp),
                    fontSize = 14.sp,
                    color = colors.secondary,
                    fontWeight = FontWeight.Normal
                )
            }
        }
    }

    // The toggle only reports the tap. Whether it reads show more or show less depends on
    // state.isExpanded, which the caller must flip.
    if (state.showMore) {
        ShowMoreButton(
            expanded = state.isExpanded,
            onClick = { onNoLocationsClick() })
    }
}

@Composable
fun TextList(
    title: String,
    items: List<String>?,
    state: LocationsState,
    onNoLocationsClick: () -> Unit
) {
    val colors = LocalColors.current

    Text(
        text = title,
        fontSize = 12.sp,
        color = colors.secondary,
        fontWeight = FontWeight.Normal
    )

    // Only the time slots are spaced 3dp apart. The title above and the button below are spaced by
    // the parent Column.
    Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
        items?.forEach { timeslot ->
            Text(
                text = timeslot,
                fontSize = 14.sp,
                color = colors.secondary,
                fontWeight = FontWeight.Normal
            )
        }
    }

    if (state.showMore) {
        ShowMoreButton(
            expanded = state.isExpanded,
            onClick = { onNoLocationsClick() })
    }
}

@Composable
fun ShowMoreButton(
    expanded: Boolean,
    onClick: () -> Unit
) {
    val colors = LocalColors.current
    val strings = LocalStrings.current

    Row(
        modifier = Modifier
            .background(Color.Transparent, RoundedCornerShape(4.dp))
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label swaps with expanded, together with the arrow rotation below.
        Text(
            text = if (expanded)
                strings.getString("newmeeting_nav.show_less")
            else
                strings.getString("newmeeting_nav.show_more"),
            fontSize = 14.sp,
            color = colors.accent,
            fontWeight = FontWeight.Normal
        )
        // Arrow points up when expanded, down when collapsed
        Icon(
            painter = painterResource(R.drawable.ic_arrow_up_24),
            contentDescription = "bin",
            modifier = Modifier
                .size(24.dp)
                .rotate(
                    if (expanded) 0f else 180f
                ),
            tint = colors.accent
        )
    }
}
