/*
 * Future completed from outside by set, setException or setFuture, all made public here and
 * delegating to AbstractResolvableFuture. Instances come only from create().
 */
package core;

import androidx.concurrent.futures.AbstractResolvableFuture;
import com.google.common.util.concurrent.ListenableFuture;

public final class SettableResultFuture<V> extends AbstractResolvableFuture<V> {
    private SettableResultFuture() {
    }

    public static <V> SettableResultFuture<V> create() {
        return new SettableResultFuture<>();
    }

    @Override
    public final boolean set(V v) {
        return super.set(v);
    }

    @Override
    public final boolean setException(Throwable th) {
        return super.setException(th);
    }

    @Override
    public final boolean setFuture(ListenableFuture<? extends V> future) {
        return super.setFuture(future);
    }
}
