package o;

public interface EventListFragmentsubscribe2<T> {
    /**
     * The emitter is handed to the source; subscribe may throw any checked Exception.
     */
    void subscribe(LocalActivityResultRegistryOwnerLocalComposition1<T> emitter) throws Exception;
}
