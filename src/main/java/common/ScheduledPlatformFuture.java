/*
 * Combines a scheduled future with a listenable one, offering delay queries and callbacks.
 */
package common;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.ScheduledFuture;

public interface ScheduledPlatformFuture<V> extends ScheduledFuture<V>, ListenableFuture<V> {
}
