package o;

/**
 * Merges an input item with a result.
 */
public interface Merger<TInput, TResult> {
    /**
     * The result is folded into a value of the input type.
     */
    TInput merge(TInput input, TResult result);
}
