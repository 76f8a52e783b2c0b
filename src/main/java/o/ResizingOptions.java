/*
 * Configuration options that report horizontal and vertical resizing separately.
 */
package o;

public interface ResizingOptions extends ConfigurationOptions {
    boolean isHorizontalResizingEnabled();

    boolean isVerticalResizingEnabled();
}
