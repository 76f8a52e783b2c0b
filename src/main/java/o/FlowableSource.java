/*
 * Contract for a source that pushes values into a FlowableEmitter, and may throw.
 */
package o;


import io.reactivex.FlowableEmitter;
public interface FlowableSource<T> {

    void subscribe(FlowableEmitter<T> emitter) throws Exception;
}
