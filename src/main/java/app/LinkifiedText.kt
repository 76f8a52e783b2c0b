/*
 * Renders text with clickable links. buildAnnotatedText finds links in the raw text and checks
 * caller-supplied backstage links against their offsets. It styles both kinds bold in the link
 * color, tags them with annotations, and builds a handler that maps a character offset to the
 * tagged range. renderAnnotatedText remembers the latest text layout in a state holder, turns taps
 * into character offsets through that layout, and passes the annotated text to the shared text
 * renderer. Both functions fold per-parameter change information into bit masks, skip work when
 * nothing changed, and register themselves for restart through updateChangedFlags.
 */
package app

/**
 * Produces no return value; its output is emitted through renderAnnotatedText. changedFlags and
 * tagFlags carry a three-bit slot per parameter saying what the caller already knows about change,
 * and bit 0 of changedFlags marks a restart. defaultFlags has one bit per parameter the caller
 * left at its default, numbered in parameter order from text upward.
 */
fun buildAnnotatedText(
    text: String,
    modifier: Modifier2,
    linkColor: Long,
    color: Long,
    fontSize: Long,
    fontWeight: FontWeightSettings?,
    config: Config?,
    textAlign: TextAlignment?,
    letterSpacing: Long,
    style: TextStyleSpan?,
    paragraphAlignment: ParagraphAlignment?,
    lineHeight: Long,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    onTextLayout: (TextLayoutResult) -> Unit,
    textStyle: TextAppearance,
    backstageLinks: List<BackstageLink>,
    onBackstageLinkClick: ((String, Int) -> Unit)?,
    onLinkClick: ((String) -> Unit)?,
    composer: LocalProvider2,
    changedFlags: Int,
    tagFlags: Int,
    defaultFlags: Int
) {
    // Every path through the body reaches the matching endRestartGroup at the bottom, which this
    // group requires.
    val composer0 = composer.startRestartGroup(309226277)
    // Parameters are copied into vars because the defaults block below may overwrite them, and the
    // restart lambda at the end captures these final values.
    var modifier = modifier
    var linkColor = linkColor
    var color = color
    var fontSize = fontSize
    var fontWeight = fontWeight
    var config = config
    var textAlign = textAlign
    var letterSpacing = letterSpacing
    var style = style
    var paragraphAlignment = paragraphAlignment
    var lineHeight = lineHeight
    var overflow = overflow
    var softWrap = softWrap
    var maxLines = maxLines
    var onTextLayout = onTextLayout
    var textStyle = textStyle
    var backstageLinks = backstageLinks
    var onBackstageLinkClick = onBackstageLinkClick
    var onLinkClick = onLinkClick
    // mask1 holds the slots of the first ten parameters: text in bits 1-3, modifier in 4-6, and so
    // on. A defaulted parameter gets 6 in its slot. A slot the caller already filled is left
    // alone. Otherwise the slot gets 4 if the composer reports a change and 2 if not.
    var mask1 = changedFlags
    if ((defaultFlags and 1) != 0) {
        mask1 = mask1 or 6
    } else if ((mask1 and 14) == 0) {
        // Example: text passed with an empty slot and no change since the last run gives mask1 or
        // 2.
        mask1 = mask1 or (if (composer0.changed(text)) 4 else 2)
    }
    if ((defaultFlags and 2) != 0) {
        mask1 = mask1 or 48
    } else if ((mask1 and 112) == 0) {
        mask1 = mask1 or (if (composer0.changed(modifier)) 32 else 16)
    }
    if ((defaultFlags and 4) != 0) {
        mask1 = mask1 or 384
    } else if ((mask1 and 896) == 0) {
        // linkColor sits in bits 7-9: defaulted gives 384 (6 shifted by 7), changed gives 256 and
        // unchanged gives 128.
        mask1 = mask1 or (if (composer0.changedLong(linkColor)) 256 else 128)
    }
    if ((defaultFlags and 8) != 0) {
        mask1 = mask1 or 3072
    } else if ((mask1 and 7168) == 0) {
        mask1 = mask1 or (if (composer0.changedLong(color)) 2048 else 1024)
    }
    if ((defaultFlags and 16) != 0) {
        mask1 = mask1 or 24576
    } else if ((mask1 and 57344) == 0) {
        mask1 = mask1 or (if (composer0.changedLong(fontSize)) 16384 else 8192)
    }
    if ((defaultFlags and 32) != 0) {
        mask1 = mask1 or 196608
    } else if ((mask1 and 458752) == 0) {
        mask1 = mask1 or (if (composer0.changed(fontWeight)) 131072 else 65536)
    }
    if ((defaultFlags and 64) != 0) {
        mask1 = mask1 or 1572864
    } else if ((mask1 and 3670016) == 0) {
        mask1 = mask1 or (if (composer0.changed(config)) 1048576 else 524288)
    }
    if ((defaultFlags and 128) != 0) {
        mask1 = mask1 or 12582912
    } else if ((mask1 and 29360128) == 0) {
        mask1 = mask1 or (if (composer0.changed(textAlign)) 8388608 else 4194304)
    }
    if ((defaultFlags and 256) != 0) {
        mask1 = mask1 or 100663296
    } else if ((mask1 and 234881024) == 0) {
        mask1 = mask1 or (if (composer0.changedLong(letterSpacing)) 67108864 else 33554432)
    }
    if ((defaultFlags and 512) != 0) {
        mask1 = mask1 or 805306368
    } else if ((mask1 and 1879048192) == 0) {
        // style fills bits 28-30, which completes the ten slots of mask1.
        mask1 = mask1 or (if (composer0.changed(style)) 536870912 else 268435456)
    }
    // Slot numbering restarts here, so paragraphAlignment takes bits 1-3 of mask2, while the
    // default bits continue from 1024.
    var mask2 = tagFlags
    if ((defaultFlags and 1024) != 0) {
        mask2 = mask2 or 6
    } else if ((tagFlags and 14) == 0) {
        mask2 = mask2 or (if (composer0.changed(paragraphAlignment)) 4 else 2)
    }
    if ((defaultFlags and 2048) != 0) {
        mask2 = mask2 or 48
    } else if ((tagFlags and 112) == 0) {
        mask2 = mask2 or (if (composer0.changedLong(lineHeight)) 32 else 16)
    }
    if ((defaultFlags and 4096) != 0) {
        mask2 = mask2 or 384
    } else if ((tagFlags and 896) == 0) {
        mask2 = mask2 or (if (composer0.changedInt(overflow)) 256 else 128)
    }
    if ((defaultFlags and 8192) != 0) {
        mask2 = mask2 or 3072
    } else if ((tagFlags and 7168) == 0) {
        // The condition is written negated, yet the outcome matches the other slots: unchanged
        // gives 1024 and changed gives 2048.
        mask2 = mask2 or (if (!composer0.changedBoolean(softWrap)) 1024 else 2048)
    }
    if ((defaultFlags and 16384) != 0) {
        mask2 = mask2 or 24576
    } else if ((tagFlags and 57344) == 0) {
        mask2 = mask2 or (if (!composer0.changedInt(maxLines)) 8192 else 16384)
    }
    if ((defaultFlags and 32768) != 0) {
        mask2 = mask2 or 196608
    } else if ((tagFlags and 458752) == 0) {
        mask2 = mask2 or (if (composer0.changedInstance(onTextLayout)) 131072 else 65536)
    }
    // textStyle has no fixed default to compare. When its default bit is set, the slot is marked
    // unchanged, because the value is read from the composition later.
    if ((tagFlags and 3670016) == 0) {
        mask2 = mask2 or (if ((defaultFlags and 65536) == 0 && composer0.changed(textStyle)) 1048576 else 524288)
    }
    // The link list is never compared; its slot is marked only when the default empty list is
    // used.
    if ((defaultFlags and 131072) != 0) {
        mask2 = mask2 or 4194304
    }
    if ((defaultFlags and 262144) != 0) {
        mask2 = mask2 or 100663296
    } else if ((tagFlags and 234881024) == 0) {
        mask2 = mask2 or (if (composer0.changedInstance(onBackstageLinkClick)) 67108864 else 33554432)
    }
    if ((defaultFlags and 524288) != 0) {
        mask2 = mask2 or 805306368
    } else if ((tagFlags and 1879048192) == 0) {
        mask2 = mask2 or (if (composer0.changedInstance(onLinkClick)) 536870912 else 268435456)
    }
    // The link list is unstable, so the call can only be skipped while it still uses its default
    if ((defaultFlags and 131072) == 131072 &&
        (mask1 and 1533916891) == 306783378 &&
        (mask2 and 1533916891) == 306783378 && composer0.skipping
    ) {
        // Nothing changed and the composer allows skipping, so the previous output of this group
        // is reused and no link parsing runs.
        composer0.skipToGroupEnd()
    } else {
        // Defaults are filled between startDefaults and endDefaults so the composer can tell
        // whether they must be recomputed.
        composer0.startDefaults()
        // Bit 0 of changedFlags is set only by the restart lambda below. On such a restart with
        // valid defaults, the stored defaults are kept and the vars hold the values that lambda
        // captured.
        if ((changedFlags and 1) != 0 && !composer0.defaultsInvalid) {
            composer0.skipToGroupEnd()
            if ((defaultFlags and 65536) != 0) {
                // textStyle's slot is cleared so the callee compares the value itself instead of
                // relying on the mark set above.
                mask2 = mask2 and 3670016.inv()
            }
        } else {
            if ((defaultFlags and 2) != 0) {
                modifier = Modifier2.Companion
            }
            if ((defaultFlags and 4) != 0) {
                // linkColor falls back to the accent color, while the body color below falls back
                // to unspecified.
                linkColor = ColorValue.accentColor()
            }
            if ((defaultFlags and 8) != 0) {
                color = ColorValue.unspecifiedColor()
            }
            if ((defaultFlags and 16) != 0) {
                fontSize = TextUnitValue.unspecifiedUnit()
            }
            if ((defaultFlags and 32) != 0) {
                fontWeight = null
            }
            if ((defaultFlags and 64) != 0) {
                config = null
            }
            if ((defaultFlags and 128) != 0) {
                textAlign = null
            }
            if ((defaultFlags and 256) != 0) {
                letterSpacing = TextUnitValue.unspecifiedUnit()
            }
            if ((defaultFlags and 512) != 0) {
                style = null
            }
            if ((defaultFlags and 1024) != 0) {
                paragraphAlignment = null
            }
            if ((defaultFlags and 2048) != 0) {
                lineHeight = TextUnitValue.unspecifiedUnit()
            }
            if ((defaultFlags and 4096) != 0) {
                overflow = OverflowMode.clip()
            }
            if ((defaultFlags and 8192) != 0) {
                softWrap = true
            }
            if ((defaultFlags and 16384) != 0) {
                // Int.MAX_VALUE leaves the line count unlimited.
                maxLines = Int.MAX_VALUE
            }
            if ((defaultFlags and 32768) != 0) {
                onTextLayout = {}
            }
            if ((defaultFlags and 65536) != 0) {
                // The default textStyle comes from the composition local, so the earlier unchanged
                // mark no longer describes it and its slot is cleared.
                textStyle = composer0.consume(TextComposables.textStyleKey()) as TextAppearance
                mask2 = mask2 and 3670016.inv()
            }
            if ((defaultFlags and 131072) != 0) {
                // With the empty default list, only links parsed from the text are highlighted.
                backstageLinks = emptyList()
            }
            if ((defaultFlags and 524288) != 0) {
                onLinkClick = null
            }
            if ((defaultFlags and 262144) != 0) {
                onBackstageLinkClick = null
            }
        }
        composer0.endDefaults()
        // The URL handler is read from the composition on every run that is not skipped.
        val uriHandler = composer0.consume(UriKeys.uriHandlerKey()) as LinkOpener
        // Links are found again on every run that is not skipped; each carries start, end and url.
        val links = LinkParser.parse(text)
        val builder = AnnotatedText.Builder()
        // Styles and annotations index into this copy of text, so every offset below is an offset
        // into text.
        builder.text.append(text)
        // Highlight detected links and tag them for click handling
        for (link in links) {
            // Each parsed link gets a bold style in linkColor from start to end, plus a "tag"
            // annotation whose item is the URL that the click handler later opens.
            val linkWeight = Config.bold()
            val linkStyle = HighlightStyle(color = linkColor, config = linkWeight)
            builder.styles.add(AnnotatedText.Builder.MutableRange(linkStyle, link.start, link.end))
            builder.addAnnotation("tag", link.url, link.start, link.end)
        }
        // Only backstage links whose text still matches at their offset are highlighted
        val validLinks = backstageLinks.filter { link ->
            link.start >= 0 &&
                link.start + link.text.length <= text.length &&
                link.text == text.substring(link.start, link.start + link.text.length)
        }
        // The bounds are checked before substring, so a link past the end is dropped instead of
        // throwing. Example: over "hello world", a link at start 6 with text "world" ends at 11,
        // equal to the length, and matches. The same link over "hello there" is filtered out
        // because the substring differs.
        for (link in validLinks) {
            val linkWeight = Config.bold()
            val linkStyle = HighlightStyle(color = linkColor, config = linkWeight)
            // Backstage links carry no end offset, so it is derived as start plus the length of
            // the link text.
            val end = link.start + link.text.length
            builder.styles.add(AnnotatedText.Builder.MutableRange(linkStyle, link.start, end))
            // The annotation item is the link text, not a URL; the click handler passes it on
            // together with the start offset.
            builder.addAnnotation("backstage_link", link.text, link.start, link.start + link.text.length)
        }
        // onClick below captures this built text, so taps are resolved against the same
        // annotations that are rendered.
        val annotated = builder.build()
        // Dispatches a tap at the given character offset to the annotation found there
        val onClick: (Int) -> Unit = { offset ->
            val annotations = annotated.annotations
            val matches = if (annotations != null) {
                // The tap offset is treated as an empty range at that position. Every
                // String-valued annotation intersecting it is a candidate, and the first one in
                // the annotations list wins.
                annotations.filter { range ->
                    range.item is String && RangeUtils.intersects(offset, offset, range.start, range.end)
                }
            } else {
                // Without annotations, every tap is ignored.
                emptyList()
            }
            val range = matches.firstOrNull()
            if (range != null) {
                val tag = range.tag
                // A parsed link opens its URL first, then reports to onLinkClick, if one is given,
                // the visible text taken from the annotated text rather than the URL.
                if (tag == "tag") {
                    uriHandler.open(range.item as String)
                    onLinkClick?.invoke(annotated.subSequence(range.start, range.end).toString())
                } else if (tag == "backstage_link") {
                    // A backstage link opens nothing; only the callback receives the link text and
                    // its start offset. Annotations with any other tag are ignored.
                    onBackstageLinkClick?.invoke(range.item as String, range.start)
                }
            }
        }
        // Shifting right by 3 moves every slot down one place. This drops linkColor from mask1,
        // and from mask2 it drops paragraphAlignment, which is relocated separately below.
        val shifted1 = mask1 shr 3
        val shifted2 = mask2 shr 3
        // Slots are remapped to the callee's parameter order. modifier stays in bits 4-6, and
        // color through style move down one slot. paragraphAlignment moves from mask2 bits 1-3 to
        // bits 28-30, and lineHeight through textStyle move into the callee's second mask. The
        // annotated and onClick slots stay zero, so the callee compares those itself.
        renderAnnotatedText(
            annotated,
            modifier,
            color,
            fontSize,
            fontWeight,
            config,
            textAlign,
            letterSpacing,
            style,
            paragraphAlignment,
            lineHeight,
            overflow,
            softWrap,
            maxLines,
            onTextLayout,
            textStyle,
            onClick,
            composer0,
            (shifted1 and 0xe000000) or ((mask1 and 0x70) or (shifted1 and 0x380) or (shifted1 and 0x1c00) or
                (shifted1 and 0xe000) or (shifted1 and 0x70000) or (shifted1 and 0x380000) or
                (shifted1 and 0x1c00000)) or ((mask2 shl 27) and 0x70000000),
            (shifted2 and 0x70000) or ((shifted2 and 0xe000) or ((shifted2 and 0xe) or (shifted2 and 0x70) or
                (shifted2 and 0x380) or (shifted2 and 0x1c00))),
            0
        )
    }
    // A non-null scope means this group can be re-run alone. Its lambda replays the call with the
    // current values and bit 0 set, which takes the defaults-kept branch above.
    val endRestartGroup = composer0.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { composer1, _ ->
            buildAnnotatedText(
                text, modifier, linkColor, color, fontSize,
                fontWeight, config, textAlign, letterSpacing, style,
                paragraphAlignment, lineHeight, overflow, softWrap, maxLines,
                onTextLayout, textStyle, backstageLinks, onBackstageLinkClick, onLinkClick,
                composer1, updateChangedFlags(changedFlags or 1), updateChangedFlags(tagFlags), defaultFlags
            )
        }
    }
}

/**
 * Draws text that is already annotated and reports taps to onClick as character offsets. Its flags
 * follow the same three-bit slot scheme, numbered by this function's own parameters: annotated is
 * in bits 1-3 of changedFlags and lineHeight starts tagFlags.
 */
fun renderAnnotatedText(
    annotated: AnnotatedText,
    modifier: Modifier2,
    color: Long,
    fontSize: Long,
    fontWeight: FontWeightSettings?,
    config: Config?,
    textAlign: TextAlignment?,
    letterSpacing: Long,
    style: TextStyleSpan?,
    paragraphAlignment: ParagraphAlignment?,
    lineHeight: Long,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    onTextLayout: (TextLayoutResult) -> Unit,
    textStyle: TextAppearance,
    onClick: (Int) -> Unit,
    composer: LocalProvider2,
    changedFlags: Int,
    tagFlags: Int,
    defaultFlags: Int
) {
    val composer0 = composer.startRestartGroup(1094759900)
    var modifier = modifier
    var color = color
    var fontSize = fontSize
    var fontWeight = fontWeight
    var config = config
    var textAlign = textAlign
    var letterSpacing = letterSpacing
    var style = style
    var paragraphAlignment = paragraphAlignment
    var lineHeight = lineHeight
    var overflow = overflow
    var softWrap = softWrap
    var maxLines = maxLines
    var onTextLayout = onTextLayout
    var textStyle = textStyle
    // These slots follow this function's parameter order, which is why the caller has to remap its
    // masks before calling.
    var mask = changedFlags
    if ((defaultFlags and 1) != 0) {
        mask = mask or 6
    } else if ((mask and 14) == 0) {
        mask = mask or (if (composer0.changed(annotated)) 4 else 2)
    }
    if ((defaultFlags and 2) != 0) {
        // This checks changedFlags rather than mask, but the two agree on every slot not yet
        // written, so the outcome is the same.
        mask = mask or 48
    } else if ((changedFlags and 112) == 0) {
        mask = mask or (if (composer0.changed(modifier)) 32 else 16)
    }
    if ((defaultFlags and 4) != 0) {
        mask = mask or 384
    } else if ((changedFlags and 896) == 0) {
        mask = mask or (if (composer0.changedLong(color)) 256 else 128)
    }
    if ((defaultFlags and 8) != 0) {
        mask = mask or 3072
    } else if ((changedFlags and 7168) == 0) {
        mask = mask or (if (composer0.changedLong(fontSize)) 2048 else 1024)
    }
    if ((defaultFlags and 16) != 0) {
        mask = mask or 24576
    } else if ((changedFlags and 57344) == 0) {
        mask = mask or (if (composer0.changed(fontWeight)) 16384 else 8192)
    }
    if ((defaultFlags and 32) != 0) {
        mask = mask or 196608
    } else if ((changedFlags and 458752) == 0) {
        mask = mask or (if (composer0.changed(config)) 131072 else 65536)
    }
    if ((defaultFlags and 64) != 0) {
        mask = mask or 1572864
    } else if ((changedFlags and 3670016) == 0) {
        mask = mask or (if (composer0.changed(textAlign)) 1048576 else 524288)
    }
    if ((defaultFlags and 128) != 0) {
        mask = mask or 12582912
    } else if ((changedFlags and 29360128) == 0) {
        mask = mask or (if (composer0.changedLong(letterSpacing)) 8388608 else 4194304)
    }
    if ((defaultFlags and 256) != 0) {
        mask = mask or 100663296
    } else if ((changedFlags and 234881024) == 0) {
        mask = mask or (if (composer0.changed(style)) 67108864 else 33554432)
    }
    if ((defaultFlags and 512) != 0) {
        mask = mask or 805306368
    } else if ((changedFlags and 1879048192) == 0) {
        mask = mask or (if (composer0.changed(paragraphAlignment)) 536870912 else 268435456)
    }
    var mask2 = tagFlags
    if ((defaultFlags and 1024) != 0) {
        mask2 = mask2 or 6
    } else if ((tagFlags and 14) == 0) {
        mask2 = mask2 or (if (composer0.changedLong(lineHeight)) 4 else 2)
    }
    if ((defaultFlags and 2048) != 0) {
        mask2 = mask2 or 48
    } else if ((tagFlags and 112) == 0) {
        mask2 = mask2 or (if (composer0.changedInt(overflow)) 32 else 16)
    }
    if ((defaultFlags and 4096) != 0) {
        mask2 = mask2 or 384
    } else if ((tagFlags and 896) == 0) {
        mask2 = mask2 or (if (composer0.changedBoolean(softWrap)) 256 else 128)
    }
    if ((defaultFlags and 8192) != 0) {
        mask2 = mask2 or 3072
    } else if ((tagFlags and 7168) == 0) {
        mask2 = mask2 or (if (!composer0.changedInt(maxLines)) 1024 else 2048)
    }
    if ((defaultFlags and 16384) != 0) {
        mask2 = mask2 or 24576
    } else if ((tagFlags and 57344) == 0) {
        mask2 = mask2 or (if (!composer0.changedInstance(onTextLayout)) 8192 else 16384)
    }
    // textStyle is compared only when the caller supplied it; otherwise it is marked unchanged and
    // read from the composition below.
    if ((tagFlags and 458752) == 0) {
        mask2 = mask2 or (if ((defaultFlags and 32768) == 0 && composer0.changed(textStyle)) 131072 else 65536)
    }
    if ((defaultFlags and 65536) != 0) {
        mask2 = mask2 or 1572864
    } else if ((tagFlags and 3670016) == 0) {
        mask2 = mask2 or (if (composer0.changedInstance(onClick)) 1048576 else 524288)
    }
    // Skips only when every slot checked is marked unchanged and the composer allows skipping. The
    // remembered holder and callbacks then stay as they were.
    if ((mask and 1533916891) == 306783378 && (mask2 and 2995931) == 599186 && composer0.skipping) {
        composer0.skipToGroupEnd()
    } else {
        composer0.startDefaults()
        // As in buildAnnotatedText, a restart with valid defaults keeps the captured values and
        // only clears textStyle's slot.
        if ((changedFlags and 1) != 0 && !composer0.defaultsInvalid) {
            composer0.skipToGroupEnd()
            if ((defaultFlags and 32768) != 0) {
                mask2 = mask2 and 458752.inv()
            }
        } else {
            if ((defaultFlags and 2) != 0) {
                modifier = Modifier2.Companion
            }
            if ((defaultFlags and 4) != 0) {
                color = ColorValue.unspecifiedColor()
            }
            if ((defaultFlags and 8) != 0) {
                fontSize = TextUnitValue.unspecifiedUnit()
            }
            if ((defaultFlags and 16) != 0) {
                fontWeight = null
            }
            if ((defaultFlags and 32) != 0) {
                config = null
            }
            if ((defaultFlags and 64) != 0) {
                textAlign = null
            }
            if ((defaultFlags and 128) != 0) {
                letterSpacing = TextUnitValue.unspecifiedUnit()
            }
            if ((defaultFlags and 256) != 0) {
                style = null
            }
            if ((defaultFlags and 512) != 0) {
                paragraphAlignment = null
            }
            if ((defaultFlags and 1024) != 0) {
                lineHeight = TextUnitValue.unspecifiedUnit()
            }
            if ((defaultFlags and 2048) != 0) {
                overflow = OverflowMode.clip()
            }
            if ((defaultFlags and 4096) != 0) {
                softWrap = true
            }
            if ((defaultFlags and 8192) != 0) {
                maxLines = Int.MAX_VALUE
            }
            if ((defaultFlags and 16384) != 0) {
                onTextLayout = {}
            }
            if ((defaultFlags and 32768) != 0) {
                textStyle = composer0.consume(TextComposables.textStyleKey()) as TextAppearance
                mask2 = mask2 and 458752.inv()
            }
        }
        composer0.endDefaults()
        // Remembered holder for the latest text layout, used to map tap positions to offsets
        composer0.startReplaceableGroup(-492369756)
        var rememberedState = composer0.rememberedValue()
        // The empty sentinel means nothing has been stored at this position yet.
        if (rememberedState === LocalProvider2.empty()) {
            rememberedState = States.stateOf(null)
            composer0.updateRememberedValue(rememberedState)
        }
        composer0.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val layoutState = rememberedState as StateHolder<TextLayoutResult?>
        // The tap handler is rebuilt only when the holder or onClick changes; otherwise the
        // remembered block is reused.
        composer0.startReplaceableGroup(511388516)
        val stateChanged = composer0.changed(layoutState)
        val clickChanged = composer0.changed(onClick)
        var gestureBlock = composer0.rememberedValue()
        if ((stateChanged or clickChanged) || gestureBlock === LocalProvider2.empty()) {
            val block: suspend PointerScope.() -> Unit = {
                TapGestures.detectTaps(this) { position: Position ->
                    val result = layoutState.current()
                    // Taps that arrive before the first layout is stored find null and are
                    // dropped.
                    if (result != null) {
                        // The tap position's packed value is mapped to a character offset through
                        // the paragraphs of the last layout, and onClick searches its annotations
                        // at that offset.
                        onClick(result.paragraphs.offsetForPosition(position.packedValue))
                    }
                }
            }
            gestureBlock = block
            composer0.updateRememberedValue(block)
        }
        composer0.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val tappableModifier = modifier.then(
            PointerModifiers.pointerInput(
                Modifier2.Companion,
                onClick,
                gestureBlock as suspend PointerScope.() -> Unit
            )
        )
        // The same remember pattern applies to the layout callback, which is rebuilt when the
        // holder or onTextLayout changes.
        composer0.startReplaceableGroup(511388516)
        val stateChanged1 = composer0.changed(layoutState)
        val callbackChanged = composer0.changed(onTextLayout)
        var layoutCallback = composer0.rememberedValue()
        if ((stateChanged1 or callbackChanged) || layoutCallback === LocalProvider2.empty()) {
            // Each new layout is stored before it is forwarded, so the tap handler and the
            // caller's onTextLayout see the same result.
            val callback: (TextLayoutResult) -> Unit = { result ->
                layoutState.update(result)
                onTextLayout(result)
            }
            layoutCallback = callback
            composer0.updateRememberedValue(callback)
        }
        composer0.endReplaceableGroup()
        // The modifier and onTextLayout slots are not passed on, because tappableModifier and the
        // wrapping layoutCallback replace those values. textStyle's slot moves from bits 16-18 to
        // bits 22-24 of the second mask; the other slots keep their positions.
        @Suppress("UNCHECKED_CAST")
        TextComposables.renderText(
            annotated,
            tappableModifier,
            color,
            fontSize,
            fontWeight,
            config,
            textAlign,
            letterSpacing,
            style,
            paragraphAlignment,
            lineHeight,
            overflow,
            softWrap,
            maxLines,
            0,
            null,
            layoutCallback as (TextLayoutResult) -> Unit,
            textStyle,
            composer0,
            (mask and 0xe) or (mask and 0x380) or (mask and 0x1c00) or (mask and 0xe000) or
                (mask and 0x70000) or (mask and 0x380000) or (mask and 0x1c00000) or
                (mask and 0xe000000) or (mask and 0x70000000),
            (mask2 and 0xe) or (mask2 and 0x70) or (mask2 and 0x380) or (mask2 and 0x1c00) or
                ((mask2 shl 6) and 0x1c00000),
            49152
        )
    }
    // The restart lambda replays the call with bit 0 set, so defaults are not recomputed while
    // they remain valid.
    val endRestartGroup = composer0.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { composer1, _ ->
            renderAnnotatedText(
                annotated, modifier, color, fontSize, fontWeight,
                config, textAlign, letterSpacing, style, paragraphAlignment,
                lineHeight, overflow, softWrap, maxLines, onTextLayout,
                textStyle, onClick, composer1, updateChangedFlags(changedFlags or 1),
                updateChangedFlags(tagFlags), defaultFlags
            )
        }
    }
}

// Adjusts the changed flags handed to a restarted call
private fun updateChangedFlags(flags: Int): Int {
    // lowBits takes the first bit of every slot and highBits the second. A slot holding 4 becomes
    // 2, while 2, 6 and 0 stay as they are. Bit 0 and the third bit of each slot pass through the
    // 0xc9249249 mask. Example: 0x14 (text slot 4, modifier slot 2) becomes 0x12, with both slots
    // at 2.
    val lowBits = flags and 0x12492492
    val highBits = flags and 0x24924924
    return (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits)
}
