/*
 * Combines a Future with listener registration for the same result type.
 */
package o;

import java.util.concurrent.Future;

public interface ResultFuture<R> extends Future<R>, ListenerRegistry<R> {
}
