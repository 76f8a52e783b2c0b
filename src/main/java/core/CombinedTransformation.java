package core;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;

/**
 * Applies the transformations in array order, each to the previous result. Equality and hash
 * follow the list, so the order matters.
 */
public final class CombinedTransformation<T> implements ImageTransformation<T> {
    private final Collection<? extends ImageTransformation<T>> transformations;

    @SafeVarargs
    public CombinedTransformation(ImageTransformation<T>... transformationArr) {
        int length = transformationArr.length;
        // Arrays.asList wraps the caller's array without copying it, so that array backs the list.
        this.transformations = Arrays.asList(transformationArr);
    }

    @Override
    public final ImageResource<T> transform(Context context, ImageResource<T> resource, int width, int height) {
        // With no transformations the input comes back unchanged. Replaced intermediates are
        // recycled; the caller's resource and the final result never are.
        ImageResource current = resource;
        for (ImageTransformation transformation : this.transformations) {
            ImageResource<T> transformed = transformation.transform(context, current, width, height);
            // recycle intermediate results that are neither the input nor the next result
            if (!(current == null || current.equals(resource) || current.equals(transformed))) {
                current.recycle();
            }
            current = transformed;
        }
        return current;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // The digest is fed in transform order, so the same steps in another order may give a
        // different key.
        for (ImageTransformation<T> transformation : this.transformations) {
            transformation.updateDigest(messageDigest);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof CombinedTransformation) {
            return this.transformations.equals(((CombinedTransformation) obj).transformations);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.transformations.hashCode();
    }
}
