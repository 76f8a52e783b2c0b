package o;

public interface EventListFragmentsubscribe3<T> {
    /**
     * Same contract as the sibling source, but emits through a setHasNonEmbeddedTabs emitter.
     */
    void subscribe(setHasNonEmbeddedTabs<T> emitter) throws Exception;
}
