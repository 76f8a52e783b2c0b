/*
 * Draws a row of navigation actions. Each action with a non-empty icon URL becomes an icon button
 * that shows a remotely loaded image tinted with the app icon color. Any other action becomes
 * clickable 18 sp text. Each branch runs in its own replaceable group with a distinct key, so the
 * composer can tell the two layouts apart if an action switches between them. The whole body sits
 * in a restart group, and its scope, when present, calls the function again with the same actions,
 * enabled state and callback.
 */
package o

import com.prirero.android.models.actions.NavigationBarAction

fun renderNavigationActions(
    actions: ArrayList<NavigationBarAction>,
    enabled: Boolean,
    onClick: (NavigationBarAction) -> Unit,
    composer: Composer,
    changedFlags: Int,
    defaultFlags: Int
) {
    val groupComposer = composer.startRestartGroup(-2138096962)
    var isEnabled = enabled
    // Bit 2 of defaultFlags means the caller left enabled unset, so it falls back to true.
    if ((defaultFlags and 2) != 0) {
        isEnabled = true
    }
    // The colors are read once and captured by every icon lambda to build the tint.
    val colors = groupComposer.consume(AppColorsKt.getLocalAppColors()) as AppColors
    for (action in actions) {
        // A separate closure per action makes each click report its own action.
        val onClickAction: () -> Unit = { onClick(action) }
        val iconUrl: CharSequence? = action.iconUrl
        // A null or empty icon URL sends the action to the text branch.
        if (iconUrl != null && iconUrl.length != 0) {
            groupComposer.startReplaceableGroup(-1859620845)
            groupComposer.consume(ImageLoaderLocals.getLocalImageLoader()) as ImageLoader
            val imageUrl = UriExtensionsKt.toImageUri(action.iconUrl, null, false, 6, null)
            groupComposer.startReplaceableGroup(1998134191)
            val painter = RemoteImagePainterKt.rememberRemotePainter(imageUrl, groupComposer)
            groupComposer.endReplaceableGroup()
            IconButtonKt.iconButton(
                onClickAction, null, isEnabled, null,
                ComposableLambdas.composableLambda(groupComposer, -1035159069) { innerComposer: Composer, changed: Int ->
                    if ((changed and 0xb) == 2 && innerComposer.skipping) {
                        // The icon content is not redrawn only when the changed bits equal 2 and
                        // the composer reports skipping.
                        innerComposer.skipToGroupEnd()
                    } else {
                        // 24 x 24 icon area
                        val iconModifier = SemanticsModifiers.semantics(
                            SizeModifiers.height(SizeModifiers.width(Modifier.EMPTY, Dp.of(24.0f)), Dp.of(24.0f)),
                            false
                        ) { receiver: SemanticsReceiver -> SemanticsDefaults.applyIconSemantics(receiver) }
                        val path: String = action.path
                        // The action's path is attached as semantics on top of the 24 x 24 icon
                        // modifier.
                        val taggedModifier = SemanticsModifiers.semantics(iconModifier, false, PathSemantics(path))
                        val title = action.title
                        val colorFilter = ColorFilter.Factory.tint(colors.iconColor)
                        ImageKt.image(
                            painter as ImagePainter, title, taggedModifier, null, null, 0.0f, colorFilter,
                            innerComposer, 0, 56
                        )
                    }
                },
                groupComposer, ((changedFlags shl 3) and 0x380) or 0x6000, 10
            )
            groupComposer.endReplaceableGroup()
        } else {
            groupComposer.startReplaceableGroup(-1859621211)
            // Clicks follow isEnabled, so disabled text ignores taps.
            val textModifier = ClickableModifiers.clickable(
                PaddingModifiers.padding(Modifier.EMPTY, 0.0f, 0.0f, Dp.of(10.0f), 0.0f, 11),
                isEnabled, onClickAction, 6
            )
            val title: String = action.title
            // 18 sp: the float's bits tagged with the sp unit
            val fontSize = TextUnits.fromPacked((18.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L)
            val fontWeight = FontWeight.Presets.titleWeight()
            TextKt.text(
                title, textModifier, 0L, fontSize, null, fontWeight,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, null, groupComposer, 199680, 0, 131028
            )
            groupComposer.endReplaceableGroup()
        }
    }
    // The scope is null when nothing in the group can trigger recomposition, and then no restart
    // lambda is registered.
    val scope = groupComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { nextComposer: Composer, _: Int ->
            // Re-marks the changed flags for the restarted call
            val flags = changedFlags or 1
            val lowBits = 0x12492492 and flags
            val highBits = 0x24924924 and flags
            // Example: if changedFlags is 0, flags becomes 1 and both masked parts are 0, so the
            // restarted call receives 1. Passing defaultFlags unchanged means an unset enabled
            // still resets to true.
            renderNavigationActions(
                actions, isEnabled, onClick, nextComposer,
                (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits),
                defaultFlags
            )
        }
    }
}
