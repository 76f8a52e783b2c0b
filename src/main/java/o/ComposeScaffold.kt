/*
 * Emits UI through a composer in two layers: ComposeScaffold wraps the optional leading button and
 * topBar into one row lambda and hands the rest to ComposeScaffoldCore. ComposeScaffoldCore passes
 * onClick and loadRequest to z6.findIgnoreUnknownProperties, with a content lambda that forwards
 * the visual parameters to exitActiveAudioMode.effectTypeIsVoIP. Each function first packs a 3-bit
 * state per parameter into one Int. That Int comes from the caller's changed mask, its default
 * mask and comparison calls on the composer. Each function then either skips its body or resolves
 * defaults and calls down, re-slicing the packed bits so each callee's slots match its own
 * parameter order. Both end by registering a rerun of themselves with the scope from
 * removeAppearanceStreamGenerator().
 */
package o

import androidx.compose.ui.unit.LayoutDirection

// Bit n of [default] is set when the n-th parameter takes its default value.
fun ComposeScaffold(
    onClick: Function0<Unit>,
    topBar: Function2<collectInitialPrefetchPositions, Int, Unit>,
    modifier: g6?,
    leadingButton: Function2<collectInitialPrefetchPositions, Int, Unit>?,
    content: Function2<collectInitialPrefetchPositions, Int, Unit>?,
    bottomBar: Function2<collectInitialPrefetchPositions, Int, Unit>?,
    shape: j6?,
    containerColor: Long,
    contentColor: Long,
    loadRequest: RemoteMediatorAccessImplrequestLoadnewRequest1?,
    composer: collectInitialPrefetchPositions,
    changed: Int,
    default: Int
) {
    // flags starts as the caller's changed mask and gains one 3-bit slot per parameter: onClick at
    // 0xe, topBar at 0x70, and so on three bits higher each time up to loadRequest at 0x70000000.
    // Bit 0 stays the caller's own bit, and a slot already non-zero in changed is kept as is.
    var flags = changed
    val restartComposer = composer.effectTypeIsVoIP(-606536823)
    // A defaulted parameter gets slot value 6 (0x6 here, 0x30 for topBar). Otherwise a comparison
    // call on restartComposer picks 4 when it returns true and 2 when it returns false.
    if (default and 0x1 != 0) {
        flags = changed or 0x6
    } else if (changed and 0xe == 0) {
        flags = (if (restartComposer.effectTypeIsVoIP(onClick)) 4 else 2) or changed
    }
    if (default and 0x2 != 0) {
        flags = flags or 0x30
    } else if (changed and 0x70 == 0) {
        flags = flags or if (restartComposer.effectTypeIsVoIP(topBar)) 32 else 16
    }
    val modifierDefault = default and 0x4
    if (modifierDefault != 0) {
        flags = flags or 0x180
    } else if (changed and 0x380 == 0) {
        // Object parameters are compared with findIgnoreUnknownProperties and the two Long colors
        // with ProtoBufTypeBuilder, while function values use effectTypeIsVoIP.
        flags = flags or if (restartComposer.findIgnoreUnknownProperties(modifier)) 256 else 128
    }
    val leadingButtonDefault = default and 0x8
    if (leadingButtonDefault != 0) {
        flags = flags or 0xc00
    } else if (changed and 0x1c00 == 0) {
        flags = flags or if (restartComposer.effectTypeIsVoIP(leadingButton)) 2048 else 1024
    }
    val contentDefault = default and 0x10
    if (contentDefault != 0) {
        flags = flags or 0x6000
    } else if (changed and 0xe000 == 0) {
        flags = flags or if (restartComposer.effectTypeIsVoIP(content)) 16384 else 8192
    }
    val bottomBarDefault = default and 0x20
    if (bottomBarDefault != 0) {
        flags = flags or 0x30000
    } else if (changed and 0x70000 == 0) {
        flags = flags or if (restartComposer.effectTypeIsVoIP(bottomBar)) 131072 else 65536
    }
    // Unlike the other parameters, a defaulted shape or color gets slot value 2, not 6, because
    // its default bit makes the && fall to the else branch. For example, 524288 is 2 shifted into
    // bits 19–21.
    if (changed and 0x380000 == 0) {
        flags = flags or if (default and 0x40 == 0 && restartComposer.findIgnoreUnknownProperties(shape)) 1048576 else 524288
    }
    if (changed and 0x1c00000 == 0) {
        flags = flags or if (default and 0x80 == 0 && restartComposer.ProtoBufTypeBuilder(containerColor)) 8388608 else 4194304
    }
    if (changed and 0xe000000 == 0) {
        flags = flags or if (default and 0x100 == 0 && restartComposer.ProtoBufTypeBuilder(contentColor)) 67108864 else 33554432
    }
    val requestDefault = default and 0x200
    if (requestDefault != 0) {
        flags = flags or 0x30000000
    } else if (changed and 0x70000000 == 0) {
        flags = flags or if (restartComposer.findIgnoreUnknownProperties(loadRequest)) 536870912 else 268435456
    }
    // These working copies may be replaced by default resolution, and the rerun lambda at the end
    // captures them rather than the raw parameters.
    var modifierValue = modifier
    var leadingSlot = leadingButton
    var contentSlot = content
    var bottomBarSlot = bottomBar
    var shapeValue = shape
    var color = containerColor
    var onColor = contentColor
    var request = loadRequest
    // The mask keeps bit 0 plus the lowest and highest bit of every slot, and the target 306783378
    // (0x12492492) wants each slot's lowest bit set, its highest bit clear and bit 0 clear. So
    // slots holding 2 or 6 pass while 4 or 0 fail. Only when all ten pass and printStackTrace() is
    // true is the body bypassed through getCallingPid().
    if (flags and 0x5b6db6db == 306783378 && restartComposer.printStackTrace()) {
        restartComposer.getCallingPid()
    } else {
        restartComposer.hasFeature()
        // When bit 0 of changed is set and accessget_navViewp() is false, the passed values are
        // used as given. Defaulted shape and color slots are zeroed, and a zero slot makes
        // ComposeScaffoldCore run its own comparison for that value instead of reusing 2.
        if (changed and 0x1 != 0 && !restartComposer.accessget_navViewp()) {
            restartComposer.getCallingPid()
            if (default and 0x40 != 0) {
                flags = flags and 0x380000.inv()
            }
            if (default and 0x80 != 0) {
                flags = flags and 0x1c00000.inv()
            }
            if (default and 0x100 != 0) {
                flags = flags and 0xe000000.inv()
            }
        } else {
            // Otherwise each defaulted parameter is resolved here: the modifier becomes
            // g6.native_onBookmarkMouseUpEvent_3 and the three slot lambdas become null.
            if (modifierDefault != 0) {
                modifierValue = g6.native_onBookmarkMouseUpEvent_3 as g6
            }
            if (leadingButtonDefault != 0) {
                leadingSlot = null
            }
            if (contentDefault != 0) {
                contentSlot = null
            }
            if (bottomBarDefault != 0) {
                bottomBarSlot = null
            }
            if (default and 0x40 != 0) {
                // Defaulted shape and containerColor are read through resetOverride with
                // restartComposer, and their slots are zeroed for the same reason as in the branch
                // above.
                shapeValue = resetOverride.findIgnoreUnknownProperties(restartComposer).ProtoBufTypeBuilder as j6
                flags = flags and 0x380000.inv()
            }
            if (default and 0x80 != 0) {
                color = ((resetOverride.BuiltInFictitiousFunctionClassFactory(restartComposer).scheduleImpl as findFragmentByTag<*>)
                    .effectTypeIsVoIP() as hc).ProtoBufTypeBuilder
                flags = flags and 0x1c00000.inv()
            }
            if (default and 0x100 != 0) {
                // contentColor is derived from color only after color is resolved, so a defaulted
                // containerColor feeds a defaulted contentColor. Moving this block above the
                // containerColor one would pass the caller's raw containerColor instead.
                onColor = component5__ajY_9A.ProtoBufTypeBuilder(color, restartComposer)
                flags = flags and 0xe000000.inv()
            }
            if (requestDefault != 0) {
                // A defaulted loadRequest becomes a new
                // RemoteMediatorAccessImplrequestLoadnewRequest1 on every call that takes this
                // branch.
                request = RemoteMediatorAccessImplrequestLoadnewRequest1()
            }
        }
        restartComposer.BuiltInFictitiousFunctionClassFactory()
        // buttonRow becomes ComposeScaffoldCore's topBar. It creates one node whose modifier is
        // built from the base g6 value with 8.0f and 2.0f through xh, and places leadingSlot and
        // topBar inside it.
        val buttonRow: (collectInitialPrefetchPositions, Int) -> Unit = { rowComposer, rowChanged ->
            if (rowChanged and 0xb == 2 && rowComposer.printStackTrace()) {
                // This runs when rowChanged has bit 1 set and bits 0 and 3 clear (rowChanged and
                // 0xb == 2) and printStackTrace() is true; the row body is then not run.
                rowComposer.getCallingPid()
            } else {
                val paddedModifier = appendMonthOfYear.native_onBookmarkMouseUpEvent(
                    onWebRtcAudioRecordStartError.BuiltInFictitiousFunctionClassFactory(g6.native_onBookmarkMouseUpEvent_3 as g6),
                    xh.native_onBookmarkMouseUpEvent(8.0f),
                    xh.native_onBookmarkMouseUpEvent(2.0f)
                )
                rowComposer.BuiltInFictitiousFunctionClassFactory(733328855)
                val measurePolicy = onErrorReturn.ProtoBufTypeBuilder(g2.findIgnoreUnknownProperties.scheduleImpl(), false, rowComposer)
                rowComposer.BuiltInFictitiousFunctionClassFactory(-1323940314)
                // These three values, together with measurePolicy, are written onto the new node
                // by the cd calls below.
                val consumedLocal =
                    rowComposer.native_onBookmarkMouseUpEvent(pd.BuiltInFictitiousFunctionClassFactory()) as removeOnUnhandledKeyEventListener
                val layoutDirection = rowComposer.native_onBookmarkMouseUpEvent(pd.setIconSize()) as LayoutDirection
                val consumedConfig = rowComposer.native_onBookmarkMouseUpEvent(pd.accessconstructMessage()) as constructAnySetter
                val nodeFactory = o6.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
                val materializer = dl(-1586257396, true)
                materializer.findIgnoreUnknownProperties(`lp$3`(paddedModifier))
                val skippableContent = materializer as Function3<Any?, collectInitialPrefetchPositions, Int, Any?>
                // The applier from updateHead() must be a getTaskContext, and any other type
                // throws IllegalStateException before a node is created.
                if (rowComposer.updateHead() !is getTaskContext<*>) {
                    throw IllegalStateException("Invalid applier")
                }
                rowComposer.MetadataSource()
                // isLayoutRequested() chooses between creating the node through nodeFactory and
                // calling A(). The cd writes after it run in both cases.
                if (rowComposer.isLayoutRequested()) {
                    rowComposer.native_onBookmarkMouseUpEvent(nodeFactory)
                } else {
                    rowComposer.A()
                }
                rowComposer.effectTypeIsVoIP()
                cd.native_onBookmarkMouseUpEvent(rowComposer, measurePolicy, o6.native_onBookmarkMouseUpEvent.effectTypeIsVoIP())
                cd.native_onBookmarkMouseUpEvent(rowComposer, consumedLocal, o6.native_onBookmarkMouseUpEvent.BuiltInFictitiousFunctionClassFactory())
                cd.native_onBookmarkMouseUpEvent(rowComposer, layoutDirection, o6.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties())
                cd.native_onBookmarkMouseUpEvent(rowComposer, consumedConfig, o6.native_onBookmarkMouseUpEvent.toViewConnectivity())
                rowComposer.findIgnoreUnknownProperties()
                // The materializer built from paddedModifier is invoked with changed 0.
                skippableContent.invoke(bp<Any?>(rowComposer), rowComposer, 0)
                rowComposer.BuiltInFictitiousFunctionClassFactory(2058660585)
                // The leading button (if any) is placed before topBar.
                val buttonContent: (collectInitialPrefetchPositions, Int) -> Unit = { buttonComposer, buttonChanged ->
                    if (buttonChanged and 0xb == 2 && buttonComposer.printStackTrace()) {
                        buttonComposer.getCallingPid()
                    } else {
                        buttonComposer.BuiltInFictitiousFunctionClassFactory(-1046483318)
                        // flags shr 9 and 0xe moves the leadingButton slot (0x1c00) into
                        // first-slot position, and flags shr 3 and 0xe does the same for topBar's
                        // 0x70 slot.
                        leadingSlot?.invoke(buttonComposer, flags shr 9 and 0xe)
                        buttonComposer.onScreenBlur()
                        topBar.invoke(buttonComposer, flags shr 3 and 0xe)
                    }
                }
                // 438 is 0x1b6, which puts value 6 in each of the three argument slots.
                exitActiveAudioMode.effectTypeIsVoIP(
                    xh.native_onBookmarkMouseUpEvent(8.0f),
                    xh.native_onBookmarkMouseUpEvent(12.0f),
                    DefaultVideoCapturer1.ProtoBufTypeBuilder(rowComposer, 1789213604, buttonContent)
                            as Function2<collectInitialPrefetchPositions, Int, Unit>,
                    rowComposer,
                    438
                )
                // The three onScreenBlur() calls and one toViewConnectivity() equal in count the
                // three keyed BuiltInFictitiousFunctionClassFactory calls and the MetadataSource()
                // call above. Keep the counts equal when editing this lambda.
                rowComposer.onScreenBlur()
                rowComposer.toViewConnectivity()
                rowComposer.onScreenBlur()
                rowComposer.onScreenBlur()
            }
        }
        // ComposeScaffoldCore has no leadingButton, so every slot after it moves down three bits.
        val shiftedFlags = flags shr 3
        // The packed changed keeps onClick (0xe) and modifier (0x380) in place, gives the wrapped
        // buttonRow slot value 6 (0x30) and drops leadingButton. It shifts content through
        // loadRequest down three bits, so content's 0xe000 becomes 0x1c00 and loadRequest's
        // 0x70000000 becomes 0xe000000. default is 0, so the values passed here are used as they
        // are.
        ComposeScaffoldCore(
            onClick,
            DefaultVideoCapturer1.ProtoBufTypeBuilder(restartComposer, -1849673151, buttonRow)
                    as Function2<collectInitialPrefetchPositions, Int, Unit>,
            modifierValue,
            contentSlot,
            bottomBarSlot,
            shapeValue,
            color,
            onColor,
            request,
            restartComposer,
            (flags and 0x380) or ((flags and 0xe) or 0x30) or (shiftedFlags and 0x1c00) or (0xe000 and shiftedFlags)
                    or (0x70000 and shiftedFlags) or (shiftedFlags and 0x380000) or (shiftedFlags and 0x1c00000)
                    or (shiftedFlags and 0xe000000),
            0
        )
    }
    // When removeAppearanceStreamGenerator() returns a scope, it receives a lambda that reruns
    // ComposeScaffold with the same default mask. When it returns null, nothing is registered.
    val scope = restartComposer.removeAppearanceStreamGenerator()
    if (scope != null) {
        scope.effectTypeIsVoIP { scopeComposer: collectInitialPrefetchPositions, _: Int ->
            val forcedFlags = changed or 1
            val lowBits = 0x12492492 and forcedFlags
            val highBits = forcedFlags and 0x24924924
            ComposeScaffold(
                onClick,
                topBar,
                modifierValue,
                leadingSlot,
                contentSlot,
                bottomBarSlot,
                shapeValue,
                color,
                onColor,
                request,
                scopeComposer,
                (forcedFlags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits),
                default
            )
        }
    }
}

/**
 * This uses the same packing as ComposeScaffold for nine parameters without leadingButton. The
 * slots are onClick 0xe, topBar 0x70, modifier 0x380, content 0x1c00, bottomBar 0xe000, shape
 * 0x70000, containerColor 0x380000, contentColor 0x1c00000 and loadRequest 0xe000000. The default
 * bits run 0x1 through 0x100 in the same order.
 */
fun ComposeScaffoldCore(
    onClick: Function0<Unit>,
    topBar: Function2<collectInitialPrefetchPositions, Int, Unit>,
    modifier: g6?,
    content: Function2<collectInitialPrefetchPositions, Int, Unit>?,
    bottomBar: Function2<collectInitialPrefetchPositions, Int, Unit>?,
    shape: j6?,
    containerColor: Long,
    contentColor: Long,
    loadRequest: RemoteMediatorAccessImplrequestLoadnewRequest1?,
    composer: collectInitialPrefetchPositions,
    changed: Int,
    default: Int
) {
    var flags = changed
    val restartComposer = composer.effectTypeIsVoIP(1035523925)
    if (default and 0x1 != 0) {
        flags = changed or 0x6
    } else if (changed and 0xe == 0) {
        flags = (if (restartComposer.effectTypeIsVoIP(onClick)) 4 else 2) or changed
    }
    if (default and 0x2 != 0) {
        flags = flags or 0x30
    } else if (changed and 0x70 == 0) {
        flags = flags or if (restartComposer.effectTypeIsVoIP(topBar)) 32 else 16
    }
    val modifierDefault = default and 0x4
    if (modifierDefault != 0) {
        flags = flags or 0x180
    } else if (changed and 0x380 == 0) {
        flags = flags or if (restartComposer.findIgnoreUnknownProperties(modifier)) 256 else 128
    }
    val contentDefault = default and 0x8
    if (contentDefault != 0) {
        flags = flags or 0xc00
    } else if (changed and 0x1c00 == 0) {
        flags = flags or if (restartComposer.effectTypeIsVoIP(content)) 2048 else 1024
    }
    val bottomBarDefault = default and 0x10
    if (bottomBarDefault != 0) {
        flags = flags or 0x6000
    } else if (0xe000 and changed == 0) {
        flags = flags or if (restartComposer.effectTypeIsVoIP(bottomBar)) 16384 else 8192
    }
    if (0x70000 and changed == 0) {
        flags = flags or if (default and 0x20 == 0 && restartComposer.findIgnoreUnknownProperties(shape)) 131072 else 65536
    }
    if (0x380000 and changed == 0) {
        flags = flags or if (default and 0x40 == 0 && restartComposer.ProtoBufTypeBuilder(containerColor)) 1048576 else 524288
    }
    if (0x1c00000 and changed == 0) {
        flags = flags or if (default and 0x80 == 0 && restartComposer.ProtoBufTypeBuilder(contentColor)) 8388608 else 4194304
    }
    val requestDefault = default and 0x100
    if (requestDefault != 0) {
        flags = flags or 0x6000000
    } else if (changed and 0xe000000 == 0) {
        flags = flags or if (restartComposer.findIgnoreUnknownProperties(loadRequest)) 67108864 else 33554432
    }
    var modifierValue = modifier
    var contentSlot = content
    var bottomBarSlot = bottomBar
    var shapeValue = shape
    var color = containerColor
    var onColor = contentColor
    var request = loadRequest
    // 0xb6db6db and 38347922 (0x2492492) are the ComposeScaffold skip test cut down to nine slots.
    if (flags and 0xb6db6db == 38347922 && restartComposer.printStackTrace()) {
        restartComposer.getCallingPid()
    } else {
        restartComposer.hasFeature()
        // Here the default bits for shape, containerColor and contentColor are 0x20, 0x40 and
        // 0x80.
        if (changed and 0x1 != 0 && !restartComposer.accessget_navViewp()) {
            restartComposer.getCallingPid()
            if (default and 0x20 != 0) {
                flags = flags and 0x70000.inv()
            }
            if (default and 0x40 != 0) {
                flags = flags and 0x380000.inv()
            }
            if (default and 0x80 != 0) {
                flags = flags and 0x1c00000.inv()
            }
        } else {
            if (modifierDefault != 0) {
                modifierValue = g6.native_onBookmarkMouseUpEvent_3 as g6
            }
            if (contentDefault != 0) {
                contentSlot = null
            }
            if (bottomBarDefault != 0) {
                bottomBarSlot = null
            }
            if (default and 0x20 != 0) {
                shapeValue = resetOverride.findIgnoreUnknownProperties(restartComposer).ProtoBufTypeBuilder as j6
                flags = flags and 0x70000.inv()
            }
            if (default and 0x40 != 0) {
                color = ((resetOverride.BuiltInFictitiousFunctionClassFactory(restartComposer).scheduleImpl as findFragmentByTag<*>)
                    .effectTypeIsVoIP() as hc).ProtoBufTypeBuilder
                flags = flags and 0x380000.inv()
            }
            if (default and 0x80 != 0) {
                onColor = component5__ajY_9A.ProtoBufTypeBuilder(color, restartComposer)
                flags = flags and 0x1c00000.inv()
            }
            if (requestDefault != 0) {
                request = RemoteMediatorAccessImplrequestLoadnewRequest1()
            }
        }
        restartComposer.BuiltInFictitiousFunctionClassFactory()
        // dialogContent shifts flags right by 3 to drop onClick's slot. This lands topBar through
        // contentColor in the seven slots of exitActiveAudioMode.effectTypeIsVoIP, with topBar
        // going from 0x70 to 0xe and contentColor from 0x1c00000 to 0x380000. loadRequest's slot
        // is masked off.
        val dialogContent: (collectInitialPrefetchPositions, Int) -> Unit = { innerComposer, innerChanged ->
            if (innerChanged and 0xb == 2 && innerComposer.printStackTrace()) {
                innerComposer.getCallingPid()
            } else {
                val shiftedFlags = flags shr 3
                exitActiveAudioMode.effectTypeIsVoIP(
                    topBar,
                    modifierValue,
                    contentSlot,
                    bottomBarSlot,
                    shapeValue,
                    color,
                    onColor,
                    innerComposer,
                    (shiftedFlags and 0xe) or (shiftedFlags and 0x70) or (shiftedFlags and 0x380) or (shiftedFlags and 0x1c00)
                            or (0xe000 and shiftedFlags) or (0x70000 and shiftedFlags) or (shiftedFlags and 0x380000),
                    0
                )
            }
        }
        // The changed value keeps onClick at 0xe and moves loadRequest's 0xe000000 slot down 21
        // bits to 0x70. It gives the wrapped dialogContent slot value 6 (0x180).
        z6.findIgnoreUnknownProperties(
            onClick,
            request,
            DefaultVideoCapturer1.ProtoBufTypeBuilder(restartComposer, -1787418772, dialogContent)
                    as Function2<collectInitialPrefetchPositions, Int, Unit>,
            restartComposer,
            (flags and 0xe) or 0x180 or ((flags shr 21) and 0x70),
            0
        )
    }
    // The rerun registration works as in ComposeScaffold, with the same bit-0 forcing and 4-to-2
    // slot remap.
    val scope = restartComposer.removeAppearanceStreamGenerator()
    if (scope != null) {
        scope.effectTypeIsVoIP { scopeComposer: collectInitialPrefetchPositions, _: Int ->
            val forcedFlags = changed or 1
            val lowBits = 0x12492492 and forcedFlags
            val highBits = 0x24924924 and forcedFlags
            ComposeScaffoldCore(
                onClick,
                topBar,
                modifierValue,
                contentSlot,
                bottomBarSlot,
                shapeValue,
                color,
                onColor,
                request,
                scopeComposer,
                (forcedFlags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits),
                default
            )
        }
    }
}
