/*
 * Remembers a CollectedItems wrapper for a flow of item batches and starts two launched effects
 * keyed on it. One effect collects data and the other collects status. A new flow instance creates
 * a new wrapper, which restarts both effects.
 */
package o

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

val channelHolder = run {
    val idle = FetchState.Idle(false)
    FetchStates(FetchState.Running, idle, idle)
}

fun <T> Flow<ItemBatch<T>>.rememberFlowChannel(composer: UiComposer): CollectedItems<T> {
    composer.beginGroup(388053246)
    // The context is always empty here, so both effects take the direct branch and never call
    // withContext.
    val context: CoroutineContext = EmptyCoroutineContext
    composer.beginGroup(1157296644)
    // Recreated whenever the flow changes
    val changed = composer.hasChanged(this)
    var remembered = composer.readRemembered()
    if (changed || remembered === UiComposer.emptyMarker()) {
        remembered = CollectedItems(this)
        composer.writeRemembered(remembered)
    }
    composer.endGroup()
    val channel = remembered as CollectedItems<T>
    CompositionEffects.launchedEffect(channel, {
        if (context == EmptyCoroutineContext) channel.collectData()
        else withContext(context) { channel.collectData() }
    }, composer)
    CompositionEffects.launchedEffect(channel, {
        if (context == EmptyCoroutineContext) channel.collectStatus()
        else withContext(context) { channel.collectStatus() }
    }, composer)
    composer.endGroup()
    return channel
}
