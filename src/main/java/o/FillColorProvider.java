package o;

/**
 * Provides source of fill colors.
 */
public interface FillColorProvider extends ColorSourceBase {

    boolean customColorPickerEnabled();

    /**
     * Gets colors as fill colors that are available.
     */
    java.util.List<Integer> getAvailableFillColors();

    /**
     * Returned as an int, like the Integer elements of getAvailableFillColors.
     */
    int getDefaultFillColor();
}
