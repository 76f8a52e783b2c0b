/*
 * Callback that receives an RxJava Emitter on subscription and may throw any exception.
 */
package app;


import io.reactivex.Emitter;
public interface OnSubscribe<T> {
    public void subscribe(Emitter<T> emitter) throws Exception;
}
