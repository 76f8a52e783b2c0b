/*
 * Tracks an on/off switch and whether the feature set provides HighlightSupport, fixed at
 * construction.
 */
package o;

public class TextHighlighter
{
    private boolean enabled;
    private final boolean available;
    
    public TextHighlighter(final FeatureSet featureSet) {
        this.enabled = false;
        this.available = (featureSet.get(HighlightSupport.class) != null);
    }
    
    public void enable() {
        this.enabled = true;
    }
    
    public void disable() {
        this.enabled = false;
    }
    
    public boolean isActive(final int mode) {
        // True only when switched on, mode is 0 and support was found.
        return this.enabled && mode == 0 && this.available;
    }
}
