package o;

public interface Subscriber {
    void onSubscribe(final MismatchedInputException subscription);

    void onError(final Throwable throwable);

    void onComplete();
}
