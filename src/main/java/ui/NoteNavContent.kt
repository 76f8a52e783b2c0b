/*
 * Resolves a holder from LocalsStream and forwards it, together with every caller argument
 * unchanged, to NoteNavContentImpl.
 */
package ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Renders [NoteNavContentImpl] with the holder remembered from [LocalsStream].
 */
@Composable
fun NoteNavContent(
    note: Any?,
    handle: String?,
    g: Modifier = Modifier,
    transform: (NoteNavUi.Item) -> NoteNavUi.Item = NoteNavUi.defaultTransform(),
    onItemClick: ((NoteNavUi.Item) -> Unit)? = null,
    alignment: GridRegion = GridRegion.defaultAlignment(),
    shape: RoundedRectangleSun = RoundedRectangleSun.defaultShape(),
    scale: Float = 1f,
    material: ColorFilterHolder? = null,
    bubbleSize: Int = CacheBuilder.defaultCacheSize(),
) {
    val window = rememberHolder(LocalsStream)
    // The arguments are positional, so their order must match NoteNavContentImpl's parameters,
    // with the holder placed between handle and the modifier.
    NoteNavContentImpl(
        note,
        handle,
        window,
        g,
        transform,
        onItemClick,
        alignment,
        shape,
        scale,
        material,
        bubbleSize
    )
}
