/*
 * Builds a modal sheet menu from a media config. The config's non-null fields become a list of
 * MediaItem entries, which decides the header title and is handed to the body. The body creates
 * one layout node and passes the config fields, theme color, remembered content state and all
 * callbacks to SheetContent.Content. Each start and end group call must stay paired in order, and
 * after the restart group ends, a scope update calls the function again with the same arguments.
 */
package app

import android.net.Uri
import androidx.compose.ui.unit.LayoutDirection

public fun MediaSourceMenu(
    factory: MediaModel.MediaConfig,
    color: ThemeColor,
    padding: ContentPadding,
    onDismiss: () -> Unit,
    onSelect: (String, Boolean) -> Unit,
    onNameChange: (String) -> Unit,
    onIdChange: (String) -> Unit,
    onUriChange: (Uri?) -> Unit,
    onTagChange: (String) -> Unit,
    onLabelChange: (String) -> Unit,
    onHintChange: ((String) -> Unit)?,
    onReset: () -> Unit,
    onConfirm: () -> Unit,
    composer: Composer?,
    n: Int,
    n1: Int,
)
{
    // Throws if composer is null; the restart group opened here is closed by endRestartGroup after
    // the sheet is emitted.
    val groupComposer = composer!!.startRestartGroup(1216974104)
    // The order of the adds fixes the item order, so a config with only artist and album set gives
    // [Artist, Album].
    val items = ArrayList<MediaItem>()
    if (factory.title != null) items.add(MediaItem.Title(factory.title))
    if (factory.artist != null) items.add(MediaItem.Artist(factory.artist))
    if (factory.album != null) items.add(MediaItem.Album(factory.album))
    if (factory.url != null) items.add(MediaItem.Url(factory.url))
    if (factory.subtitle != null) items.add(MediaItem.Subtitle(factory.subtitle))
    if (factory.artwork != null) items.add(MediaItem.Artwork(factory.artwork))
    // This state is shared with SheetContent.Content and read back after it returns.
    val content = rememberContentState(groupComposer)
    val resources = groupComposer.consume(LocalResourcesKey) as ResourceProvider
    // A single entry is shown as the sheet title.
    val text = if (items.size == 1) resources.getString(items.first().value) else ""
    val modalSheet = fillMaxSize(UiModifier.Empty)
    val headerContent = ComposableLambdas.composableLambda(groupComposer, -446536781)
    { composer2: Composer, changed: Int ->
        if ((changed and 11) != 2 || !composer2.skipping)
        {
            // The header shows the computed title and calls onDismiss on dismissal; the else
            // branch skips the group when nothing changed and the composer is skipping.
            MediaItemText(text, null, null, onDismiss, 0.0f, null, null,
                composer2, n and 0x1c00, 118)
        } else
        {
            composer2.skipToGroupEnd()
        }
    }
    val bodyContent = ComposableLambdas.composableLambda(groupComposer, -1063875430)
    { _: ModalSheetScope, composer2: Composer, changed: Int ->
        if ((changed and 81) != 16 || !composer2.skipping)
        {
            // The groups opened here and below are closed in reverse order at the end of this
            // branch, so adding or removing one breaks the pairing.
            composer2.startReplaceableGroup(733328855)
            val measurePolicy = rememberBoxMeasurePolicy(Alignment.LocalProvider.current, false, composer2)
            composer2.startReplaceableGroup(-1323940314)
            val keyListener = composer2.consume(LocalListener) as KeyListener
            val layoutDirection = composer2.consume(LocalLayoutDirection) as LayoutDirection
            val setterValue = composer2.consume(LocalSetter) as SetterValue
            val constructor = ComposeUiNode.Actuals.Constructor
            val materializer = materializerOf(modalSheet)
            // Composition stops with an exception if the applier is not a ComposeApplier.
            if (composer2.applier !is ComposeApplier)
            {
                throw IllegalStateException("Invalid applier".toString())
            } else
            {
                composer2.startNode()
                // A new node is created while inserting on first composition; otherwise the
                // existing node is reused.
                if (composer2.inserting)
                {
                    composer2.createNode(constructor)
                } else
                {
                    composer2.useNode()
                }
                composer2.endNode()
                // Measure policy, listener, layout direction and setter must be set before
                // finishNodeUpdate.
                ComposerSetter.set(composer2, measurePolicy, ComposeUiNode.Actuals.SetMeasurePolicy)
                ComposerSetter.set(composer2, keyListener, ComposeUiNode.Actuals.SetListener)
                ComposerSetter.set(composer2, layoutDirection, ComposeUiNode.Actuals.SetLayoutDirection)
                ComposerSetter.set(composer2, setterValue, ComposeUiNode.Actuals.SetSetter)
                composer2.finishNodeUpdate()
                // Applies the fill-size modifier's materialized form to the new node.
                materializer.invoke(ComposeNode(composer2), composer2, 0)
                composer2.startReplaceableGroup(2058660585)
                val scope: ContainerScope = ContainerScopeInstance
                val enabled = factory.enabled
                val contentModifier = fillMaxWidth(UiModifier.Empty)
                val artist = factory.artist
                val album = factory.album
                val active = factory.active
                val visible = factory.visible
                val shifted = n shr 15
                val shiftedGroups = n1 shl 15
                // Both flag arguments are built by shifting n and n1 and masking the results, so
                // reordering parameters here changes which bits reach each one.
                SheetContent.Content(enabled, contentModifier, artist, album,
                    null, true, false, color, content, onSelect, onNameChange,
                    onIdChange, onUriChange, onTagChange, onLabelChange,
                    onHintChange, onReset, onConfirm, items, true, visible,
                    composer2,
                    (n shl 18 and 0x1c00000) or 0x37230 or (n shl 15 and 0x70000000),
                    (shifted and 0xe) or 0x38000000 or (shifted and 0x70) or (shifted and 0x380) or (shifted and 0x1c00) or (0xe000 and shifted) or (shiftedGroups and 0x70000) or (shiftedGroups and 0x380000) or (shiftedGroups and 0x1c00000), 0, 0)
                // Throws ClassCastException if the state value is not a FragmentHolder or its
                // current value is not a Number.
                val number = (content.value as FragmentHolder).current as Number
                val iterator: Iterator<MediaItem> = items.iterator()
                var found: MediaItem?
                while (true)
                {
                    // Leaves found as null when the list holds no Album entry.
                    if (!iterator.hasNext())
                    {
                        found = null
                        break
                    }
                    found = iterator.next()
                    // Stops at the first Album entry, so later entries are never checked.
                    if (found is MediaItem.Album)
                    {
                        break
                    }
                }

                val isActive = factory.active
                composer2.startReplaceableGroup(946036555)
                composer2.endReplaceableGroup()
                composer2.endReplaceableGroup()
                composer2.closeNode()
                composer2.endReplaceableGroup()
                composer2.endReplaceableGroup()
            }
        } else
        {
            composer2.skipToGroupEnd()
        }
    }
    // The sheet takes the fill-size modifier, padding, header lambda and body lambda.
    ImageRequestFactory.ModalSheet(modalSheet, padding, headerContent, null, null, null,
        0, false, null, false, null, 0f, 0L, 0L, 0L, 0L,
        0L, bodyContent,
        groupComposer, (n shr 3 and 0x70) or 0x186, 12582912, 131064)
    // endRestartGroup returns null when there is no scope to update, and the safe call then skips
    // registration.
    val scopeUpdate = groupComposer.endRestartGroup()
    // Recomposes the menu with the same arguments.
    scopeUpdate?.updateScope { composer3: Composer, _: Int ->
        val changed = n or 1
        // Splits the incremented flags into two interleaved bit sets and recombines them with
        // shifts before passing them back; n1 is recombined the same way.
        val changedLow = changed and 0x12492492
        val changedHigh = changed and 0x24924924
        val changed1Low = n1 and 0x12492492
        val changed1High = n1 and 0x24924924
        MediaSourceMenu(factory, color, padding, onDismiss, onSelect, onNameChange, onIdChange,
            onUriChange, onTagChange, onLabelChange, onHintChange, onReset, onConfirm,
            composer3,
            (changed and 0xc9249249.toInt()) or (changedHigh shr 1 or changedLow) or (changedLow shl 1 and changedHigh),
            (n1 and 0xc9249249.toInt()) or (changed1High shr 1 or changed1Low) or (changed1Low shl 1 and changed1High))
    }
}
