package o;

/**
 * Sized value with minimum, maximum and default thickness; the builder sets only the default.
 */
public interface Thickness extends Sized {
    /** A Builder for a {@link Thickness}. */
    interface ThicknessBuilder<T> extends Sized.Builder<T> {
        /** See {@link Thickness#getDefaultThickness()}. */
        T setDefaultThickness(float defaultThickness);
    }

    /**
     * Gets the minimum thickness.
     */
    float getMinThickness();

    /**
     * Gets the maximum thickness.
     */
    float getMaxThickness();

    /**
     * Gets the default thickness.
     */
    float getDefaultThickness();
}
