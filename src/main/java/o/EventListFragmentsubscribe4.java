package o;


import com.fasterxml.jackson.databind.exc.MismatchedInputException;
/**
 * Observer with a single-value onSuccess alongside onComplete, onError and onSubscribe.
 */
public interface EventListFragmentsubscribe4<T> {
    void onComplete();

    void onError(Throwable throwable);

    void onSubscribe(MismatchedInputException disposable);

    void onSuccess(T t);
}
