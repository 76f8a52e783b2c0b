/*
 * Declares a transaction source that also gives a timestamp and runs a suspending block against a
 * Transaction.
 */
package o;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface CodecRunner extends TransactionSource {
    long getTimestamp();

    <R> Object runTransaction(Function2<? super Transaction, ? super Continuation<? super R>, ? extends Object> block, Continuation<? super R> continuation);
}
