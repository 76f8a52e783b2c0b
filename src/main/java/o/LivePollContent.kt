/*
 * Shows the poll panel of a live stream in Jetpack Compose. PollContent reads the theme and
 * strings from the composition, then cross-fades between two layouts depending on whether
 * page.currentPoll is non-null. With a poll, page.type picks a multiple-choice or word-cloud body.
 * Without one, a centered icon, title and subtitle appear, and their text keys depend on whether
 * the poll is active while the stream is LIVE.
 */
package o

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.prirero.android.R
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.Type

object LivePollContent {

    /**
     * The caller's modifier applies only to the poll layout; the empty state always builds its own
     * full-size modifier, so sizing passed in has no effect there.
     */
    @Composable
    @JvmStatic
    fun PollContent(
        modifier: Modifier = Modifier.fillMaxSize(),
        page: PollPage,
        options: List<String>,
        streamState: LiveStream.State?,
    ) {
        // Read once, outside the Crossfade, so both branches use the same theme and strings.
        val theme = LocalTheme.current
        val strings = LocalStrings.current
        // Switches between the poll itself and the empty state depending on whether a poll is present.
        Crossfade(targetState = page.currentPoll != null) { hasPoll ->
            if (hasPoll) {
                // Adds 12dp of horizontal padding to whatever modifier the caller passed.
                Column(
                    modifier = modifier.padding(horizontal = 12.dp, vertical = 0.dp),
                ) {
                    // Types other than the two handled here leave the column empty rather than
                    // failing.
                    when (page.type) {
                        // Only this branch receives the options list and strings.
                        Type.MULTIPLE_CHOICE ->
                            MultipleChoiceContent(
                                page = page,
                                strings = strings,
                                theme = theme,
                                options = options,
                            )

                        Type.WORD_CLOUD ->
                            WordCloudContent(
                                page = page,
                                theme = theme,
                            )

                        else -> {}
                    }
                }
            } else {
                // Padding of 16dp on every side, with the children centered in both directions.
                Column(
                    modifier = Modifier.fillMaxSize().padding(16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The empty content description gives the icon no spoken label.
                    Icon(
                        painter = painterResource(R.drawable.ic_empty_poll),
                        contentDescription = "",
                        modifier = Modifier.size(32.dp),
                        tint = theme.color,
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                    Text(
                        text = strings.resolve(
                            when {
                                // Both conditions must hold: an active poll with streamState null
                                // or not LIVE still gets the no-polling title.
                                page.isPollActive && streamState == LiveStream.State.LIVE ->
                                    "live-stream.polling.poll_incoming_title"

                                else ->
                                    "live-stream.polling.no_polling_title"
                            }
                        ),
                        color = theme.palette[0].color,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start,
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                    Text(
                        text = strings.resolve(
                            when {
                                // Uses the same condition as the title, so title and subtitle
                                // always come from the same pair of keys; a change to one
                                // condition needs the same change to the other.
                                page.isPollActive && streamState == LiveStream.State.LIVE ->
                                    "live-stream.polling.poll_incoming_subtitle"

                                else ->
                                    "live-stream.polling.no_polling_subtitle"
                            }
                        ),
                        color = theme.palette[0].color,
                        textAlign = TextAlign.Start,
                    )
                }
            }
        }
    }

}
