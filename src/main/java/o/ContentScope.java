package o;

import kotlinx.coroutines.CoroutineScope;

/**
 * Both a ValueSink of T and a CoroutineScope; it adds no members of its own.
 */
public interface ContentScope<T> extends ValueSink<T>, CoroutineScope {
}
