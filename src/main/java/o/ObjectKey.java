/*
 * Wraps any non-null object as a Glide cache Key whose identity is that object's: equals and
 * hashCode delegate to it, and updateDiskCacheKey feeds the bytes of its toString text, encoded in
 * the Key charset, into the digest.
 */
package o;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
    private final Object object;

    @Override
    public final String toString() {
        java.lang.StringBuilder sb = new java.lang.StringBuilder("ObjectKey{object=");
        sb.append(this.object);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Null is rejected here, so equals, hashCode and updateDiskCacheKey never see a null object.
     */
    public ObjectKey(Object obj) {
        if (obj != null) {
            this.object = obj;
            return;
        }
        throw new NullPointerException("Argument must not be null");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            // Two keys match only when their wrapped objects are equal; a non-ObjectKey argument
            // returns false even if it equals the wrapped object.
            return this.object.equals(((ObjectKey) obj).object);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // The disk key depends on toString, so objects equal under equals but with different
        // toString text produce different digests.
        messageDigest.update(this.object.toString().getBytes(CHARSET));
    }
}
