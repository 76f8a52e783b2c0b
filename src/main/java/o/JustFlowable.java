/*
 * Emits one fixed value to each subscriber through a ScalarSubscription, and also exposes that
 * value synchronously through call, so code that checks for ScalarCallable can read it without
 * subscribing.
 */
package o;

import io.reactivex.Flowable;
import io.reactivex.internal.fuseable.ScalarCallable;
import org.reactivestreams.Subscriber;
import io.reactivex.internal.subscriptions.ScalarSubscription;

public final class JustFlowable<T> extends Flowable<T> implements ScalarCallable<T> {

    private final T value;
    
    public JustFlowable(T value) {
        this.value = value;
    }


    @Override
    public final void subscribeActual(Subscriber<? super T> s) {
        s.onSubscribe(new ScalarSubscription<>(s, value));
    }

    @Override
    public final T call() {
        return value;
    }
}
