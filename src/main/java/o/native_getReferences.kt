/*
 * Renders a container that takes an onClick, following the Compose composer protocol that the
 * androidx import points to. Each argument's change state is packed into a dirty mask, and the
 * body is skipped when every slot reports the unchanged pattern. Otherwise defaulted arguments are
 * resolved and the results passed to InlineList.effectTypeIsVoIP, along with nested lambdas that
 * provide the content colour and lay out a box sized from the stored 56-based value around the
 * caller's content. A restart lambda re-invokes the method with the resolved values and a
 * normalised changed mask.
 */
package o

import androidx.compose.ui.unit.LayoutDirection

object native_getReferences {

    /**
     * Computed once when the object initialises, from the 56.0f input; ProtoBufTypeBuilder()
     * returns this value and the innermost layout passes it for both size arguments.
     */
    private val findIgnoreUnknownProperties_3: Float = xh.native_onBookmarkMouseUpEvent(56.0f)

    /**
     * Runs xh conversions for 48, 12 and 20 and discards their results; only the 56 result is
     * kept.
     */
    init {
        xh.native_onBookmarkMouseUpEvent(48.0f)
        xh.native_onBookmarkMouseUpEvent(12.0f)
        xh.native_onBookmarkMouseUpEvent(20.0f)
    }

    @JvmStatic
    fun ProtoBufTypeBuilder(): Float {
        return findIgnoreUnknownProperties_3
    }

    /**
     * changed packs three bits per argument from bit 1 in parameter order: onClick 0xe, modifier
     * 0x70, interactionSource 0x380, shape 0x1c00, backgroundColor 0xe000, contentColor 0x70000,
     * elevation 0x380000, content 0x1c00000. Bit 0 must be clear for a skip. defaults has one bit
     * per argument in the same order, from 1 for onClick to 0x80 for content.
     */
    @JvmStatic
    fun effectTypeIsVoIP(
        onClick: () -> Unit,
        modifier: g6?,
        interactionSource: TypeAliasExpansionReportStrategy?,
        shape: j6?,
        backgroundColor: Long,
        contentColor: Long,
        elevation: AgendaDayFragmentsubscribe3invokeSuspendinlinedmapNotNull1?,
        content: (collectInitialPrefetchPositions, Int) -> Unit,
        composer: collectInitialPrefetchPositions,
        changed: Int,
        defaults: Int
    ) {
        // dirty starts as the caller's mask and only gains bits in slots the caller left at zero.
        var dirty = changed
        val composer1 = composer.effectTypeIsVoIP(1028985328)

        // Record for each argument whether it changed or falls back to its default.
        if ((defaults and 1) != 0) {
            // A defaulted onClick writes 6 (both low bits) into its slot. A provided one is
            // checked through composer1: 4 when that call returns true, 2 otherwise.
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (composer1.effectTypeIsVoIP(onClick)) 4 else 2) or changed
        }
        val modifierDefault = defaults and 2
        if (modifierDefault != 0) {
            // 0x30 is 6 shifted into the modifier slot; 32 and 16 are the 4 and 2 patterns there.
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer1.findIgnoreUnknownProperties(modifier)) 32 else 16
        }
        val interactionSourceDefault = defaults and 4
        var interactionSource1 = interactionSource
        if (interactionSourceDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or if (composer1.findIgnoreUnknownProperties(interactionSource)) 256 else 128
        }
        var shape1 = shape
        if ((changed and 0x1c00) == 0) {
            // A defaulted shape is written as 1024, the 2 pattern, without any comparison, unlike
            // modifier. The slot is zeroed again once the default is resolved below. 2048 is the 4
            // pattern in the same slot.
            dirty = dirty or if ((defaults and 8) == 0 && composer1.findIgnoreUnknownProperties(shape)) 2048 else 1024
        }
        var backgroundColor1 = backgroundColor
        if ((changed and 0xe000) == 0) {
            // Colours use the Long-taking comparison; the same 2/4 encoding lands in bits 13–15
            // for background and 16–18 for content colour.
            dirty = dirty or if ((defaults and 0x10) == 0 && composer1.ProtoBufTypeBuilder(backgroundColor)) 16384 else 8192
        }
        var contentColor1 = contentColor
        if ((changed and 0x70000) == 0) {
            dirty = dirty or if ((defaults and 0x20) == 0 && composer1.ProtoBufTypeBuilder(contentColor)) 131072 else 65536
        }
        var elevation1 = elevation
        if ((changed and 0x380000) == 0) {
            dirty = dirty or if ((defaults and 0x40) == 0 && composer1.findIgnoreUnknownProperties(elevation)) 1048576 else 524288
        }
        if ((defaults and 0x80) != 0) {
            // 12582912 is 0xc00000, the 6 pattern in the content slot.
            dirty = dirty or 12582912
        } else if ((changed and 0x1c00000) == 0) {
            dirty = dirty or if (composer1.effectTypeIsVoIP(content)) 8388608 else 4194304
        }

        val modifier1: g6?
        if ((dirty and 0x16db6db) == 4793490 && composer1.printStackTrace()) {
            composer1.getCallingPid()
            modifier1 = modifier
        } else {
            composer1.hasFeature()
            // With bit 0 of changed set and accessget_navViewp() false, defaults are not
            // recomputed. The passed values are kept, and only the slots of defaulted shape,
            // colours and elevation are zeroed. The restart lambda depends on this: it always sets
            // bit 0 and passes already-resolved values.
            if ((changed and 1) != 0 && !composer1.accessget_navViewp()) {
                composer1.getCallingPid()
                if ((defaults and 8) != 0) {
                    dirty = dirty and 0x1c00.inv()
                }
                if ((defaults and 0x10) != 0) {
                    dirty = dirty and 0xe000.inv()
                }
                if ((defaults and 0x20) != 0) {
                    dirty = dirty and 0x70000.inv()
                }
                modifier1 = modifier
                if ((defaults and 0x40) != 0) {
                    dirty = dirty and 0x380000.inv()
                }
            } else {
                // Otherwise each defaulted argument is resolved here, and
                // g6.native_onBookmarkMouseUpEvent_3 stands as the fallback modifier.
                modifier1 = if (modifierDefault != 0) g6.native_onBookmarkMouseUpEvent_3 as g6 else modifier
                if (interactionSourceDefault != 0) {
                    composer1.BuiltInFictitiousFunctionClassFactory(-492369756)
                    // The interaction source is kept in a composer slot. SubSequence() reads it,
                    // and only when it equals the sentinel from collectInitialPrefetchPositions is
                    // a new one made by getExtras() and stored, so later passes reuse that
                    // instance.
                    var value: Any? = composer1.SubSequence()
                    if (value === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
                        value = getExtras() as TypeAliasExpansionReportStrategy
                        composer1.ProtoBufTypeBuilder(value)
                    }
                    composer1.onScreenBlur()
                    interactionSource1 = value as TypeAliasExpansionReportStrategy
                }
                if ((defaults and 8) != 0) {
                    // A single corner value built from 50 is used for all four corners of the
                    // default shape.
                    val corner = ObjectEncoderContext.ProtoBufTypeBuilder(50)
                    shape1 = resetOverride.findIgnoreUnknownProperties(composer1).findIgnoreUnknownProperties
                        .findIgnoreUnknownProperties(corner, corner, corner, corner) as j6
                    dirty = dirty and 0x1c00.inv()
                }
                if ((defaults and 0x10) != 0) {
                    backgroundColor1 = ((resetOverride.BuiltInFictitiousFunctionClassFactory(composer1).setCurrentDocument as findFragmentByTag)
                        .effectTypeIsVoIP() as hc).ProtoBufTypeBuilder
                    dirty = dirty and 0xe000.inv()
                }
                if ((defaults and 0x20) != 0) {
                    // The default content colour is derived from backgroundColor1, so this step
                    // must follow the background step. A caller-given background with a defaulted
                    // content colour derives from the caller's value.
                    contentColor1 = component5__ajY_9A.ProtoBufTypeBuilder(backgroundColor1, composer1)
                    dirty = dirty and 0x70000.inv()
                }
                if ((defaults and 0x40) != 0) {
                    elevation1 = native_getHeldAnnotation.native_onBookmarkMouseUpEvent(composer1)
                    dirty = dirty and 0x380000.inv()
                }
            }
            composer1.BuiltInFictitiousFunctionClassFactory()
            val semanticsModifier = rg.native_onBookmarkMouseUpEvent(modifier1, false) { target: t0 ->
                rk.BuiltInFictitiousFunctionClassFactory(target, getCompany.effectTypeIsVoIP.effectTypeIsVoIP())
                Unit
            }
            // elevation1 must be non-null here, since !! throws on null. The mask moves the
            // interactionSource slot down by 6 and the elevation slot down by 15, into this call's
            // first two slots. For example, 0x380000 shr 15 is 0x70.
            val elevationValue = (elevation1!!.ProtoBufTypeBuilder(
                interactionSource1 as flatMapSingle?,
                composer1,
                ((dirty shr 6) and 0xe) or ((dirty shr 15) and 0x70)
            ).effectTypeIsVoIP() as xh).native_onBookmarkMouseUpEvent
            // Copies the resolved colour and the final dirty mask into vals, so the nested lambdas
            // capture fixed values.
            val contentColorValue = contentColor1
            val dirtyValue = dirty
            val surfaceContent = { composer2: collectInitialPrefetchPositions, changed2: Int ->
                if ((changed2 and 0xb) == 2 && composer2.printStackTrace()) {
                    composer2.getCallingPid()
                } else {
                    // Provides the resolved content colour, wrapped by hc, under the isMirroredX
                    // key to everything composed inside.
                    val providers = arrayOf<bj<*>>(
                        bj(isMirroredX.ProtoBufTypeBuilder(), hc.ProtoBufTypeBuilder(contentColorValue), true)
                    )
                    am.native_onBookmarkMouseUpEvent(
                        providers,
                        DefaultVideoCapturer1.ProtoBufTypeBuilder(composer2, 1867794295, { composer3: collectInitialPrefetchPositions, changed3: Int ->
                            if ((changed3 and 0xb) == 2 && composer3.printStackTrace()) {
                                composer3.getCallingPid()
                            } else {
                                a7.BuiltInFictitiousFunctionClassFactory(
                                    resetOverride.effectTypeIsVoIP(composer3).BuiltInFictitiousFunctionClassFactory_4,
                                    DefaultVideoCapturer1.ProtoBufTypeBuilder(composer3, -1567914264, { composer4: collectInitialPrefetchPositions, changed4: Int ->
                                        if ((changed4 and 0xb) == 2 && composer4.printStackTrace()) {
                                            composer4.getCallingPid()
                                        } else {
                                            // Both size arguments come from ProtoBufTypeBuilder(),
                                            // the value built from 56.0f.
                                            val sizeModifier = onWebRtcAudioRecordStartError.ProtoBufTypeBuilder(
                                                g6.native_onBookmarkMouseUpEvent_3 as g6,
                                                ProtoBufTypeBuilder(),
                                                ProtoBufTypeBuilder()
                                            )
                                            val alignment = g2.findIgnoreUnknownProperties.effectTypeIsVoIP()
                                            composer4.BuiltInFictitiousFunctionClassFactory(733328855)
                                            val measurePolicy = onErrorReturn.ProtoBufTypeBuilder(alignment, false, composer4)
                                            composer4.BuiltInFictitiousFunctionClassFactory(-1323940314)
                                            val density = composer4.native_onBookmarkMouseUpEvent(pd.BuiltInFictitiousFunctionClassFactory() as an) as removeOnUnhandledKeyEventListener
                                            val direction = composer4.native_onBookmarkMouseUpEvent(pd.setIconSize() as an) as LayoutDirection
                                            val viewConfiguration = composer4.native_onBookmarkMouseUpEvent(pd.accessconstructMessage() as an) as constructAnySetter
                                            val nodeFactory = o6.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
                                            val modifierUpdate = `lp$3`(sizeModifier)
                                            val materializer = dl(-1586257396, true)
                                            materializer.findIgnoreUnknownProperties(modifierUpdate)
                                            val materialized = (materializer as connectionReleased) as (Any?, collectInitialPrefetchPositions, Int) -> Any?
                                            if (composer4.updateHead() !is getTaskContext) {
                                                throw IllegalStateException("Invalid applier")
                                            }
                                            composer4.MetadataSource()
                                            // isLayoutRequested() chooses between creating a node
                                            // through nodeFactory and the A() path. Either way,
                                            // the four cd calls then write measure policy,
                                            // density, layout direction and view configuration
                                            // using the setters from o6.
                                            if (composer4.isLayoutRequested()) {
                                                composer4.native_onBookmarkMouseUpEvent(nodeFactory)
                                            } else {
                                                composer4.A()
                                            }
                                            composer4.effectTypeIsVoIP()
                                            cd.native_onBookmarkMouseUpEvent(composer4, measurePolicy, o6.native_onBookmarkMouseUpEvent.effectTypeIsVoIP())
                                            cd.native_onBookmarkMouseUpEvent(composer4, density, o6.native_onBookmarkMouseUpEvent.BuiltInFictitiousFunctionClassFactory())
                                            cd.native_onBookmarkMouseUpEvent(composer4, direction, o6.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties())
                                            cd.native_onBookmarkMouseUpEvent(composer4, viewConfiguration, o6.native_onBookmarkMouseUpEvent.toViewConnectivity())
                                            composer4.findIgnoreUnknownProperties()
                                            // The materialized modifier is applied before the
                                            // caller's content is composed.
                                            materialized.invoke(bp(composer4), composer4, 0)
                                            composer4.BuiltInFictitiousFunctionClassFactory(2058660585)
                                            // Shifting right by 21 and masking 0xe moves the
                                            // content slot (bits 22–24) into bits 1–3, the first
                                            // slot of the content lambda's own mask.
                                            content.invoke(composer4, (dirtyValue shr 21) and 0xe)
                                            composer4.onScreenBlur()
                                            composer4.toViewConnectivity()
                                            composer4.onScreenBlur()
                                            composer4.onScreenBlur()
                                        }
                                        Unit
                                    }) as (collectInitialPrefetchPositions, Int) -> Unit,
                                    composer3,
                                    48
                                )
                            }
                            Unit
                        }) as (collectInitialPrefetchPositions, Int) -> Unit,
                        composer2,
                        56
                    )
                }
                Unit
            }
            // The mask keeps onClick, shape and both colours in place and moves interactionSource
            // from bits 7–9 to 25–27, its ninth position here. 0x30000000 puts both low bits into
            // the tenth slot for the wrapped content. The defaults value 68 sets bits 4 and 64,
            // the third and seventh positions, passed as false and null.
            InlineList.effectTypeIsVoIP(
                onClick, semanticsModifier, false, shape1, backgroundColor1, contentColor1, null, elevationValue,
                interactionSource1,
                DefaultVideoCapturer1.ProtoBufTypeBuilder(composer1, 1972871863, surfaceContent) as (collectInitialPrefetchPositions, Int) -> Unit,
                composer1,
                (dirty and 0xe) or 0x30000000 or (dirty and 0x1c00) or (dirty and 0xe000) or (dirty and 0x70000) or ((dirty shl 18) and 0xe000000),
                68
            )
        }

        // A restart lambda is registered only when this call returns non-null. It captures the
        // resolved values, not the raw arguments.
        val restartScope = composer1.removeAppearanceStreamGenerator()
        if (restartScope != null) {
            val modifierValue = modifier1
            val interactionSourceValue = interactionSource1
            val shapeValue = shape1
            val backgroundColorValue = backgroundColor1
            val contentColorValue = contentColor1
            val elevationValue = elevation1
            // Re-run with the same arguments when the scope is recomposed.
            restartScope.effectTypeIsVoIP { composer2: collectInitialPrefetchPositions, _: Int ->
                val forced = changed or 1
                val lowBits = 0x12492492 and forced
                val highBits = 0x24924924 and forced
                effectTypeIsVoIP(
                    onClick, modifierValue, interactionSourceValue, shapeValue, backgroundColorValue,
                    contentColorValue, elevationValue, content, composer2,
                    (forced and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits),
                    defaults
                )
                Unit
            }
        }
    }
}
