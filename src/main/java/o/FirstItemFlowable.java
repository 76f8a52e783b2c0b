/*
 * Emits at most the first item of a source publisher by wrapping every subscriber in RxJava's take
 * operator, limited to one.
 */
package o;

import io.reactivex.internal.operators.flowable.FlowableTake;

public final class FirstItemFlowable<T> extends PlaybackParams<T>
{
    private StreamPublisher<T> source;
    private long limit;
    
    public FirstItemFlowable(final StreamPublisher<T> source) {
        this.source = source;
        this.limit = 1L;
    }
    
    @Override
    public final void subscribeActual(final StreamSubscriber<? super T> subscriber) {
        // Each subscription gets its own take wrapper.
        this.source.subscribe(new FlowableTake.TakeSubscriber<>(subscriber, this.limit));
    }
}
