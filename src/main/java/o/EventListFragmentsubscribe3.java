package o;

import io.reactivex.FlowableEmitter;

public interface EventListFragmentsubscribe3<T> {
    /**
     * Same contract as the sibling source, but emits through a FlowableEmitter emitter.
     */
    void subscribe(FlowableEmitter<T> emitter) throws Exception;
}
