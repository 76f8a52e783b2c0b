/*
 * Declares two invoke overloads: one takes only a value, the other also a composable content
 * lambda, a composer and flags.
 */
package o;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface ComposableInvoker {
    void invoke(Object value);

    void invoke(Object value, Function2<? super Composer, ? super Integer, Unit> content, Composer composer, int flags);
}
