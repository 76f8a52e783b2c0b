package o;

import io.reactivex.ObservableSource;

/**
 * Supplies the downstream side of an upstream-to-downstream conversion.
 */
public interface Transformer<Upstream, Downstream> {
    /**
     * Takes no argument. Upstream appears only in the type, never in a value.
     */
    ObservableSource<Downstream> apply();
}
