package o;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.SendChannel;

/**
 * Both a SendChannel of T and a CoroutineScope; it adds no members of its own.
 */
public interface ContentScope<T> extends SendChannel<T>, CoroutineScope {
}
