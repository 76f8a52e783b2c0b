package o;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class LoadPathCache {
    /**
     * Shared sentinel path. isEmpty compares against it with equals.
     */
    public static final ResourceLoadPath<?, ?, ?> EMPTY_PATH;
    public final KeyCache<MultiClassKey, ResourceLoadPath<?, ?, ?>> cache = new KeyCache<>();
    private final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();

    public static boolean isEmpty(ResourceLoadPath<?, ?, ?> resourceLoadPath) {
        return EMPTY_PATH.equals(resourceLoadPath);
    }

    static {
        // The sentinel uses Object for every class, with an empty list.
        DataLoadPath dataLoadPath = new DataLoadPath(Object.class, Object.class, Object.class, Collections.emptyList(), new FallbackHandler(), null);
        EMPTY_PATH = new ResourceLoadPath<>(Object.class, Object.class, Object.class, Collections.singletonList(dataLoadPath), null);
    }

    public final <Data, TResource, Transcode> ResourceLoadPath<Data, TResource, Transcode> get(Class<Data> first, Class<TResource> second, Class<Transcode> third) {
        // A single key instance is reused between lookups to avoid allocating a new one each time.
        MultiClassKey andSet = this.keyRef.getAndSet(null);
        if (andSet == null) {
            andSet = new MultiClassKey();
        }
        // The fields are set for both a new and a reused key, because the no-argument constructor
        // leaves them unset.
        andSet.firstClass = first;
        andSet.secondClass = second;
        andSet.thirdClass = third;
        ResourceLoadPath resourceLoadPath;
        synchronized (this.cache) {
            resourceLoadPath = this.cache.get(andSet);
        }
        this.keyRef.set(andSet);
        return resourceLoadPath;
    }
}
