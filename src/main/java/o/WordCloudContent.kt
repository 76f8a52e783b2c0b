/*
 * Lays out a vertical column and, inside it, the word cloud for the given entries. Null or empty
 * entries leave the column with no children. Otherwise the entries are sorted by votes, highest
 * first, and passed along with the words from the page's user votes, or an empty list when there
 * are none. The column node is created or reused and given its measure policy, density, direction
 * and settings before its children, and its groups close in reverse order of opening.
 */
package o

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.ui.livestream.model.WordCloudEntry

class WordCloudContent(
    private val entries: List<WordCloudEntry>?,
    private val page: WordCloudState,
) : Function3<ContentScope, UiComposer, Int, Unit> {

    override fun invoke(lazy: ContentScope, positions: UiComposer, num: Int) {
        // Local copy so an empty list can be reset to null, folding both cases into the single
        // null check below.
        var entries = entries
        val page = page

        positions.startReplaceableGroup(-483455358)
        val modifier = ComposeModifier.DEFAULT
        val arrangement = LocalProvider.vertical()
        val median = Alignments.DEFAULTS
        val function = Alignments.Defaults.horizontal()
        val policy = ColumnLayout.measurePolicy(
            arrangement,
            function,
            positions,
        )
        positions.startReplaceableGroup(-1323940314)
        val persistent = positions.consume(CompositionKey.density()) as ScreenDensity
        val direction = positions.consume(CompositionKey.layoutDirection()) as LayoutDirection
        val settings = positions.consume(CompositionKey.viewSettings()) as ViewSettings
        val factory = ComposeContent.SETTERS
        val nodeFactory = ComposeContent.Setters.nodeFactory()
        val materializer = ComposableLambdaFactory.materialize(modifier)
        val applier = positions.getApplier()
        // Any applier other than a NodeApplier throws IllegalStateException before a node is
        // created or reused.
        if (applier !is NodeApplier) {
            throw IllegalStateException("Invalid applier")
        }
        positions.startReusableNode()
        // A new node is created on first insertion; later passes reuse the node already in the
        // slot.
        if (positions.getInserting()) {
            positions.createNode(
                nodeFactory
            )
        } else {
            positions.useNode()
        }
        positions.disableReusing()
        ComposeSlots.update(
            positions,
            policy,
            ComposeContent.Setters.policySetter()
        )
        ComposeSlots.update(
            positions,
            persistent,
            ComposeContent.Setters.densitySetter()
        )
        ComposeSlots.update(
            positions,
            direction,
            ComposeContent.Setters.directionSetter()
        )
        ComposeSlots.update(
            positions,
            settings,
            ComposeContent.Setters.settingsSetter()
        )
        positions.enableReusing()
        materializer.invoke(ApplierWrapper(positions), positions, 0)
        positions.startReplaceableGroup(2058660585)
        if (entries == null || entries.isEmpty()) {
            entries = null
        }
        positions.startReplaceableGroup(-2069647149)
        if (entries != null) {
            val userVotes = page.userVotes
            WordCloudLayout.WordCloud(
                entries.sortedWith(
                    object : Comparator<WordCloudEntry?> {
                        override fun compare(o1: WordCloudEntry?, o2: WordCloudEntry?): Int {
                            var o1 = o1!!
                            var o2 = o2!!
                            // Arguments are swapped so the sort is descending: votes 3, 7, 5 come
                            // out as 7, 5, 3. compareValues ranks a null vote below any value, so
                            // such entries sort last, and the stable sort keeps ties in input
                            // order.
                            return compareValues(
                                o2!!.votes as Comparable<*>?,
                                o1!!.votes as Comparable<*>?
                            )
                        }
                    }),
                userVotes?.words ?: emptyList(),
                positions,
                72,
                0,
            )
        }
        // Closes the word cloud group, the content group, the node, then the two outer groups, the
        // reverse of their opening order.
        positions.endReplaceableGroup()
        positions.endReplaceableGroup()
        positions.endNode()
        positions.endReplaceableGroup()
        positions.endReplaceableGroup()
    }
}
