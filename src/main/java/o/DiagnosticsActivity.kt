package o

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.compose.ui.unit.LayoutDirection

import com.prirero.android.ui.diagnostics.Destination
import com.prirero.android.ui.diagnostics.DiagnosticsKey

class DiagnosticsActivity : updateHead() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val content = dl(1963734148, true)
        content.findIgnoreUnknownProperties { `_composable`: collectInitialPrefetchPositions, i: Int ->
            if (i and 11 == 2 && `_composable`.printStackTrace()) {
                `_composable`.getCallingPid()
            } else {
                AppTheme.theme(
                    false,
                    DefaultVideoCapturer1.ProtoBufTypeBuilder(
                        `_composable`,
                        -782693991,
                        `DiagnosticsActivity$20$1`(this)
                    ) as (collectInitialPrefetchPositions, Int) -> Unit,
                    `_composable`,
                    48,
                    1
                )
            }
        }
        I.findIgnoreUnknownProperties(this, content)
    }

    override fun onResume() {
        super.onResume()
        // 1 = portrait
        setRequestedOrientation(1)
    }

    fun diagnosticsScreen(
        content: DiagnosticsContent,
        child: DiagnosticsController,
        composer: collectInitialPrefetchPositions,
        i: Int
    ) {
        // Screen content sits inside a surface with 16 and 8 padding and elevation 4. The inner
        // lambda is passed with the flags 1769478 and 30.
        val `_composable` = composer.effectTypeIsVoIP(156071771)
        val elevation = xh.native_onBookmarkMouseUpEvent(4.0f)
        countOneBits_xj2QHRw.native_onBookmarkMouseUpEvent(
            appendMonthOfYear.native_onBookmarkMouseUpEvent(
                onWebRtcAudioRecordStartError.BuiltInFictitiousFunctionClassFactory(g6.native_onBookmarkMouseUpEvent_3),
                xh.native_onBookmarkMouseUpEvent(16.0f),
                xh.native_onBookmarkMouseUpEvent(8.0f)
            ),
            null,
            0L,
            0L,
            elevation,
            DefaultVideoCapturer1.ProtoBufTypeBuilder(
                `_composable`,
                2118092542,
                `DiagnosticsActivity$13`(content, this, child, i)
            ) as (collectInitialPrefetchPositions, Int) -> Unit,
            `_composable`,
            1769478,
            30
        )
        // A null result means no restart hook is registered, and this pass is not re-run on its
        // own.
        val endRestartGroup: bq? =
            `_composable`.removeAppearanceStreamGenerator()
        if (endRestartGroup != null) {
            endRestartGroup.effectTypeIsVoIP { `_composable2`: collectInitialPrefetchPositions, _: Int ->
                // Force the restarted call and carry over the stable changed bits
                val flags = i or 1
                val low = 0x12492492 and flags
                val high = 0x24924924 and flags
                // Restarted calls get the same arguments, so each 3-bit group per parameter,
                // starting at bit 1, is rewritten. A group with only its middle bit set becomes
                // only its low bit, while low-only and low-plus-middle groups are kept, and bit 0
                // is always set. For example, i = 4 gives flags 5, low 0 and high 4, so the call
                // gets 3; i = 6 gives flags 7 and passes 7 unchanged.
                diagnosticsScreen(
                    content,
                    child,
                    `_composable2`,
                    (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high)
                )
            }
        }
    }

    fun itemRow(
        onClick: (() -> Unit)?,
        content: (notifyViewExited, collectInitialPrefetchPositions, Int) -> Unit,
        composer: collectInitialPrefetchPositions,
        i: Int,
        i2: Int
    ) {
        var modifier2: (() -> Unit)?
        var i3: Int
        val `_composable` = composer.effectTypeIsVoIP(-1891319296)
        // Bit 0 of i2 marks onClick as defaulted. Its group is then forced to 6, so the
        // first-parameter check below it is never consulted.
        if (i2 and 1 != 0) {
            modifier2 = onClick
            i3 = i or 6
        } else if (i and 14 == 0) {
            modifier2 = onClick
            i3 = i or (if (`_composable`.effectTypeIsVoIP(onClick)) 4 else 2)
        } else {
            modifier2 = onClick
            i3 = i
        }
        if (i2 and 2 != 0) {
            i3 = i3 or 48
        } else if (i and 112 == 0) {
            i3 =
                i3 or (if (`_composable`.effectTypeIsVoIP(content)) 32 else 16)
        }
        // 91 covers bit 0 and the two lowest bits of the first two parameter groups. The body is
        // skipped only when both groups read exactly 2 (low bit set, middle clear) and bit 0 is
        // clear, so i3 = 18 qualifies, and only if printStackTrace() also returns true.
        if (i3 and 91 == 18 && `_composable`.printStackTrace()) {
            `_composable`.getCallingPid()
        } else {
            // With the default bit set, onClick is dropped to null even if one was passed. The
            // restart lambda then reuses this null together with the same i2.
            if (i2 and 1 != 0) {
                modifier2 = null
            }
            val modifier = g6.native_onBookmarkMouseUpEvent_3
            // A null onClick yields a disabled row. The wrapper lambda below still exists, and it
            // only calls onClick when that is non-null.
            val enabled = modifier2 != null
            `_composable`.BuiltInFictitiousFunctionClassFactory(1157296644)
            val invalid: Boolean = `_composable`.findIgnoreUnknownProperties(
                modifier2
            )
            var o: Any? = `_composable`.SubSequence()
            // The stored wrapper is reused unless invalid is true or the slot still holds the
            // empty sentinel. Only then is a new one built and written back, so the row receives
            // the same lambda instance across passes with an unchanged onClick.
            if (invalid || o === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
                o = {
                    modifier2?.invoke()
                }
                `_composable`.ProtoBufTypeBuilder(o)
            }
            `_composable`.onScreenBlur()
            val modifier3 =
                onWebRtcAudioRecordStartError.BuiltInFictitiousFunctionClassFactory(
                    appendMonthOfYear.findIgnoreUnknownProperties(
                        CrossfadeKtCrossfade31.ProtoBufTypeBuilder(modifier, enabled, o as () -> Unit, 6),
                        xh.native_onBookmarkMouseUpEvent(8.0f)
                    )
                )
            val verticalAlignment = g2.findIgnoreUnknownProperties.setIconSize()
            `_composable`.BuiltInFictitiousFunctionClassFactory(693286680)
            val measurePolicy = otc_internal_video_get.native_onBookmarkMouseUpEvent(
                setQueryHint.findIgnoreUnknownProperties(), verticalAlignment, `_composable`
            )
            `_composable`.BuiltInFictitiousFunctionClassFactory(-1323940314)
            val localDensity =
                `_composable`.native_onBookmarkMouseUpEvent(pd.BuiltInFictitiousFunctionClassFactory()) as removeOnUnhandledKeyEventListener
            val localLayoutDirection =
                `_composable`.native_onBookmarkMouseUpEvent(pd.setIconSize()) as LayoutDirection
            val localViewConfiguration =
                `_composable`.native_onBookmarkMouseUpEvent(pd.accessconstructMessage()) as constructAnySetter
            val constructor = o6.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
            val materializerOf =
                lp.ProtoBufTypeBuilder(modifier3)
            // Any other applier type aborts with IllegalStateException before the row node is
            // emitted or reused.
            if (`_composable`.updateHead() !is getTaskContext<*>) {
                throw IllegalStateException(
                    "Invalid applier"
                        .toString()
                )
            }
            `_composable`.MetadataSource()
            // The constructor is only handed over on this branch. The other branch calls A()
            // instead.
            if (`_composable`.isLayoutRequested) {
                `_composable`.native_onBookmarkMouseUpEvent(constructor)
            } else {
                `_composable`.A()
            }
            `_composable`.effectTypeIsVoIP()
            cd.native_onBookmarkMouseUpEvent(`_composable`, measurePolicy,
                o6.native_onBookmarkMouseUpEvent.effectTypeIsVoIP()
            )
            cd.native_onBookmarkMouseUpEvent(
                `_composable`, localDensity,
                o6.native_onBookmarkMouseUpEvent.BuiltInFictitiousFunctionClassFactory()
            )
            cd.native_onBookmarkMouseUpEvent(
                `_composable`, localLayoutDirection,
                o6.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties()
            )
            cd.native_onBookmarkMouseUpEvent(`_composable`, localViewConfiguration,
                o6.native_onBookmarkMouseUpEvent.toViewConnectivity()
            )
            `_composable`.findIgnoreUnknownProperties()
            materializerOf.invoke(
                bp(`_composable`), `_composable`,
                0
            )
            `_composable`.BuiltInFictitiousFunctionClassFactory(2058660585)
            // Content gets its own group (mask 112) from i3, and its first group is fixed at 6.
            content(
                glVertexAttrib3fv.INSTANCE,
                `_composable`, (i3 and 112) or 6
            )
            `_composable`.onScreenBlur()
            `_composable`.toViewConnectivity()
            `_composable`.onScreenBlur()
            `_composable`.onScreenBlur()
        }
        val endRestartGroup: bq? =
            `_composable`.removeAppearanceStreamGenerator()
        if (endRestartGroup != null) {
            endRestartGroup.effectTypeIsVoIP { `_composable2`: collectInitialPrefetchPositions, _: Int ->
                // Force the restarted call and carry over the stable changed bits
                val flags = i or 1
                val low = 0x12492492 and flags
                val high = 0x24924924 and flags
                itemRow(
                    modifier2,
                    content,
                    `_composable2`,
                    (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high),
                    i2
                )
            }
        }
    }

    fun actionItem(
        unit: DiagnosticsItem.Action,
        child: (DiagnosticsKey) -> Unit,
        composer: collectInitialPrefetchPositions,
        i: Int,
        i2: Int
    ) {
        var i3: Int
        var modifier2: (DiagnosticsKey) -> Unit
        // The third group (mask 896) tracks the activity itself; bit 2 of i2 forces it to 384.
        val `_composable` = composer.effectTypeIsVoIP(1078031112)
        if (i2 and 1 != 0) {
            i3 = i or 6
        } else if (i and 14 == 0) {
            i3 =
                (if (`_composable`.findIgnoreUnknownProperties(unit)) 4 else 2) or i
        } else {
            i3 = i
        }
        if (i2 and 2 != 0) {
            i3 = i3 or 48
            modifier2 = child
        } else if (i and 112 == 0) {
            modifier2 = child
            i3 =
                i3 or (if (`_composable`.effectTypeIsVoIP(child)) 32 else 16)
        } else {
            modifier2 = child
        }
        if (i2 and 4 != 0) {
            i3 = i3 or 384
        } else if (i and 896 == 0) {
            i3 =
                i3 or (if (`_composable`.findIgnoreUnknownProperties(this)) 256 else 128)
        }
        // Same skip test as in itemRow, widened to three groups: 731 covers bits 0, 1, 3, 4, 6, 7
        // and 9, and 146 = 2 + 16 + 128 requires each of the three groups to hold just its low
        // bit.
        if (i3 and 731 == 146 && `_composable`.printStackTrace()) {
            `_composable`.getCallingPid()
        } else {
            if (i2 and 2 != 0) {
                // When child is defaulted, the shared $7 instance replaces it, and the restart
                // lambda passes that replacement on.
                modifier2 = `DiagnosticsActivity$7`.INSTANCE as (DiagnosticsKey) -> Unit
            }
            `_composable`.BuiltInFictitiousFunctionClassFactory(511388516)
            // The click wrapper is keyed on both the callback and the item, so either one changing
            // rebuilds it.
            val invalid: Boolean = `_composable`.findIgnoreUnknownProperties(
                modifier2
            ) or `_composable`.findIgnoreUnknownProperties(
                unit
            )
            var o: Any? = `_composable`.SubSequence()
            if (invalid || o === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
                o =
                    `DiagnosticsActivity$8`(
                        modifier2,
                        unit
                    )
                `_composable`.ProtoBufTypeBuilder(o)
            }
            `_composable`.onScreenBlur()
            // i2 is 0 here, so itemRow keeps this non-null wrapper and the row stays enabled.
            itemRow(
                o as () -> Unit,
                DefaultVideoCapturer1.ProtoBufTypeBuilder(
                    `_composable`,
                    -762448333,
                    `DiagnosticsActivity$9`(
                        unit
                    )
                ) as (notifyViewExited, collectInitialPrefetchPositions, Int) -> Unit,
                `_composable`,
                (i3 and 896) or 48,
                0
            )
        }
        val endRestartGroup: bq? =
            `_composable`.removeAppearanceStreamGenerator()
        if (endRestartGroup != null) {
            endRestartGroup.effectTypeIsVoIP { `_composable2`: collectInitialPrefetchPositions, _: Int ->
                // Force the restarted call and carry over the stable changed bits
                val flags = i or 1
                val low = 0x12492492 and flags
                val high = 0x24924924 and flags
                actionItem(
                    unit,
                    modifier2,
                    `_composable2`,
                    (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high),
                    i2
                )
            }
        }
    }

    fun infoItem(
        unit: DiagnosticsItem.Info,
        composer: collectInitialPrefetchPositions,
        i: Int
    ) {
        val `_composable` = composer.effectTypeIsVoIP(1317663995)
        var i3 = if (i and 14 == 0) {
            (if (`_composable`.findIgnoreUnknownProperties(unit)) 4 else 2) or i
        } else {
            i
        }
        if (i and 112 == 0) {
            i3 =
                i3 or (if (`_composable`.findIgnoreUnknownProperties(this)) 32 else 16)
        }
        if (i3 and 91 == 18 && `_composable`.printStackTrace()) {
            `_composable`.getCallingPid()
        } else {
            // A null onClick plus i2 = 1 makes the info row disabled. The first group of i3 (mask
            // 112, moved up 3 bits) lands in the 896 group, e.g. 32 becomes 256.
            itemRow(
                null,
                DefaultVideoCapturer1.ProtoBufTypeBuilder(
                    `_composable`,
                    732527526,
                    `DiagnosticsActivity$11`(
                        unit
                    )
                ) as (notifyViewExited, collectInitialPrefetchPositions, Int) -> Unit,
                `_composable`,
                ((i3 shl 3) and 896) or 48,
                1
            )
        }
        val endRestartGroup: bq? =
            `_composable`.removeAppearanceStreamGenerator()
        if (endRestartGroup != null) {
            endRestartGroup.effectTypeIsVoIP { `_composable2`: collectInitialPrefetchPositions, _: Int ->
                // Force the restarted call and carry over the stable changed bits
                val flags = i or 1
                val low = 0x12492492 and flags
                val high = 0x24924924 and flags
                infoItem(
                    unit,
                    `_composable2`,
                    (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high)
                )
            }
        }
    }

    fun toggleItem(
        unit: DiagnosticsItem.Toggle,
        child: (Boolean) -> Unit,
        composer: collectInitialPrefetchPositions,
        i: Int,
        i2: Int
    ) {
        var modifier2: (Boolean) -> Unit
        var i3: Int
        val `_composable` = composer.effectTypeIsVoIP(54027016)
        if (i2 and 1 != 0) {
            i3 = i or 6
        } else if (i and 14 == 0) {
            i3 =
                (if (`_composable`.findIgnoreUnknownProperties(unit)) 4 else 2) or i
        } else {
            i3 = i
        }
        if (i2 and 2 != 0) {
            i3 = i3 or 48
            modifier2 = child
        } else if (i and 112 == 0) {
            modifier2 = child
            i3 =
                i3 or (if (`_composable`.effectTypeIsVoIP(child)) 32 else 16)
        } else {
            modifier2 = child
        }
        if (i2 and 4 != 0) {
            i3 = i3 or 384
        } else if (i and 896 == 0) {
            i3 =
                i3 or (if (`_composable`.findIgnoreUnknownProperties(this)) 256 else 128)
        }
        // Same three-group skip test as actionItem, where 146 = 2 + 16 + 128.
        if (i3 and 731 == 146 && `_composable`.printStackTrace()) {
            `_composable`.getCallingPid()
        } else {
            if (i2 and 2 != 0) {
                // Defaulted child is swapped for the shared $3 instance. The restart lambda
                // carries that swap over.
                modifier2 = `DiagnosticsActivity$3`.INSTANCE as (Boolean) -> Unit
            }
            `_composable`.BuiltInFictitiousFunctionClassFactory(511388516)
            val invalid: Boolean = `_composable`.findIgnoreUnknownProperties(
                modifier2
            ) or `_composable`.findIgnoreUnknownProperties(
                unit
            )
            var o: Any? = `_composable`.SubSequence()
            if (invalid || o === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
                o =
                    `DiagnosticsActivity$4`(
                        modifier2,
                        unit
                    )
                `_composable`.ProtoBufTypeBuilder(o)
            }
            `_composable`.onScreenBlur()
            itemRow(
                o as () -> Unit,
                DefaultVideoCapturer1.ProtoBufTypeBuilder(
                    `_composable`,
                    -1786452429,
                    `DiagnosticsActivity$5`(
                        unit
                    )
                ) as (notifyViewExited, collectInitialPrefetchPositions, Int) -> Unit,
                `_composable`,
                (i3 and 896) or 48,
                0
            )
        }
        val endRestartGroup: bq? =
            `_composable`.removeAppearanceStreamGenerator()
        if (endRestartGroup != null) {
            endRestartGroup.effectTypeIsVoIP { `_composable2`: collectInitialPrefetchPositions, _: Int ->
                // Force the restarted call and carry over the stable changed bits
                val flags = i or 1
                val low = 0x12492492 and flags
                val high = 0x24924924 and flags
                toggleItem(
                    unit,
                    modifier2,
                    `_composable2`,
                    (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high),
                    i2
                )
            }
        }
    }

    /**
     * This function has no skip branch, so its body runs on every pass regardless of i.
     */
    fun textInputItem(
        event: DiagnosticsItem.Input,
        child: (String) -> Unit,
        composer: collectInitialPrefetchPositions,
        i: Int
    ) {
        val `_composable` = composer.effectTypeIsVoIP(-1848999012)
        val key = event.key
        `_composable`.BuiltInFictitiousFunctionClassFactory(1157296644)
        // The open/closed state is keyed on event.key alone. A new key gets a fresh state starting
        // at false, while the same key keeps it across passes even if other fields of event
        // change.
        val invalid: Boolean = `_composable`.findIgnoreUnknownProperties(
            key
        )
        var o: Any? = `_composable`.SubSequence()
        if (invalid || o === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
            o =
                d8.effectTypeIsVoIP(
                    false
                )
            `_composable`.ProtoBufTypeBuilder(o)
        }
        `_composable`.onScreenBlur()
        val dismissRequest = o as ba
        `_composable`.BuiltInFictitiousFunctionClassFactory(1157296644)
        // The click wrapper is rebuilt only when dismissRequest itself differs. With a stable key
        // it stays the same instance.
        val invalid2: Boolean = `_composable`.findIgnoreUnknownProperties(
            dismissRequest
        )
        var o2: Any? = `_composable`.SubSequence()
        if (invalid2 || o2 === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
            o2 =
                `DiagnosticsActivity$17`(
                    dismissRequest
                )
            `_composable`.ProtoBufTypeBuilder(o2)
        }
        `_composable`.onScreenBlur()
        // Only the 896 group of i is forwarded, and content is marked with 48 as in the other item
        // rows.
        itemRow(
            o2 as () -> Unit,
            DefaultVideoCapturer1.ProtoBufTypeBuilder(
                `_composable`,
                -1792813689,
                `DiagnosticsActivity$18`(
                    event, dismissRequest, this, child, i
                )
            ) as (notifyViewExited, collectInitialPrefetchPositions, Int) -> Unit,
            `_composable`,
            (i and 896) or 48,
            0
        )
        val endRestartGroup: bq? =
            `_composable`.removeAppearanceStreamGenerator()
        if (endRestartGroup != null) {
            endRestartGroup.effectTypeIsVoIP { `_composable2`: collectInitialPrefetchPositions, _: Int ->
                // Force the restarted call and carry over the stable changed bits
                val flags = i or 1
                val low = 0x12492492 and flags
                val high = 0x24924924 and flags
                textInputItem(
                    event,
                    child,
                    `_composable2`,
                    (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high)
                )
            }
        }
    }

    fun clickableText(
        message: String,
        child: (String) -> Unit,
        composer: collectInitialPrefetchPositions,
        i: Int
    ) {
        val `_composable` = composer.effectTypeIsVoIP(-732700970)
        var i3 = if (i and 14 == 0) {
            (if (`_composable`.findIgnoreUnknownProperties(message)) 4 else 2) or i
        } else {
            i
        }
        if (i and 112 == 0) {
            i3 =
                i3 or (if (`_composable`.effectTypeIsVoIP(child)) 32 else 16)
        }
        // The link text is rendered only when the two-group skip test fails.
        if (i3 and 91 == 18 && `_composable`.printStackTrace()) {
            `_composable`.getCallingPid()
        } else {
            val modifier = g6.native_onBookmarkMouseUpEvent_3
            `_composable`.BuiltInFictitiousFunctionClassFactory(511388516)
            val invalid: Boolean = `_composable`.findIgnoreUnknownProperties(
                child
            ) or `_composable`.findIgnoreUnknownProperties(
                message
            )
            var o: Any? = `_composable`.SubSequence()
            if (invalid || o === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
                o =
                    `DiagnosticsActivity$15`(
                        child,
                        message
                    )
                `_composable`.ProtoBufTypeBuilder(o)
            }
            `_composable`.onScreenBlur()
            // Only message's group (mask 14) is forwarded, since child is already captured in the
            // click wrapper.
            a7.BuiltInFictitiousFunctionClassFactory(
                message,
                appendMonthOfYear.findIgnoreUnknownProperties(
                    CrossfadeKtCrossfade31.ProtoBufTypeBuilder(modifier, false, o as () -> Unit, 7),
                    xh.native_onBookmarkMouseUpEvent(8.0f)
                ),
                0L,
                0L,
                null,
                null,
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
                `_composable`,
                i3 and 14,
                0,
                131068
            )
        }
        val endRestartGroup: bq? =
            `_composable`.removeAppearanceStreamGenerator()
        if (endRestartGroup != null) {
            endRestartGroup.effectTypeIsVoIP { `_composable2`: collectInitialPrefetchPositions, _: Int ->
                // Force the restarted call and carry over the stable changed bits
                val flags = i or 1
                val low = 0x12492492 and flags
                val high = 0x24924924 and flags
                clickableText(
                    message,
                    child,
                    `_composable2`,
                    (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high)
                )
            }
        }
    }

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onPause() {
        super.onPause()
    }

    companion object {

        /**
         * The cast throws ClassCastException for any ba that is not a findFragmentByTag, and the
         * value read back must be a Boolean.
         */
        fun stateValue(state: ba): Boolean {
            return (state as findFragmentByTag).effectTypeIsVoIP() as Boolean
        }

        fun setStateValue(state: ba, value: Boolean) {
            state.findIgnoreUnknownProperties(value)
        }

        /**
         * The result of clearApplicationUserData is discarded, so a refused clear is as silent as
         * a thrown one.
         */
        fun clearAppData(activity: DiagnosticsActivity) {
            try {
                // Below KITKAT the shell command is tried instead. Exec starts the process without
                // waiting for it, so a failing command is not seen here either.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    (activity
                        .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                        .clearApplicationUserData()
                } else {
                    val packageName = activity.applicationContext.packageName
                    val runtime = Runtime.getRuntime()
                    runtime.exec("pm clear $packageName")
                }
            } catch (e: Exception) {
                // Clearing the data is best effort; failures are ignored
            }
        }

        fun openDestination(
            activity: DiagnosticsActivity,
            destination: Destination
        ) {
            when (destination) {
                // Both destinations use request code 27083. Any other Destination starts nothing.
                Destination.LatestApp -> activity.startActivityForResult(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("http://install.example/dev")
                    ),
                    27083
                )
                Destination.Settings -> activity.startActivityForResult(
                    Intent().apply {
                        action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        // The settings page is opened for the package from AppContextProvider.
                        data = Uri.fromParts(
                            "package",
                            AppContextProvider.context().packageName,
                            null
                        )
                    },
                    27083
                )
                else -> {
                }
            }
        }

        /**
         * The four item kinds are dispatched by type, each within its own group key. Any other
         * DiagnosticsItem renders nothing, but its group is still opened and closed like the
         * others.
         */
        fun itemView(
            activity: DiagnosticsActivity,
            unit: DiagnosticsItem,
            child: DiagnosticsController,
            composer: collectInitialPrefetchPositions,
            i: Int
        ) {
            val `_composable` = composer.effectTypeIsVoIP(-545741148)
            if (unit is DiagnosticsItem.Action) {
                `_composable`.BuiltInFictitiousFunctionClassFactory(1713900922)
                // The 896 group of i is forwarded as is, with i2 = 0, so neither the item nor the
                // callback is treated as defaulted.
                activity.actionItem(
                    unit,
                    `DiagnosticsActivity$21`(child, unit) as (DiagnosticsKey) -> Unit,
                    `_composable`,
                    i and 896,
                    0
                )
                `_composable`.onScreenBlur()
            } else if (unit is DiagnosticsItem.Info) {
                `_composable`.BuiltInFictitiousFunctionClassFactory(1713901108)
                // The group in bits 7 to 9 is moved down to bits 4 to 6, e.g. 256 becomes 32.
                activity.infoItem(
                    unit,
                    `_composable`,
                    (i shr 3) and 112
                )
                `_composable`.onScreenBlur()
            } else if (unit is DiagnosticsItem.Input) {
                `_composable`.BuiltInFictitiousFunctionClassFactory(1713901177)
                // Bit 3 is added to the 896 group, and no default mask is passed.
                activity.textInputItem(
                    unit,
                    `DiagnosticsActivity$22`(child, unit) as (String) -> Unit,
                    `_composable`,
                    (i and 896) or 8
                )
                `_composable`.onScreenBlur()
            } else if (unit is DiagnosticsItem.Toggle) {
                `_composable`.BuiltInFictitiousFunctionClassFactory(1713901367)
                activity.toggleItem(
                    unit,
                    `DiagnosticsActivity$23`(child, unit) as (Boolean) -> Unit,
                    `_composable`,
                    i and 896,
                    0
                )
                `_composable`.onScreenBlur()
            } else {
                `_composable`.BuiltInFictitiousFunctionClassFactory(1713901531)
                `_composable`.onScreenBlur()
            }
            val endRestartGroup: bq? =
                `_composable`.removeAppearanceStreamGenerator()
            if (endRestartGroup != null) {
                // Unlike the other functions, this restart passes i on unchanged rather than
                // remapping its groups.
                endRestartGroup.effectTypeIsVoIP(
                    `DiagnosticsActivity$24`(activity, unit, child, i) as (collectInitialPrefetchPositions, Int) -> Unit
                )
            }
        }
    }
}
