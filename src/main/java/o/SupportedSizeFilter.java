package o;

import android.util.Size;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Provides check whether the given size corresponds to any supported size.
 */
public class SupportedSizeFilter {

    /**
     * The source of supported sizes.
     */
    private final SizeSource source;

    /**
     * The cached supported sizes.
     */
    private final Set<Size> supportedSizes;

    public SupportedSizeFilter(SizeSource source) {
        this.source = source;
        // The sizes are copied once here, so later changes to the source's sizes are not seen.
        supportedSizes = source != null ? new HashSet<>(source.getSizes()) : Collections.emptySet();
    }

    /**
     * Gets whether there is any source of supported sizes.
     *
     * @return {@code true} if there is a source, {@code false} otherwise.
     */
    public boolean hasSource() {
        return source != null;
    }

    /**
     * Gets whether the given size has support.
     *
     * @param size The size to check.
     * @return {@code true} if the given dimension is supported, {@code false} otherwise.
     */
    public boolean isSupported(SizeInfo size) {
        // A null size is rejected even when there is no source.
        if (size == null) {
            return false;
        }
        if (this.source == null) {
            // In case there is no source, just assume the size is ok.
            return true;
        }
        // Size equality compares width and height, so lookup matches by dimensions alone.
        Size currentSize = new Size(size.getWidth(), size.getHeight());
        return supportedSizes.contains(currentSize);
    }
}
