/*
 * Pairs functions converting V to T (forward) and T to V (reverse).
 */
package o;

import kotlin.jvm.functions.Function1;

public interface Mapping<T, V extends ModelBase> {
   Function1<V, T> forward();

   Function1<T, V> reverse();
}
