package o;


import com.fasterxml.jackson.databind.exc.MismatchedInputException;
public interface Subscriber {
    void onSubscribe(final MismatchedInputException subscription);

    void onError(final Throwable throwable);

    void onComplete();
}
