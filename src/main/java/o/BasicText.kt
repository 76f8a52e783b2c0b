/*
 * Builds a text element that hosts a TextView inside the composition and renders text through a
 * TextStyler. BasicText first folds the callers' change flags and the per-parameter default bits
 * into dirty masks. It then either skips when nothing relevant changed, or resolves defaults,
 * reads color, alpha, context and style from composition locals, and passes ViewHost a cached
 * TextView factory plus an update callback. The styler from rememberTextStyler is stored once in
 * its own group, while the factory is rebuilt when its keys change. Each pass registers a restart
 * lambda that calls BasicText again with the resolved values.
 */
package o

import android.content.Context
import android.widget.TextView

/**
 * Shows [text] in a [TextView] hosted in the composition and rendered by a [TextStyler].
 * [changed] and [changed1] carry the callers' change flags, [defaults] marks the parameters
 * that take their default value.
 */
fun BasicText(
    text: String,
    modifier: Modifier2?,
    color: Long,
    fontSize: Long,
    textAlign: TextAlignment?,
    maxLines: Int,
    fontWeight: Int?,
    style: RequestState?,
    viewId: Int?,
    onClick: (() -> Unit)?,
    selectable: Boolean,
    holder: HolderBuilder?,
    composer: UiComposer,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    // These are mutable copies because defaults can replace them below, and the restart lambda at
    // the end reuses the resolved values.
    var currentColor = color
    var currentFontSize = fontSize
    var currentMaxLines = maxLines
    var currentSelectable = selectable
    val restartComposer = composer.beginRestartGroup(491179750)

    // Collect which parameters changed since the last composition, three bits per parameter.
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (restartComposer.changedObject(text)) 4 else 2) or changed
    } else {
        changed
    }
    val modifierDefault = defaults and 2
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.changedObject(modifier)) 32 else 16)
    }
    val colorDefault = defaults and 4
    if (colorDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.changedLong(currentColor)) 256 else 128)
    }
    val fontSizeDefault = defaults and 8
    if (fontSizeDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.changedLong(currentFontSize)) 2048 else 1024)
    }
    val textAlignDefault = defaults and 0x10
    if (textAlignDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (restartComposer.changedObject(textAlign)) 16384 else 8192)
    }
    val maxLinesDefault = defaults and 0x20
    if (maxLinesDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (restartComposer.changedInt(currentMaxLines)) 131072 else 65536)
    }
    val fontWeightDefault = defaults and 0x40
    if (fontWeightDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (restartComposer.changedObject(fontWeight)) 1048576 else 524288)
    }
    // The style slot has no default branch of its own: a defaulted style is recorded as unchanged
    // (4194304), and its bits are cleared later once the style is read from the local.
    if ((changed and 0x1c00000) == 0) {
        dirty = dirty or
            (if ((defaults and 0x80) == 0 && restartComposer.changedObject(style)) 8388608 else 4194304)
    }
    val viewIdDefault = defaults and 0x100
    if (viewIdDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if (restartComposer.changedObject(viewId)) 67108864 else 33554432)
    }
    val onClickDefault = defaults and 0x200
    if (onClickDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x70000000) == 0) {
        dirty = dirty or (if (restartComposer.changedObject(onClick)) 536870912 else 268435456)
    }
    val selectableDefault = defaults and 0x400
    // The selectable flag uses the first slot of the second mask, with the same 6, 4 or 2 encoding
    // as text.
    val dirty1 = if (selectableDefault != 0) {
        changed1 or 6
    } else if ((changed1 and 0xe) == 0) {
        changed1 or (if (restartComposer.changedBoolean(currentSelectable)) 4 else 2)
    } else {
        changed1
    }
    val holderDefault = defaults and 0x800

    val currentModifier: Modifier2?
    val currentTextAlign: TextAlignment?
    val currentFontWeight: Int?
    val currentStyle: RequestState?
    val currentViewId: Int?
    val currentHolder: HolderBuilder?
    val currentOnClick: (() -> Unit)?
    if (holderDefault == 2048 && (0x5b6db6db and dirty) == 306783378
        && ((if (holderDefault != 0) dirty1 or 0x10 else dirty1) and 0x5b) == 18
        && restartComposer.canSkip()
    ) {
        restartComposer.skipToGroupEnd()
        currentModifier = modifier
        currentTextAlign = textAlign
        currentFontWeight = fontWeight
        currentStyle = style
        currentViewId = viewId
        currentHolder = holder
        currentOnClick = onClick
    } else {
        restartComposer.beginDefaults()
        var anyChanged = false
        // Bit 0 of changed is set only by the restart lambda below, so this branch runs on a
        // restart whose stored defaults are still valid. The values it receives were already
        // resolved, and defaults are not applied again.
        if ((changed and 1) != 0 && !restartComposer.defaultsInvalid()) {
            restartComposer.skipToGroupEnd()
            if ((defaults and 0x80) != 0) {
                dirty = dirty and 0x1c00000.inv()
            }
            currentModifier = modifier
            currentTextAlign = textAlign
            currentFontWeight = fontWeight
            currentStyle = style
            currentViewId = viewId
            currentOnClick = onClick
            currentHolder = holder
        } else {
            // Fresh pass: each parameter whose default bit is set gets its fallback. Color and
            // font size become unspecified, so the factory can fall back to the style, and
            // maxLines becomes unlimited.
            currentModifier = if (modifierDefault != 0) Modifier2.EMPTY else modifier
            if (colorDefault != 0) {
                currentColor = ColorValue.Companion.unspecified()
            }
            if (fontSizeDefault != 0) {
                currentFontSize = FloatBits.Companion.unspecified()
            }
            currentTextAlign = if (textAlignDefault != 0) null else textAlign
            if (maxLinesDefault != 0) {
                currentMaxLines = Int.MAX_VALUE
            }
            currentFontWeight = if (fontWeightDefault != 0) null else fontWeight
            if ((defaults and 0x80) != 0) {
                // A defaulted style comes from the TextStyleLocal composition local. Clearing its
                // dirty slot keeps the slot from reporting the caller's value.
                currentStyle = restartComposer.readLocal(TextStyleLocal.key()) as RequestState
                dirty = dirty and 0x1c00000.inv()
            } else {
                currentStyle = style
            }
            currentViewId = if (viewIdDefault != 0) null else viewId
            currentOnClick = if (onClickDefault != 0) null else onClick
            if (selectableDefault != 0) {
                currentSelectable = false
            }
            currentHolder = if (holderDefault != 0) null else holder
        }
        restartComposer.finishDefaults()
        // The fallback color is the local content color with the local content alpha applied, and
        // it is used only when neither the color parameter nor the style gives one.
        val contentColor = ColorValue.withAlpha(
            (restartComposer.readLocal(ContentColorLocal.key()) as ColorValue).value,
            (restartComposer.readLocal(ContentAlphaLocal.key()) as Number).toFloat()
        )
        val context = restartComposer.readLocal(ContextLocal.key()) as Context

        // The renderer is created once and kept across recompositions.
        restartComposer.beginGroup(-492369756)
        var rendererValue = restartComposer.storedValue()
        // Only the first composition builds the styler. A holder passed on a later pass does not
        // replace the stored one.
        if (rendererValue === UiComposer.Companion.empty()) {
            rendererValue = rememberTextStyler(context, currentHolder)
            restartComposer.storeValue(rendererValue)
        }
        restartComposer.finishGroup()
        val renderer = rendererValue as TextStyler

        // The text is not a key. It reaches the view through the update callback, so changing only
        // the text reuses the existing factory. Selectable and the modifier are not keys either.
        val keys = arrayOf<Any?>(
            ColorValue.box(currentColor),
            ColorValue.box(contentColor),
            FloatBits.box(currentFontSize),
            currentTextAlign,
            currentMaxLines,
            currentFontWeight,
            currentStyle,
            currentViewId,
            currentOnClick
        )
        // The view factory is rebuilt whenever one of its inputs changes.
        restartComposer.beginGroup(-568225417)
        // Every key is checked with no early exit, so the composer records the current value of
        // all nine keys on each pass.
        for (key in keys) {
            anyChanged = anyChanged or restartComposer.changedObject(key)
        }
        var factory = restartComposer.storedValue()
        if (anyChanged || factory === UiComposer.Companion.empty()) {
            val newFactory: (Context) -> TextView = { ctx ->
                val baseStyle = currentStyle!!
                var textColor = currentColor
                if (textColor == ColorValue.Companion.unspecified()) {
                    textColor = baseStyle.spanStyle.foreground.color()
                    if (textColor == ColorValue.Companion.unspecified()) {
                        textColor = contentColor
                    }
                }
                val textSize = if (FloatBits.isSame(currentFontSize, FloatBits.Companion.unspecified())) {
                    baseStyle.spanStyle.fontSize
                } else {
                    currentFontSize
                }
                val mergedStyle = baseStyle.merge(
                    RequestState(color = textColor, fontSize = textSize, textAlign = currentTextAlign)
                )
                val view = TextView(ctx)
                if (currentOnClick != null) {
                    view.setOnClickListener(ClickListenerAdapter(currentOnClick))
                }
                // The upper 32 bits of the converted color hold the ARGB value.
                view.setTextColor((ColorValue.convert(textColor, ColorSpaceTable.srgb()) ushr 32).toInt())
                view.maxLines = currentMaxLines
                view.setTextSize(1, FloatBits.floatValue(mergedStyle.spanStyle.fontSize))
                if (currentViewId != null) {
                    view.id = currentViewId
                }
                if (currentTextAlign != null) {
                    // Left and start both map to View.TEXT_ALIGNMENT_TEXT_START (2), right and end
                    // map to TEXT_END (3), and center maps to CENTER (4). Any other value falls
                    // back to 2. Because these are start and end values, left and right follow the
                    // view's layout direction.
                    val alignValue = currentTextAlign.value
                    var isStart = true
                    if (!TextAlignment.isSame(alignValue, TextAlignment.Companion.left())) {
                        isStart = TextAlignment.isSame(alignValue, TextAlignment.Companion.start())
                    }
                    val viewAlignment = if (isStart) {
                        2
                    } else if (TextAlignment.isSame(alignValue, TextAlignment.Companion.right())) {
                        3
                    } else if (TextAlignment.isSame(alignValue, TextAlignment.Companion.end())) {
                        3
                    } else if (TextAlignment.isSame(alignValue, TextAlignment.Companion.center())) {
                        4
                    } else {
                        2
                    }
                    view.textAlignment = viewAlignment
                }
                if (currentFontWeight != null) {
                    view.typeface = FontLoader.load(ctx, currentFontWeight)
                }
                view
            }
            factory = newFactory
            restartComposer.storeValue(factory)
        }
        restartComposer.finishGroup()
        @Suppress("UNCHECKED_CAST")
        ViewHost.show(
            factory as (Context) -> TextView,
            currentModifier,
            { view: TextView ->
                renderer.render(view, text)
                if (currentSelectable) {
                    view.movementMethod = null
                }
            },
            restartComposer,
            dirty and 0x70,
            0
        )
    }
    // The scope is null when nothing asked to restart this group. When it exists, the lambda
    // passes changed with bit 0 set, which makes the next pass take the resolved-values branch
    // above.
    val scope = restartComposer.finishRestartGroup()
    if (scope != null) {
        scope.setRestart { nextComposer: UiComposer, _: Int ->
            BasicText(
                text, currentModifier, currentColor, currentFontSize, currentTextAlign, currentMaxLines,
                currentFontWeight, currentStyle, currentViewId, currentOnClick, currentSelectable, currentHolder,
                nextComposer, changed or 1, changed1, defaults
            )
        }
    }
}

/**
 * Builds the styler used by BasicText. If no holder is given, a new one is built from a
 * HolderBuilder.Builder, and initialize() runs before build().
 */
private fun rememberTextStyler(
    context: Context,
    holder: HolderBuilder?
): TextStyler {
    var composedHolder = holder
    if (composedHolder == null) {
        val builder = HolderBuilder.Builder(context)
        builder.initialize()
        composedHolder = builder.build()
    }
    val stylerBuilder = StylerBuilder(context)
    val hook = StylerHook.create()
    // The hook is registered on the builder before any source is added.
    stylerBuilder.hooks.add(hook)
    val textStylerBuilder = stylerBuilder.use(BaseSource())
    val provider = ContextAwareProvider(context)
    // The sources are added in a fixed chain: BaseSource, then ConnectSource with the
    // context-aware provider and the holder, then LogSource, MethodDescriptorSource and
    // AcceptVisitorSource. Build is called last.
    return textStylerBuilder.use(ConnectSource(provider, composedHolder))
        .use(LogSource())
        .use(MethodDescriptorSource(MethodDesc.resolve(context).build()))
        .use(AcceptVisitorSource(7, false))
        .build()
}
