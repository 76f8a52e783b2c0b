/*
 * Source that pushes its values through an RxJava ObservableEmitter.
 */
package o;

import io.reactivex.ObservableEmitter;

public interface EventListFragmentsubscribe2<T> {
    void subscribe(ObservableEmitter<T> emitter) throws Exception;
}
