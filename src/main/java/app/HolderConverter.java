package app;

/**
 * Turns a holder of Z into a holder of R, using options.
 */
public interface HolderConverter<Z, R> {
    Holder<R> convert(Holder<Z> input, Options options);
}
