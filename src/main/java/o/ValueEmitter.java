package o;

/**
 * Sink that receives values through next and an end signal through complete.
 */
public interface ValueEmitter<T> {
        /**
         * Returns whether this emitter has been disposed.
         */
        boolean isDisposed();

        /**
         * Signals the next value.
         * @param t the value to signal
         */
        void next(T t);

        /**
         * Call this when the emitter has finished producing its items.
         */
        void complete();
    }
