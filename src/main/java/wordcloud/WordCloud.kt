/*
 * Renders each entry as a tinted one-line text chip whose font size grows with its votes, and
 * hands all chips to a custom Layout that arranges them along a spiral. WordCloud works out the
 * colour list and vote range once per input, and every WordCloudItem uses them.
 */
package wordcloud

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.livestream.model.WordCloudEntry
import kotlin.math.max

@Composable
fun WordCloud(
    entries: List<WordCloudEntry> = emptyList(),
    themeColors: List<String>
) {
    // An empty theme list yields null, which the elvis turns into a single black entry, so colors
    // is never empty and the modulo in WordCloudItem cannot divide by zero.
    val colors = remember(themeColors) {
        (if (themeColors.isEmpty()) {
            null
        } else {
            themeColors.map { Color(ThemeHelper.getInstance().parseColorOrDefault(it, android.graphics.Color.BLACK)) }
        } ?: listOf(Color.Black))
    }
    // Both extremes fall back to 0 for an empty list, where no item is composed anyway.
    val maxVote = remember(entries) {
        entries.maxOfOrNull { it.votes } ?: 0
    }
    val minVote = remember(entries) {
        entries.minOfOrNull { it.votes } ?: 0
    }
    Layout(
        modifier = Modifier,
        content = {
            entries.map {
                WordCloudItem(it, colors, 24.0, 12.0, maxVote.toDouble(), minVote.toDouble())
            }
        },
        measurePolicy = WordCloudMeasurePolicy
        )
}

@Composable
fun WordCloudItem(
    entry: WordCloudEntry,
    colors: List<Color>,
    fontSizeMax: Double,
    fontSizeMin: Double,
    maxVotes: Double,
    minVotes: Double
) {
    // The divisor is at least 1, so when all entries share one vote count every word gets the
    // minimum size; e.g. 5 votes in a range of 2..8 gives 3/6 = 0.5, so 12 + 0.5 * 12 = 18 sp.
    val votesProportion = (entry.votes - minVotes) / max(1.0, maxVotes - minVotes)
    val fontSize = (fontSizeMin + votesProportion * (fontSizeMax - fontSizeMin)).toFloat().sp
    // The colour is picked by the length of the text
    val itemColor = remember(entry.text.length, colors) {
        // e.g. a 7-letter word with 3 colours takes colors[1].
        val i = entry.text.length % colors.size
        colors[i]
    }
    Text(
        text = entry.text,
        color = itemColor,

        modifier = Modifier
            .padding(4.dp)
            .background(itemColor.copy(alpha = 0.2f), shape = RoundedCornerShape(4.dp))
            .padding(4.dp)
            .horizontalScroll(rememberScrollState())
        ,
        fontSize = fontSize,
        maxLines = 1)
}
