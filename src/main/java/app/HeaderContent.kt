/*
 * Renders items for a header inside a subcomposed layout. A remembered holder reads the current
 * header state, and an optional open action is shown against the holder and layout state. Each
 * layout pass calls content with an item scope and its constraints.
 */
package app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
public fun HeaderContent(
    header: HeaderItem,
    modifier: Modifier = Modifier,
    open: OpenAction? = null,
    content: ItemScope.(Constraints) -> ItemProvider,
) {
    val headerState = rememberHeaderState(header)
    val openState = open
    val modifierState = modifier
    Content { stateHolder ->
        val contentHolder = remember { ContentHolder(stateHolder) { headerState.value } }
        val layoutState = remember { SubcomposeState(ContentReusePolicy(contentHolder)) }
        openState?.let {
            OpenActionHelper.Show(it, contentHolder, layoutState)
        }
        // Keyed on holder and content, so passing a new lambda rebuilds the wrapper.
        val itemsSubcomposer = remember(contentHolder, content) {
            { layoutScope: LayoutScope, constraints: Constraints ->
                val scope = ItemScopeImpl(contentHolder, layoutScope)
                content(scope, constraints)
            }
        }
        ItemsSubcomposer(
            state = layoutState,
            modifier = modifierState,
            content = itemsSubcomposer,
        )
    }
}
