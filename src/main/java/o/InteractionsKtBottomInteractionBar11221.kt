/*
 * Draws a status bar whose look and click action depend on whether the connection state equals
 * KmsEnvelopeAeadKeyFormatOrBuilder.native_onBookmarkMouseUpEvent. It reads a connection state and
 * a loading state from the model returned by getCheckedIn_0d7_KjU.setCurrentDocument(), and keeps
 * a stored producer lambda that turns the first into an online flag. That flag picks the bar's
 * background value, its click action and its title key. While offline, the bar also draws the
 * ic_offline_refresh icon, rotated by an angle that animates toward 360 or 0 depending on the
 * loading state. Every call runs through the object returned by positions.effectTypeIsVoIP, and
 * each keyed BuiltInFictitiousFunctionClassFactory call is matched by a later onScreenBlur.
 */
@file:JvmName("InteractionsKtBottomInteractionBar11221")

package o

import androidx.compose.ui.unit.LayoutDirection

/**
 * i carries the caller's changed flags; i == 0 together with printStackTrace() returning true
 * skips the whole body, and the restart lambda below passes a re-mapped copy of i back in.
 */
fun findIgnoreUnknownProperties(positions: collectInitialPrefetchPositions, i: Int) {
    // The parameter is shadowed here, so every later call, including the restart registration,
    // uses the returned object instead of the one passed in.
    val positions: collectInitialPrefetchPositions = positions.effectTypeIsVoIP(543968529)

    // Skip the group when nothing has changed
    if (i == 0 && positions.printStackTrace()) {
        // Only getCallingPid runs on this path; nothing is read or drawn.
        positions.getCallingPid()
    } else {
        val model: native_setDensity = getCheckedIn_0d7_KjU.setCurrentDocument()

        val connectionState: findFragmentByTag<KmsEnvelopeAeadKeyFormatOrBuilder> = d8.native_onBookmarkMouseUpEvent(
            model.BuiltInFictitiousFunctionClassFactory(),
            KmsEnvelopeAeadKeyFormatOrBuilder.effectTypeIsVoIP,
            null,
            positions,
            56,
            2
        )

        // Remembered producer of the online flag, rebuilt when the connection state changes
        positions.BuiltInFictitiousFunctionClassFactory(1157296644)
        val stateChanged: Boolean = positions.findIgnoreUnknownProperties(connectionState)
        var isOnlineProducer: Any? = positions.SubSequence()
        // A slot holding the sentinel from
        // collectInitialPrefetchPositions.findIgnoreUnknownProperties is treated like a change, so
        // the first pass also builds and stores a lambda.
        if (stateChanged || isOnlineProducer === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
            // The lambda reads connectionState each time it is called, so the flag follows later
            // state changes without being rebuilt.
            isOnlineProducer = {
                connectionState.effectTypeIsVoIP() == KmsEnvelopeAeadKeyFormatOrBuilder.native_onBookmarkMouseUpEvent
            }
            positions.ProtoBufTypeBuilder(isOnlineProducer)
        }
        positions.onScreenBlur()

        // The slot value comes back as Any?, and the cast restores the lambda type; it holds
        // because the only write to this slot is the branch above.
        @Suppress("UNCHECKED_CAST")
        val isOnline: findFragmentByTag<Boolean> = d7.findIgnoreUnknownProperties(isOnlineProducer as () -> Boolean)

        val loadingState: findFragmentByTag<setThumbnailBorderColor> = d8.native_onBookmarkMouseUpEvent(
            model.native_onBookmarkMouseUpEvent(),
            setThumbnailBorderColor.effectTypeIsVoIP,
            null,
            positions,
            56,
            2
        )

        val arrangement: setQueryHint.effectTypeIsVoIP = setQueryHint.BuiltInFictitiousFunctionClassFactory()
        val verticalAlignment: g2.native_onBookmarkMouseUpEvent = g2.findIgnoreUnknownProperties.setIconSize()

        // One of two constants is masked to 32 bits and shifted into the high half of the Long.
        // For example, 4281193064 is below 2^32, so the mask leaves it unchanged, and shl 32
        // leaves the low 32 bits zero.
        val modifier: g6 = CrossfadeKtCrossfade31.ProtoBufTypeBuilder(
            onWebRtcAudioRecordStartError.BuiltInFictitiousFunctionClassFactory(
                rawValueNode.effectTypeIsVoIP(
                    onWebRtcAudioRecordStartError.native_onBookmarkMouseUpEvent(
                        g6.native_onBookmarkMouseUpEvent,
                        xh.native_onBookmarkMouseUpEvent(28.0f)
                    ),
                    hc.effectTypeIsVoIP(
                        ((if (isOnline.effectTypeIsVoIP()) 4281193064L else 4283124814L) and 0xffffffffL) shl 32
                    ),
                    j2.findIgnoreUnknownProperties()
                )
            ),
            false,
            {
                // isOnline is read when the click lambda runs, not when it is built, so each click
                // acts on the flag's current value.
                if (isOnline.effectTypeIsVoIP()) {
                    getCheckedIn_0d7_KjU.castOrThrowSecurityException().refresh(true)
                } else {
                    model.findIgnoreUnknownProperties()
                }
            },
            7
        )

        positions.BuiltInFictitiousFunctionClassFactory(693286680)
        val measurePolicy: n8 = otc_internal_video_get.native_onBookmarkMouseUpEvent(arrangement, verticalAlignment, positions)

        positions.BuiltInFictitiousFunctionClassFactory(-1323940314)
        val density: removeOnUnhandledKeyEventListener = positions.native_onBookmarkMouseUpEvent(pd.BuiltInFictitiousFunctionClassFactory())
        val layoutDirection: LayoutDirection = positions.native_onBookmarkMouseUpEvent(pd.setIconSize())
        val viewConfiguration: constructAnySetter = positions.native_onBookmarkMouseUpEvent(pd.accessconstructMessage())
        val nodeFactory: () -> o6 = o6.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
        val materializer: (bp<o6>, collectInitialPrefetchPositions, Int) -> Unit = lp.ProtoBufTypeBuilder(modifier)

        // A node is only created or reused when updateHead() is a getTaskContext; any other value
        // stops here with IllegalStateException.
        if (positions.updateHead() !is getTaskContext<*>) {
            throw IllegalStateException("Invalid applier")
        }

        positions.MetadataSource()
        // isLayoutRequested chooses between building a new node through nodeFactory and calling
        // A(); both paths then pass on the same four values below.
        if (positions.isLayoutRequested()) {
            positions.native_onBookmarkMouseUpEvent(nodeFactory)
        } else {
            positions.A()
        }
        positions.effectTypeIsVoIP()

        cd.native_onBookmarkMouseUpEvent(positions, measurePolicy, o6.native_onBookmarkMouseUpEvent.effectTypeIsVoIP())
        cd.native_onBookmarkMouseUpEvent(positions, density, o6.native_onBookmarkMouseUpEvent.BuiltInFictitiousFunctionClassFactory())
        cd.native_onBookmarkMouseUpEvent(positions, layoutDirection, o6.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties())
        cd.native_onBookmarkMouseUpEvent(positions, viewConfiguration, o6.native_onBookmarkMouseUpEvent.toViewConnectivity())
        positions.findIgnoreUnknownProperties()

        // The materializer built from modifier runs only after those four values have been passed,
        // with 0 as its flags.
        materializer.invoke(
            bp<o6>(positions),
            positions,
            0
        )
        positions.BuiltInFictitiousFunctionClassFactory(2058660585)

        // Only the key depends on isOnline; the text comes from the object fetched through
        // positions.
        val title: String = positions.native_onBookmarkMouseUpEvent<parseIsoStringOrNull_FghU774>(reportNull0.native_onBookmarkMouseUpEvent())
            .native_onBookmarkMouseUpEvent(if (isOnline.effectTypeIsVoIP()) "offline.header.online" else "offline.header.offline")
        val fontWeight: ul = ul.native_onBookmarkMouseUpEvent.ProtoBufTypeBuilder()
        val textColor: Long = hc.native_onBookmarkMouseUpEvent.setIconSize()
        // The low 32 bits hold the raw float bits of 14.0f, and adding 0x100000000 sets bit 32
        // above them.
        val fontSize: Long = z0.findIgnoreUnknownProperties(((14.0f).toRawBits().toLong() and 0xffffffffL) or 0x100000000L)

        // The title is given the xh values 0, 4, 16 and 4, in that order, through
        // appendMonthOfYear.effectTypeIsVoIP.
        a7.BuiltInFictitiousFunctionClassFactory(
            title,
            appendMonthOfYear.effectTypeIsVoIP(
                g6.native_onBookmarkMouseUpEvent,
                xh.native_onBookmarkMouseUpEvent(0.0f),
                xh.native_onBookmarkMouseUpEvent(4.0f),
                xh.native_onBookmarkMouseUpEvent(16.0f),
                xh.native_onBookmarkMouseUpEvent(4.0f)
            ),
            textColor,
            fontSize,
            null,
            fontWeight,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            positions,
            200064,
            0,
            131024
        )

        // Full turn while loading, otherwise still
        val transition: removeAudioRecordingModeChangeListener = setPropertyInclusion.effectTypeIsVoIP(positions)
        val targetAngle: Float = if (loadingState.effectTypeIsVoIP() is setThumbnailBorderColor.findIgnoreUnknownProperties) 360.0f else 0.0f
        val animationSpec = computeElementSize.effectTypeIsVoIP(
            computeElementSize.effectTypeIsVoIP(1000, 0, AnnotationIntrospectorXmlExtensions.native_onBookmarkMouseUpEvent(), 2),
            null,
            0L,
            6
        )
        val angle: findFragmentByTag<Float> = setPropertyInclusion.effectTypeIsVoIP(transition, targetAngle, animationSpec, positions)

        positions.BuiltInFictitiousFunctionClassFactory(1306854976)
        // The keyed call above runs on both paths, so it stays paired with an onScreenBlur below
        // even when no icon is drawn.
        if (!isOnline.effectTypeIsVoIP()) {
            val icon: removeAllSecureStops = setInlineLabelResource.effectTypeIsVoIP(
                com.prirero.android.R.drawable.ic_offline_refresh,
                positions,
                0
            )
            val iconTint: Long = hc.native_onBookmarkMouseUpEvent.setIconSize()
            processImageProxylambda10.BuiltInFictitiousFunctionClassFactory(
                icon,
                null,
                fo.findIgnoreUnknownProperties(g6.native_onBookmarkMouseUpEvent, angle.effectTypeIsVoIP()),
                iconTint,
                positions,
                3128,
                0
            )
        }
        // Together with the call after the producer block, these close calls match the five keyed
        // BuiltInFictitiousFunctionClassFactory calls in this branch, so keep them in step when
        // adding or removing one.
        positions.onScreenBlur()
        positions.onScreenBlur()
        positions.toViewConnectivity()
        positions.onScreenBlur()
        positions.onScreenBlur()
    }

    // Register how this group is restarted on recomposition
    val scope: bq? = positions.removeAppearanceStreamGenerator()
    if (scope != null) {
        // The lambda ignores its Int argument and rebuilds the flags from the captured i.
        scope.effectTypeIsVoIP { composer: collectInitialPrefetchPositions, _: Int ->
            // Re-map the changed flags before calling again
            val flags = i or 1
            // flags always has bit 0 set. The three masks split all 32 bits between them, so each
            // bit lands in exactly one of lowBits, highBits or the kept part.
            val lowBits = 0x12492492 and flags
            val highBits = 0x24924924 and flags
            // Within each three-bit group, a set high bit moves down to the low bit, and a group
            // with both bits set keeps both. For i = 4: flags = 5, lowBits = 0, highBits = 4, the
            // kept part is 1, and 4 shr 1 gives 2, so the call gets 3. For i = 6 the call gets 7.
            findIgnoreUnknownProperties(
                composer,
                (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits)
            )
        }
    }
}
