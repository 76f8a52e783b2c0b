/*
 * Combines a coroutine scope with a send channel so values can be sent from that scope; runBlock
 * takes a Continuation, so Kotlin callers see it as a suspend function.
 */
package o;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.SendChannel;

public interface CallbackChannelScope<T> extends CoroutineScope, SendChannel<T> {
    Object runBlock(Function0<Unit> block, Continuation<? super Unit> continuation);
}
