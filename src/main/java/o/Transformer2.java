package o;

/**
 * Function from F to T whose apply declares no checked exceptions.
 */
public interface Transformer2<F, T> {
    /**
     * Applies this function to the given argument.
     *
     * @param input the function argument
     * @return the function result
     */
    T apply(F input);
}
