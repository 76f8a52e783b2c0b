package o;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The second overload also passes a content lambda, a composer and int flags.
 */
public interface ComposableInvoker {
    void invoke(Object value);

    void invoke(Object value, Function2<? super ComposerContext, ? super Integer, Unit> content, ComposerContext composer, int flags);
}
