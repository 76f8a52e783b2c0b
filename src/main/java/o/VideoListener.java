package o;

/**
 * Declares no methods; only its type parameter R marks implementers.
 */
public interface VideoListener<R> {}
