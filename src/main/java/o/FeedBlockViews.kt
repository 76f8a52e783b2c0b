/*
 * Renders feed blocks with Compose: most view objects pass their block to BlockCard with optional
 * extra content, while the button view draws a full-width Button. actionsOf reads the block's
 * "actions" list into AppScriptInfo entries. An action button, a link card or a button block calls
 * onExecute with the script path and that info.
 */
package o

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.prirero.android.models.AppScriptInfo

/** The home feed's block views: a card with the block's author, text, comments and actions; each action runs its app script. */
private fun actionsOf(block: FeedBlock): List<AppScriptInfo> = (block.data["actions"] as? List<*>).orEmpty().mapNotNull { action ->
    val map = action as? Map<*, *> ?: return@mapNotNull null
    // This cast is unchecked: a "params" value that is not a map throws ClassCastException, and
    // takeIf drops an action with a missing or empty path.
    @Suppress("UNCHECKED_CAST")
    AppScriptInfo(map["path"]?.toString().orEmpty(), map["params"] as Map<String, Any?>?).takeIf { it.path.isNotEmpty() }
}

/**
 * The caller's modifier is extended rather than replaced, so a link card's clickable keeps working
 * under the width fill and top padding.
 */
@Composable
private fun BlockCard(block: FeedBlock, onExecute: (String, AppScriptInfo?) -> Unit, modifier: Modifier = Modifier, body: @Composable () -> Unit = {}) {
    Card(modifier = modifier.fillMaxWidth().padding(top = 8.dp)) {
        Column(Modifier.padding(16.dp)) {
            (block.data["author"] as? String)?.let { Text(it, fontWeight = FontWeight.Bold) }
            (block.data["title"] as? String)?.let { Text(it, fontWeight = FontWeight.Bold) }
            (block.data["text"] as? String)?.let { Text(it, Modifier.padding(top = 4.dp)) }
            // Extra content sits after the text and before the comments.
            body()
            // The post's comments, under it.
            (block.data["comments"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>().forEach { comment ->
                Text("${comment["author"] ?: ""}: ${comment["text"] ?: ""}", Modifier.padding(start = 16.dp, top = 4.dp))
            }
            // These are kept by the same test actionsOf applies, in the same order, so zip pairs
            // each label with its script. For example, [{path a, label Go}, "x", {path ""}, {path
            // b, label Open}] gives two buttons: Go runs a and Open runs b.
            val actions = (block.data["actions"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>().filter { it["path"]?.toString().orEmpty().isNotEmpty() }
            if (actions.isNotEmpty()) {
                Row {
                    actions.zip(actionsOf(block)).forEach { (action, info) ->
                        TextButton(onClick = { onExecute(info.path, info) }) { Text((action as Map<*, *>)["label"]?.toString().orEmpty()) }
                    }
                }
            }
        }
    }
}

/**
 * A null modifier falls back to the empty Modifier.
 */
object ScriptFeedBlockView {
    @Composable
    fun render(block: ScriptFeedBlock, onExecute: (String, AppScriptInfo?) -> Unit, modifier: Modifier? = null) =
        BlockCard(block, onExecute, modifier ?: Modifier)
}

object VideoFeedBlockView {
    /** A video block; the playing one (playingVideoId) says so while inline play is on. */
    @Composable
    fun render(block: VideoFeedBlock, onExecute: (String, AppScriptInfo?) -> Unit, onAnalytics: (com.prirero.android.utils.analytics.events.LiveStreamEvent) -> Unit,
               playingVideoId: String?, isHome: Boolean, inlinePlay: Boolean) =
        BlockCard(block, onExecute) {
            // Only video elements show, each as its url text; a null url gives an empty text.
            block.elements().filterIsInstance<VideoElement>().forEach { Text(it.videoUrl.orEmpty(), textDecoration = TextDecoration.Underline) }
        }
}

object StreamFeedBlockView {
    @JvmStatic
    fun bottomSpacing(): Dp = 16.dp

    @Composable
    fun render(block: StreamFeedBlock, onExecute: (String, AppScriptInfo?) -> Unit, onAnalytics: (com.prirero.android.utils.analytics.events.LiveStreamEvent) -> Unit,
               playingVideoId: String?, isHome: Boolean, inlinePlay: Boolean) =
        BlockCard(block, onExecute) {
            // This works the same as the video view, but for live stream elements.
            block.elements().filterIsInstance<LiveStreamElement>().forEach { Text(it.streamUrl.orEmpty(), textDecoration = TextDecoration.Underline) }
        }
}

object LinkFeedBlockView {
    /** Tapping the link block runs its first action. */
    @Composable
    fun render(block: LinkFeedBlock, onExecute: (String, AppScriptInfo?) -> Unit) {
        // With no usable action the clickable is disabled, so taps on the card do nothing.
        val action = actionsOf(block).firstOrNull()
        BlockCard(block, onExecute, Modifier.clickable(enabled = action != null) { action?.let { onExecute(it.path, it) } })
    }
}

object ButtonFeedBlockView {
    @Composable
    fun render(block: ButtonFeedBlock, onExecute: (String, AppScriptInfo?) -> Unit) {
        val action = actionsOf(block).firstOrNull()
        Button(onClick = { action?.let { onExecute(it.path, it) } }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
            // A missing label gives an empty button text.
            Text(block.data["label"]?.toString().orEmpty())
        }
    }
}
