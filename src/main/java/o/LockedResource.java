/*
 * Wraps a resource in a pooled holder that delays recycling while locked. obtain takes a holder
 * from a thread-safe pool of up to 20 and locks it. recycle only marks the holder until release
 * unlocks it, and whichever of the two calls comes last frees the inner resource and returns the
 * holder to the pool. get, getSize and getResourceClass forward to the wrapped resource.
 */
package o;

import androidx.core.util.Pools;

import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

public final class LockedResource<Z> implements Resource<Z>, FactoryPools.Poolable {
    private static final Pools.Pool<LockedResource<?>> POOL = FactoryPools.threadSafe(20, new FactoryPools.Factory() {
        @Override
        public final Object create() {
            return new LockedResource<>();
        }
    });
    private boolean isLocked;
    private boolean isRecycled;
    private Resource<Z> resource;
    private final StateVerifier verifier = StateVerifier.newInstance();

    LockedResource() {
    }

    public static <Z> LockedResource<Z> obtain(Resource<Z> resource) {
        Object result = POOL.acquire();
        if (result == null) {
            throw new NullPointerException("Argument must not be null");
        }
        LockedResource<Z> lockedResource = (LockedResource<Z>) result;
        // Clears state left from the holder's previous use, so every obtained holder starts locked
        // and not recycled.
        lockedResource.isRecycled = false;
        lockedResource.isLocked = true;
        lockedResource.resource = resource;
        return lockedResource;
    }

    public final void release() {
        synchronized (this) {
            this.verifier.throwIfRecycled();
            if (this.isLocked) {
                this.isLocked = false;
                // A recycle requested while the holder was locked is completed now.
                if (this.isRecycled) {
                    recycle();
                }
            } else {
                throw new IllegalStateException("Already unlocked");
            }
        }
    }

    @Override
    public final Class<Z> getResourceClass() {
        return this.resource.getResourceClass();
    }

    @Override
    public final Z get() {
        return this.resource.get();
    }

    @Override
    public final int getSize() {
        return this.resource.getSize();
    }

    @Override
    public final void recycle() {
        synchronized (this) {
            this.verifier.throwIfRecycled();
            this.isRecycled = true;
            // While locked, only the flag is set. Afterwards resource is null, so get and the
            // other forwarding calls no longer have a target.
            if (!this.isLocked) {
                this.resource.recycle();
                this.resource = null;
                POOL.release(this);
            }
        }
    }

    @Override
    public final StateVerifier getVerifier() {
        return this.verifier;
    }
}
