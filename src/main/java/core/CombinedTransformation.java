/*
 * Applies an ordered list of Glide transformations in sequence, passing each result into the next
 * and returning the last one. The same ordered list drives the disk cache key, equality and hash
 * code. Two combinations holding equal elements in the same order therefore share cached results.
 */
package core;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;

public final class CombinedTransformation<T> implements Transformation<T> {
    private final Collection<? extends Transformation<T>> transformations;

    @SafeVarargs
    public CombinedTransformation(Transformation<T>... transformationArr) {
        // Arrays.asList keeps the varargs order as a fixed-size list; with no arguments, transform
        // returns the input resource unchanged.
        this.transformations = Arrays.asList(transformationArr);
    }

    @Override
    public final Resource<T> transform(Context context, Resource<T> resource, int width, int height) {
        Resource current = resource;
        // Example with A then B: if A returns a new R1 and B returns R2, R1 is recycled after B
        // runs, R2 is returned, and the caller's input is left to its owner.
        for (Transformation transformation : this.transformations) {
            Resource<T> transformed = transformation.transform(context, current, width, height);
            // recycle intermediate results that are neither the input nor the next result
            if (!(current == null || current.equals(resource) || current.equals(transformed))) {
                current.recycle();
            }
            current = transformed;
        }
        return current;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Each transformation adds its own key bytes in list order, so reordering the same
        // transformations produces a different key.
        for (Transformation<T> transformation : this.transformations) {
            transformation.updateDiskCacheKey(messageDigest);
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
