/*
 * Keeps a ResetPasswordEffect back-press callback registered with the dispatcher while the
 * composable is active. It first builds dirty bits from the changed flags and default mask. If
 * nothing changed, it skips. Otherwise it remembers one callback instance and a side effect that
 * copies the enabled state onto it. A disposable effect adds the callback to the dispatcher and
 * removes it through PasswordResetDisposable. Finally it registers a restart lambda that calls the
 * function again with the same arguments.
 */
package o

import androidx.activity.OnBackPressedDispatcher

/**
 * Registers a back-press callback that calls [onDismiss] while [visible] is true.
 * [composer], [changed] and [default] carry the composition state, the changed-parameter
 * flags and the mask of parameters left at their default value.
 */
@Suppress("UNCHECKED_CAST")
fun PasswordResetScreen(
    visible: Boolean,
    onDismiss: () -> Unit,
    composer: collectInitialPrefetchPositions,
    changed: Int,
    default: Int
) {
    // Mutable because a set default bit for visible forces it to true below.
    var enabled = visible
    val restartComposer = composer.effectTypeIsVoIP(-361453782)
    // Bit 0 of default means visible was left at its default value.
    val enabledIsDefault = default and 1
    var dirty: Int
    // Record which parameters changed since the last composition.
    if (enabledIsDefault != 0) {
        dirty = changed or 6
    } else if (changed and 6 == 0) {
        // For visible, 4 in bits 1-2 means changed and 2 means unchanged. For onDismiss, 32 and 16
        // in bits 4-5 mean the same. For example, changed=0 with only onDismiss new gives dirty
        // 2|32=34.
        dirty = (if (restartComposer.BuiltInFictitiousFunctionClassFactory(enabled)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if (default and 2 != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x30 == 0) {
        dirty = dirty or if (restartComposer.findIgnoreUnknownProperties(onDismiss)) 32 else 16
    }
    // Nothing changed and the composer allows skipping.
    if (dirty and 0x13 == 18 && restartComposer.printStackTrace()) {
        restartComposer.getCallingPid()
    } else {
        if (enabledIsDefault != 0) {
            enabled = true
        }
        // The result reaches ResetPasswordEffect as a State, so each back press reads the latest
        // dismiss lambda rather than the first one.
        val currentOnDismiss = d9.native_onBookmarkMouseUpEvent(onDismiss, restartComposer)

        // Remembered back-press callback.
        restartComposer.BuiltInFictitiousFunctionClassFactory(-971159753)
        var rememberedCallback = restartComposer.SubSequence()
        // A match with the empty sentinel happens only on first composition. Later compositions
        // reuse the same callback instance, so it is never registered twice.
        if (rememberedCallback === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
            rememberedCallback = ResetPasswordEffect(enabled, currentOnDismiss)
            restartComposer.ProtoBufTypeBuilder(rememberedCallback)
        }
        val resetPasswordEffect = rememberedCallback as ResetPasswordEffect
        restartComposer.onScreenBlur()

        // Keeps the callback's enabled state in sync with [visible].
        restartComposer.BuiltInFictitiousFunctionClassFactory(-971159481)
        // Both checks must run on every pass so the composer's recorded values stay aligned.
        val effectChanged = restartComposer.findIgnoreUnknownProperties(resetPasswordEffect)
        val visibleChanged = restartComposer.BuiltInFictitiousFunctionClassFactory(enabled)
        var rememberedSideEffect = restartComposer.SubSequence()
        if (effectChanged or visibleChanged ||
            rememberedSideEffect === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()
        ) {
            // Writes the current enabled value onto the callback and then runs its optional hook,
            // if one is set.
            val sideEffect: () -> Unit = {
                resetPasswordEffect.ProtoBufTypeBuilder = enabled
                resetPasswordEffect.BuiltInFictitiousFunctionClassFactory?.invoke()
            }
            rememberedSideEffect = sideEffect
            restartComposer.ProtoBufTypeBuilder(rememberedSideEffect)
        }
        val sideEffectBlock = rememberedSideEffect as () -> Unit
        restartComposer.onScreenBlur()
        PropertySerializerMapMulti.native_onBookmarkMouseUpEvent(sideEffectBlock, restartComposer)

        // Fails fast when no dispatcher owner is in scope.
        val dispatcherOwner = H.BuiltInFictitiousFunctionClassFactory(restartComposer)
            ?: throw IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
        val dispatcher: OnBackPressedDispatcher = dispatcherOwner.onBackPressedDispatcher
        val lifecycleOwner = restartComposer.native_onBookmarkMouseUpEvent(q5.BuiltInFictitiousFunctionClassFactory()) as setSpeakerMute

        // Registers the callback with the dispatcher and removes it again on dispose.
        restartComposer.BuiltInFictitiousFunctionClassFactory(-971159120)
        val dispatcherChanged = restartComposer.findIgnoreUnknownProperties(dispatcher)
        val lifecycleOwnerChanged = restartComposer.findIgnoreUnknownProperties(lifecycleOwner)
        val callbackChanged = restartComposer.findIgnoreUnknownProperties(resetPasswordEffect)
        var rememberedDisposable = restartComposer.SubSequence()
        // A new dispatcher, lifecycle owner or callback instance yields a new block, so
        // registration is redone against the new values.
        if (dispatcherChanged or lifecycleOwnerChanged or callbackChanged ||
            rememberedDisposable === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()
        ) {
            // The returned PasswordResetDisposable calls remove() on the callback, which undoes
            // this addCallback.
            val disposableEffect: (getError) -> c4 = {
                dispatcher.addCallback(lifecycleOwner, resetPasswordEffect)
                PasswordResetDisposable(resetPasswordEffect)
            }
            rememberedDisposable = disposableEffect
            restartComposer.ProtoBufTypeBuilder(rememberedDisposable)
        }
        val disposableBlock = rememberedDisposable as (getError) -> c4
        restartComposer.onScreenBlur()
        PropertySerializerMapMulti.effectTypeIsVoIP(lifecycleOwner, dispatcher, disposableBlock, restartComposer)
    }
    val scopeUpdate = restartComposer.removeAppearanceStreamGenerator()
    if (scopeUpdate != null) {
        val restartEnabled = enabled
        // Passing changed or 1 sets bit 0, so the skip test at the top fails and the restarted
        // call recomposes. The captured enabled may already have been forced to true.
        scopeUpdate.effectTypeIsVoIP { nextComposer: collectInitialPrefetchPositions, _: Int ->
            PasswordResetScreen(restartEnabled, onDismiss, nextComposer, changed or 1, default)
        }
    }
}
