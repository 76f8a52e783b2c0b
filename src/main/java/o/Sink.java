package o;

/**
 * Consumes a single input value.
 */
public interface Sink<S> {

    /**
     * Accepts a single input value to consume.
     */
    void accept(S input);
}
