/*
 * Sets a shape style's translation to (percent, 0) and ignores start and end.
 */
package o;

public class ShapeStyleHelper {
    public ShapeStyleHelper() {
    }
    public void apply(float percent, float start, float end, ShapeStyle variant) {
        variant.setTranslation(percent, (float)0);
    }
}
