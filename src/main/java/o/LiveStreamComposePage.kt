/*
 * Renders the live stream screen from four view-model flows collected as Compose state, so each
 * change recomposes the column. The stream state chooses an in-app player, a third-party button,
 * or a spinner while nothing is loaded. A current poll shows answer buttons with vote counts or,
 * when it has no answers, a word input and cloud. Answers and questions go back through the view
 * model, and picture-in-picture exits are consumed here.
 */
package o

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.LiveStreamViewModel
import androidx.compose.ui.graphics.toArgb
import com.prirero.android.ui.livestream.model.WordCloudEntry
import wordcloud.WordCloud
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import livestream.LiveStreamUiState

/**
 * The live stream screen: the stream (in the app's player, or a button to the third party), the
 * current poll, the Q&A input and the latest message.
 */
@Composable
fun LiveStreamComposePage(
    viewModel: LiveStreamViewModel,
    playerState: LiveStreamPlayerState,
    onBackPressed: () -> Unit,
    onFinish: () -> Unit,
    onEnterPip: () -> Unit,
    onRedirect: (Uri) -> Unit,
    onPrireRoUrl: (String) -> Unit,
    onThirdPartyButtonClick: () -> Unit,
    onResetStream: () -> Unit,
    hasNavIcon: Boolean
) {
    val colors = LocalLiveStreamColors.current
    val uiState by viewModel.uiState.collectAsState()
    val streamState by viewModel.streamState.collectAsState()
    val messages by viewModel.messages.collectAsState()
    val uiEvents by viewModel.uiEvents.collectAsState()
    val scope = rememberCoroutineScope()

    // Keyed on the event set; removing PictureInPictureExited after handling it means each exit
    // clears the picture-in-picture flag once.
    LaunchedEffect(uiEvents) {
        if (PictureInPictureExited in uiEvents) {
            playerState.isInPictureInPicture.value = false
            viewModel.uiEvents.update { it - PictureInPictureExited }
        }
    }

    // The gradient sits outside the scroll, so it fills the viewport, while the padding sits
    // inside and scrolls with the content.
    Column(
        Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(colors.backgroundGradient))
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        if (hasNavIcon) {
            TextButton(onClick = onBackPressed) {
                Text(viewModel.translator.translate("general.back"), color = colors.secondaryColor)
            }
        }
        when (val state = streamState) {
            is StreamState.Native -> StreamPlayer(state.url, playerState)
            is StreamState.ThirdParty -> Button(
                onClick = onThirdPartyButtonClick,
                colors = ButtonDefaults.buttonColors(backgroundColor = colors.primaryColor)
            ) {
                Text(viewModel.translator.translate("live-stream.third-party.open"), color = colors.secondaryColor)
            }
            // The spinner shows only while no stream is chosen and the UI state is still Empty.
            StreamState.None -> if (uiState == LiveStreamUiState.Empty) CircularProgressIndicator(color = colors.primaryColor)
        }
        // Only Stream and Streamless states carry a poll; any other state, including Empty, hides
        // the poll section.
        val poll = when (val state = uiState) {
            is LiveStreamUiState.Stream -> state.poll
            is LiveStreamUiState.Streamless -> state.poll
            else -> null
        }
        if (poll != null) {
            Text(poll.question, color = colors.secondaryColor)
            // A poll without answers to choose is a word cloud: the viewer sends words and sees the cloud of all words sent.
            if (poll.answers.isEmpty()) {
                // Keyed on poll.id, so a new poll starts with an empty word while the draft
                // survives recreation for the same poll.
                var word by rememberSaveable(poll.id) { mutableStateOf("") }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(word, { word = it }, Modifier.weight(1f), placeholder = {
                        Text(viewModel.translator.translate("live-stream.polling.wordcloud.input_placeholder"))
                    })
                    // Sends the trimmed word as a one-element answer list, then clears it; blank
                    // input or a reached answer limit disables sending.
                    Button(onClick = {
                        viewModel.answerPoll(listOf(word.trim()), moveToPoll = true)
                        word = ""
                    }, enabled = word.isNotBlank() && !poll.isAnswerLimitReached) {
                        Text(viewModel.translator.translate("qna.input.send"))
                    }
                }
                Box(Modifier.fillMaxWidth().height(160.dp)) {
                    // Entries are sorted by votes, highest first; colours go as ARGB hex strings,
                    // e.g. 0xFF2962FF becomes "#FF2962FF".
                    WordCloud(
                        poll.results.orEmpty().map { (text, votes) -> WordCloudEntry(text, votes) }.sortedByDescending { it.votes },
                        listOf(colors.primaryColor, colors.secondaryColor).map { "#%08X".format(it.toArgb()) }
                    )
                }
            }
            // Results are keyed by answer id; an answer shows its count in brackets only when
            // results include it, e.g. "Yes (12)".
            poll.answers.forEach { answer ->
                val votes = poll.results?.get(answer.id)
                // Buttons are disabled once the user has answered or the answer limit is reached.
                Button(
                    onClick = { viewModel.answerPoll(listOf(answer.id), moveToPoll = true) },
                    enabled = !poll.isAnswerLimitReached && poll.userAnswer == null,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(if (votes != null) "${answer.text} ($votes)" else answer.text)
                }
            }
        }
        // The Q&A input and the session switch appear for any state except Empty.
        if (uiState != LiveStreamUiState.Empty) {
            var question by rememberSaveable { mutableStateOf("") }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(question, { question = it }, Modifier.weight(1f))
                // The text is copied and the field cleared before launching, so the post sends the
                // text as typed.
                Button(onClick = {
                    val text = question
                    question = ""
                    scope.launch { viewModel.postQuestion(text, false) }
                }, enabled = question.isNotBlank()) {
                    Text(viewModel.translator.translate("qna.input.send"))
                }
            }
            TextButton(onClick = onResetStream) {
                Text(viewModel.translator.translate("live-stream.switch_session_type"), color = colors.secondaryColor)
            }
        }
        // Only the newest message is shown; its text is passed through the translator before
        // display.
        messages.lastOrNull()?.let { Text(viewModel.translator.translate(it.text), color = colors.secondaryColor) }
    }
}

/** Plays url in the app's player for as long as it is shown. */
@Composable
private fun StreamPlayer(url: String, playerState: LiveStreamPlayerState) {
    val context = LocalContext.current
    // A new prepared player, set to play once ready, is built only when the url changes.
    val player = remember(url) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            prepare()
            playWhenReady = true
        }
    }
    // Keyed on the player, so it is released when it leaves composition or is replaced for a new
    // url.
    DisposableEffect(player) {
        onDispose { player.release() }
    }
    // update reattaches the current player after a url change; full screen fills the space,
    // otherwise a 16:9 box spans the width.
    AndroidView(
        factory = { PlayerView(it).apply { this.player = player } },
        update = { it.player = player },
        modifier = if (playerState.isFullScreen.value) Modifier.fillMaxSize() else Modifier.fillMaxWidth().aspectRatio(16f / 9f)
    )
}
