/*
 * Pairs a castToIterator with a list of CameraX UseCase objects. Both are fixed at construction
 * and returned by the getters as the same references. The nested Builder exposes the same two
 * values as public fields.
 */
package o;

import androidx.camera.core.UseCase;

import java.util.ArrayList;
import java.util.List;

public final class StringCollectionSerializer {
    private final castToIterator iterator;

    private final List<UseCase> useCases;

    public StringCollectionSerializer(castToIterator iterator, List<UseCase> useCases) {
        this.iterator = iterator;
        this.useCases = useCases;
    }

    public final castToIterator getIterator() {
        return this.iterator;
    }

    public final List<UseCase> getUseCases() {
        return this.useCases;
    }

    public static final class Builder {
        public castToIterator iterator;
        /**
         * The reference is final but the list itself starts empty and can be filled. The iterator
         * stays null until assigned.
         */
        public final List<UseCase> useCases = new ArrayList<>();
    }
}
