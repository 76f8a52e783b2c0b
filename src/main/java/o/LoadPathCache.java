/*
 * Looks up cached load paths by three classes and defines EMPTY_PATH, a shared sentinel path. get
 * reuses one key held in an atomic slot and reads the map under its lock, and isEmpty tells the
 * sentinel apart from real paths.
 */
package o;

import androidx.collection.ArrayMap;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class LoadPathCache {
    public static final LoadPath<?, ?, ?> EMPTY_PATH;
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();
    private final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();

    /**
     * Compares through equals on EMPTY_PATH, so a null argument gives false.
     */
    public static boolean isEmpty(LoadPath<?, ?, ?> resourceLoadPath) {
        return EMPTY_PATH.equals(resourceLoadPath);
    }

    static {
        // The sentinel has a single decode path over Object, with no decoders and a
        // UnitTranscoder.
        DecodePath dataLoadPath = new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder(), null);
        EMPTY_PATH = new LoadPath<>(Object.class, Object.class, Object.class, Collections.singletonList(dataLoadPath), null);
    }

    public final <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(Class<Data> first, Class<TResource> second, Class<Transcode> third) {
        // A single key instance is reused between lookups to avoid allocating a new one each time.
        MultiClassKey andSet = this.keyRef.getAndSet(null);
        if (andSet == null) {
            andSet = new MultiClassKey();
        }
        // A reused key still holds the previous classes, so set runs for a fresh key and a reused
        // one alike.
        andSet.set(first, second, third);
        LoadPath resourceLoadPath;
        synchronized (this.cache) {
            resourceLoadPath = this.cache.get(andSet);
        }
        this.keyRef.set(andSet);
        // Null when nothing was stored for these classes.
        return resourceLoadPath;
    }
}
