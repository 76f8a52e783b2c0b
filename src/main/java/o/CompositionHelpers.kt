/*
 * Item and ShapedItem each record, in one dirty word, whether every argument changed since the
 * last call. They skip when nothing changed and the composer allows skipping. Otherwise they
 * resolve defaults between startDefaults and endDefaults and pass the arguments, with realigned
 * change flags, to ItemImpl. Each then registers a restart lambda that calls it again with the
 * resolved values. The two differ in ItemImpl's fifth argument (false or true) and in passing
 * colors and an interaction source, or a shape and a builder.
 */
package o

fun Item(
    modifier: Modifier2?, value: ContentSize?, contentPadding: PaddingValues?, enabled: Boolean,
    colors: ButtonDefaults.ButtonColors?, interactionSource: Alignments.Event?, alignment: ContentAlignment?,
    selected: Boolean, content: ItemScope.() -> Unit, composer: Composer, changed: Int, default: Int
) {
    // dirty starts from the caller's flags: bit 0 is a restart marker, and each parameter owns a
    // 3-bit slot above it (modifier 0xe, value 0x70, contentPadding 0x380 … content 0xe000000),
    // where raw 2 means unchanged, 4 changed and 6 static.
    var dirty = changed
    val startRestartGroup = composer.startRestartGroup(-1724297413)
    // A defaulted modifier is marked static (6); a slot the caller already filled is kept;
    // otherwise changed() compares with the stored value, so changed=0, default=0 and a new
    // modifier give dirty 4.
    if (default and 1 != 0) dirty = dirty or 6
    else if (changed and 0xe == 0) dirty = dirty or if (startRestartGroup.changed(modifier)) 4 else 2
    // Defaulted value, colors and alignment are marked unchanged (16, 8192, 524288), not static,
    // because their defaults are computed below and those slots are cleared afterwards.
    if (changed and 0x70 == 0)
        dirty = dirty or if (default and 2 == 0 && startRestartGroup.changed(value)) 32
        else
            16
    if (default and 4 != 0) dirty = dirty or 0x180
    else if (changed and 0x380 == 0) dirty = dirty or if (startRestartGroup.changed(contentPadding)) 256 else 128
    if (default and 8 != 0) dirty = dirty or 0xc00
    else if (changed and 0x1c00 == 0) dirty = dirty or if (startRestartGroup.changed(enabled)) 2048 else 1024
    if (changed and 0xe000 == 0) {
        dirty = dirty or if (default and 0x10 == 0 && startRestartGroup.changed(colors)) 16384 else 8192 }
    if (default and 0x20 != 0) dirty = dirty or 0x30000
    else if (changed and 0x70000 == 0)
        dirty = dirty or if (startRestartGroup.changed(interactionSource)) 131072 else 65536
    if (changed and 0x380000 == 0) dirty = dirty or
            if (default and 0x40 == 0 && startRestartGroup.changed(alignment)) 1048576 else 524288
    if (default and 0x80 != 0) dirty = dirty or 0xc00000
    else if (changed and 0x1c00000 == 0) dirty = dirty or if (startRestartGroup.changed(selected)) 8388608 else 4194304
    if (default and 0x100 != 0) dirty = dirty or 100663296
    else if (changed and 0xe000000 == 0)
        // content is compared with changedInstance, by instance rather than by equals.
        dirty = dirty or if (startRestartGroup.changedInstance(content)) 67108864 else 33554432
    // The locals shadow the parameters so that resolved defaults can be assigned, then captured by
    // the restart lambda.
    var modifier = modifier
    var value = value
    var contentPadding = contentPadding
    var enabled = enabled
    var colors = colors
    var interactionSource = interactionSource
    var alignment = alignment
    var selected = selected
    // When every masked slot matches the unchanged pattern and the composer permits skipping,
    // ItemImpl is not called and the previous output stays.
    if (dirty and 0xb6db6db == 0x2492492 && startRestartGroup.skipping) {
        startRestartGroup.skipToGroupEnd()
    } else {
        startRestartGroup.startDefaults()
        // Bit 0 comes from the restart lambda, whose arguments are already resolved; if defaults
        // are still valid they are not recomputed, and the computed-default slots are cleared so
        // ItemImpl gets no unchanged claim for them.
        if (changed and 1 != 0 && !startRestartGroup.defaultsInvalid) {
            startRestartGroup.skipToGroupEnd()
            if (default and 2 != 0) dirty = dirty and 0x70.inv()
            if (default and 0x10 != 0) dirty = dirty and 0xe000.inv()
            if (default and 0x40 != 0) dirty = dirty and 0x380000.inv()
        } else {
            // Defaults are filled in parameter order, which matters because colors reads the
            // resolved enabled.
            if (default and 1 != 0) modifier = Modifier2
            if (default and 2 != 0) {
                value = rememberValue(startRestartGroup)
                dirty = dirty and 0x70.inv() }
            if (default and 4 != 0) {
                val zero = Dp.fromFloat(0.0f)
                // The default padding is zero on all four sides.
                contentPadding = PaddingValuesImpl(zero, zero, zero, zero) }
            if (default and 8 != 0) enabled = false
            if (default and 0x10 != 0) {
                // With default enabled=false, the default colors come from disabledColors().
                colors = if (!enabled) ButtonDefaults.disabledColors() else ButtonDefaults.colors()
                dirty = dirty and 0xe000.inv() }
            if (default and 0x20 != 0) interactionSource = Alignments.current
            if (default and 0x40 != 0) {
                alignment = Defaults.rememberAlignment(startRestartGroup)
                dirty = dirty and 0x380000.inv() }
            if (default and 0x80 != 0) selected = true }
        startRestartGroup.endDefaults()
        // Shifting down one slot moves alignment (bits 19–21) and selected (22–24) to ItemImpl's
        // argument positions 5 and 6.
        val shifted = dirty shr 3
        // The flags are rearranged to ItemImpl's argument order: slots 0–3 copy across, and 0x6000
        // marks the literal false as static. The second word takes interactionSource, colors and
        // content from dirty bits 16–18, 13–15 and 25–27 into its slots 0–2. Slots for the 0 and
        // null arguments stay zero.
        ItemImpl(modifier, value, contentPadding, enabled, false, alignment,
            selected, 0, null, null, interactionSource, colors, content, startRestartGroup,
            (dirty and 0xe) or 0x6000 or (dirty and 0x70) or (dirty and 0x380) or (dirty and 0x1c00) or
                    (shifted and 0x70000) or (shifted and 0x380000),
            ((dirty shr 15) and 0xe) or ((dirty shr 9) and 0x70) or ((dirty shr 18) and 0x380), 896) }
    // A null result means there is no scope to update; otherwise the lambda is stored to rerun
    // Item.
    val endRestartGroup = startRestartGroup.endRestartGroup()
    if (endRestartGroup != null) {
        // Restart with the resolved arguments when the scope is invalidated
        endRestartGroup.updateScope { nextComposer: Composer, _: Int ->
            val flags = changed or 1
            // low holds the unchanged bit and high the changed bit of each slot; the expression
            // turns changed into unchanged and keeps static, so slot value 4 becomes 2 and 6 stays
            // 6, and bit 0 is always set.
            val low = flags and 0x12492492
            val high = flags and 0x24924924
            Item(modifier, value, contentPadding, enabled, colors, interactionSource,
                alignment, selected, content, nextComposer,
                (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high), default)
        } }
}

/**
 * ShapedItem follows Item's slot layout, with shape in the colors slot and builder in the
 * interactionSource slot.
 */
fun ShapedItem(
    modifier: Modifier2?,
    value: ContentSize?,
    contentPadding: PaddingValues?,
    enabled: Boolean,
    shape: ButtonDefaults.ButtonShape?,
    builder: Alignments.Builder?,
    alignment: ContentAlignment?,
    selected: Boolean,
    content: ItemScope.() -> Unit,
    composer: Composer,
    changed: Int,
    default: Int
) {
    var dirty = changed
    // It uses its own group key, so its stored state is kept apart from Item's.
    val restartComposer = composer.startRestartGroup(-740714857)
    if (default and 1 != 0) {
        dirty = dirty or 6
    } else if (changed and 0xe == 0) {
        dirty = dirty or if (restartComposer.changed(modifier)) 4 else 2
    }
    if (changed and 0x70 == 0) {
        dirty = dirty or if (default and 2 == 0 && restartComposer.changed(value)) 32 else 16
    }
    if (default and 4 != 0) {
        dirty = dirty or 0x180
    } else if (changed and 0x380 == 0) {
        dirty = dirty or if (restartComposer.changed(contentPadding)) 256 else 128
    }
    if (default and 8 != 0) {
        dirty = dirty or 0xc00
    } else if (changed and 0x1c00 == 0) {
        dirty = dirty or if (restartComposer.changed(enabled)) 2048 else 1024
    }
    if (changed and 0xe000 == 0) {
        dirty =
            dirty or if (default and 0x10 == 0 && restartComposer.changed(shape)) 16384 else 8192
    }
    if (default and 0x20 != 0) {
        dirty = dirty or 0x30000
    } else if (changed and 0x70000 == 0) {
        dirty = dirty or if (restartComposer.changed(builder)) 131072 else 65536
    }
    if (changed and 0x380000 == 0) {
        dirty = dirty or if (default and 0x40 == 0 && restartComposer.changed(alignment)) 1048576 else 524288
    }
    if (default and 0x80 != 0) {
        dirty = dirty or 0xc00000
    } else if (changed and 0x1c00000 == 0) {
        dirty = dirty or if (restartComposer.changed(selected)) 8388608 else 4194304
    }
    if (default and 0x100 != 0) {
        dirty = dirty or 100663296
    } else if (changed and 0xe000000 == 0) {
        dirty = dirty or if (restartComposer.changedInstance(content)) 67108864 else 33554432
    }
    var modifier = modifier
    var value = value
    var contentPadding = contentPadding
    var enabled = enabled
    var shape = shape
    var builder = builder
    var alignment = alignment
    var selected = selected
    if (dirty and 0xb6db6db == 0x2492492 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        restartComposer.startDefaults()
        // On restart with valid defaults, the previously resolved shape, builder and alignment are
        // reused, and only their dirty slots are cleared.
        if (changed and 1 != 0 && !restartComposer.defaultsInvalid) {
            restartComposer.skipToGroupEnd()
            if (default and 2 != 0) {
                dirty = dirty and 0x70.inv()
            }
            if (default and 0x10 != 0) {
                dirty = dirty and 0xe000.inv()
            }
            if (default and 0x40 != 0) {
                dirty = dirty and 0x380000.inv()
            }
        } else {
            if (default and 1 != 0) {
                modifier = Modifier2
            }
            if (default and 2 != 0) {
                value = rememberValue(restartComposer)
                dirty = dirty and 0x70.inv()
            }
            if (default and 4 != 0) {
                val zero = Dp.fromFloat(0.0f)
                contentPadding =
                    PaddingValuesImpl(zero, zero, zero, zero)
            }
            if (default and 8 != 0) {
                enabled = false
            }
            if (default and 0x10 != 0) {
                // The shape default also depends on enabled, already resolved to false when
                // defaulted, giving disabledShape().
                shape = if (enabled) {
                    ButtonDefaults.shape()
                } else {
                    ButtonDefaults.disabledShape()
                }
                dirty = dirty and 0xe000.inv()
            }
            if (default and 0x20 != 0) {
                // The builder default is marked static (0x30000) above, so its slot is not cleared
                // here.
                builder = Alignments.defaultBuilder()
            }
            if (default and 0x40 != 0) {
                alignment = Defaults.rememberAlignment(restartComposer)
                dirty = dirty and 0x380000.inv()
            }
            if (default and 0x80 != 0) {
                selected = true
            }
        }
        restartComposer.endDefaults()
        val shifted = dirty shr 3
        // Here the fifth argument is true, still marked static by 0x6000. builder moves from dirty
        // bits 16–18 to 25–27 (shift left 9), and shape moves from 13–15 to 28–30 (shift left 15).
        // content goes to slot 2 of the second word, and the null arguments keep zero slots.
        ItemImpl(
            modifier,
            value,
            contentPadding,
            enabled,
            true,
            alignment,
            selected,
            0,
            builder,
            shape,
            null,
            null,
            content,
            restartComposer,
            (shifted and 0x380000) or
                    ((dirty and 0xe) or 0x6000 or (dirty and 0x70) or (dirty and 0x380) or (dirty and 0x1c00) or
                            (shifted and 0x70000)) or
                    ((dirty shl 9) and 0xe000000) or ((dirty shl 15) and 0x70000000),
            (dirty shr 18) and 0x380,
            3200
        )
    }
    val endRestartGroup = restartComposer.endRestartGroup()
    if (endRestartGroup != null) {
        // Restart with the resolved arguments when the scope is invalidated
        endRestartGroup.updateScope { nextComposer: Composer, _: Int ->
            val flags = changed or 1
            // The flags are normalised the same way as in Item: changed slots become unchanged,
            // and static slots stay static.
            val low = flags and 0x12492492
            val high = flags and 0x24924924
            ShapedItem(
                modifier,
                value,
                contentPadding,
                enabled,
                shape,
                builder,
                alignment,
                selected,
                content,
                nextComposer,
                (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high),
                default
            )
        }
    }
}
