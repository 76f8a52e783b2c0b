/*
 * Renders a full-width card with 8 dp vertical padding and 8 dp rounded corners, whose body is a
 * column holding an optional title text and then the caller's content lambda. composeContent first
 * merges the caller's flags i and the defaults mask i2 into change flags for name and content.
 * When neither parameter changed and the composer is skipping, it skips the whole body. Otherwise
 * it emits the card, whose body opens a layout node and closes every group and node it opened in
 * reverse order. After the restart group ends, it registers a lambda that recomposes with the same
 * arguments and default mask.
 */
package app

fun composeContent(
    name: String?,
    content: (Composer, Int) -> Unit,
    composer: Composer, i: Int, i2: Int
) {
    val ms = composer.startRestartGroup(922031791)
    // Bit 1 of i2 set means name was left at its default, and then finalNameVar is replaced by
    // null at composition time.
    val nameDefaulted = i2 and 1
    // Change flags of the parameters, merged with what the caller already knows
    var ps: Int
    var finalNameVar: String?
    if (nameDefaulted != 0) {
        // A defaulted name needs no comparison, so its slot bits are set directly instead of
        // asking ms.changed.
        ps = i or 6
        finalNameVar = name
    } else if ((i and 14) == 0) {
        finalNameVar = name
        ps = (if (ms.changed(name)) 4 else 2) or i
    } else {
        finalNameVar = name
        ps = i
    }
    if ((i2 and 2) != 0) {
        ps = ps or 48
    } else if ((i and 112) == 0) {
        ps = ps or (if (ms.changedInstance(content)) 32 else 16)
    }
    // The value 18 is 2 (name unchanged) plus 16 (content unchanged) from the branches above; for
    // example ps = 2 or 16 with skipping true skips, while ps = 4 or 16 gives 16 after masking and
    // recomposes.
    if ((ps and 91) == 18 && ms.skipping) {
        ms.skipToGroupEnd()
    } else {
        if (nameDefaulted != 0) {
            finalNameVar = null
        }
        // The host supplies the background colour and the title colour that are read inside the
        // card body.
        val host = ms.consume(HostLocals.host()) as ComposeHost
        val fullWidth = SizeModifiers.fillMaxWidth(ComposeModifier.Companion)
        val verticalPadding = DensityUnits.dp(8.0f)
        val paddedModifier = Paddings.symmetricPadding(fullWidth, DensityUnits.dp(0.0f), verticalPadding)
        val elevation = DensityUnits.dp(0.0f)

        Cards.card(paddedModifier, RoundedShapes.rounded(DensityUnits.dp(8.0f)), 0L, 0L, elevation, RestartableLambdas.composableLambda(ms, -1829488622) { useClassManager: Composer, i3: Int ->
            if ((i3 and 11) == 2 && useClassManager.skipping) {
                useClassManager.skipToGroupEnd()
            } else {
                val context = Backgrounds.background(ComposeModifier.Companion, host.backgroundColor, RoundedShapes.rounded(DensityUnits.dp(8.0f)))
                val title = finalNameVar
                useClassManager.startReplaceableGroup(-483455358)
                val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.top(), Alignment.Companion.start(), useClassManager)
                useClassManager.startReplaceableGroup(-1323940314)
                val density = useClassManager.consume(LocalProvider2.density())
                val layoutDirection = useClassManager.consume(LocalProvider2.layoutDirection())
                val viewConfiguration = useClassManager.consume(LocalProvider2.viewConfiguration())
                val factory = ComposeContent.Companion.nodeFactory()
                val materializer = ComposableLambdaFactory.materializerOf(context)

                // Node creation requires a NodeApplier; any other applier aborts composition with
                // an exception.
                if (useClassManager.applier !is NodeApplier<*>) {
                    throw IllegalStateException("Invalid applier")
                }
                useClassManager.startReusableNode()
                // While inserting, a new node is built from factory; on recomposition the existing
                // node is reused.
                if (useClassManager.inserting) {
                    useClassManager.createNode(factory)
                } else {
                    useClassManager.useNode()
                }
                // Reuse stays disabled while the four slot updates write the measure policy,
                // density, layout direction and view configuration into the node.
                useClassManager.disableReusing()
                ComposeSlots.update(useClassManager, measurePolicy, ComposeContent.Companion.measurePolicySetter())
                ComposeSlots.update(useClassManager, density, ComposeContent.Companion.densitySetter())
                ComposeSlots.update(useClassManager, layoutDirection, ComposeContent.Companion.layoutDirectionSetter())
                ComposeSlots.update(useClassManager, viewConfiguration, ComposeContent.Companion.viewConfigurationSetter())
                useClassManager.enableReusing()

                materializer(ApplierWrapper<ComposeContent>(useClassManager), useClassManager, 0)
                useClassManager.startReplaceableGroup(2058660585)
                useClassManager.startReplaceableGroup(-254215774)
                // A null title, including the defaulted case, emits no text, but the group opened
                // just above is still closed, so the group structure stays the same.
                if (title != null) {
                    val paddings = Paddings.paddingWithDefaults(ComposeModifier.Companion, DensityUnits.dp(12.0f), DensityUnits.dp(12.0f), DensityUnits.dp(12.0f), 0.0f, 8)
                    // Font size 17 packed together with its unit type
                    val fontSize = LayoutUtils.textUnit(17.0f.toBits().toLong() and 0xffffffffL or 0x100000000L)
                    // The name slot bits (ps and 14) are forwarded as the flags for the title
                    // argument.
                    PollText.text(title, paddings, host.titleColor, fontSize, null, Config.Companion.titleWeight(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, useClassManager, (ps and 14) or 0x30c30, 0, 131024)
                }
                useClassManager.endReplaceableGroup()
                // Shifting right by 3 moves the content slot bits into the low slot the lambda
                // reads as its own flags; for example 32 shr 3 = 4, which survives the mask 14.
                content(useClassManager, (ps shr 3) and 14)
                useClassManager.endReplaceableGroup()
                // The ends mirror the starts in reverse order: first the two inner replaceable
                // groups, then the node, then the two outer groups.
                useClassManager.endNode()
                useClassManager.endReplaceableGroup()
                useClassManager.endReplaceableGroup()
            }
        }, ms, 1769478, 28)
    }
    // A null restart scope means no restart lambda is registered.
    val msr: RestartScope? = ms.endRestartGroup()
    msr?.updateScope { restartComposer: Composer, _: Int ->
        // Marks the call as forced and turns "different" change flags into "changed"
        val flags = i or 1
        val lowBits = 0x12492492 and flags
        val highBits = 0x24924924 and flags
        // Trace for the name slot: bits 4 alone give highBits 4, and 4 shr 1 = 2, so the slot
        // becomes 2; bits 6 give lowBits 2 and highBits 4, so the result is 2 or (2 shl 1 and 4) =
        // 6, which is kept. Bit 0, set above, survives the first mask.
        composeContent(finalNameVar, content, restartComposer, (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits), i2)
    }
}
