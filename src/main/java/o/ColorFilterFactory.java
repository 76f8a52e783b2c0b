/*
 * Builds a color filter from a packed color and a blend mode, using the API 29 helper when it is
 * available and a PorterDuffColorFilter otherwise.
 */
package o;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

public final class ColorFilterFactory {
    public static final ColorFilterHolder create(long color, int blendMode) {
        ColorFilter colorFilter;
        if (Build.VERSION.SDK_INT >= 29) {
            colorFilter = Api29ColorFilters.INSTANCE.makeColorFilter(color, blendMode);
        } else {
            ColorSpaceCatalog catalog = ColorSpaceCatalog.INSTANCE;
            // On older versions the color is converted to sRGB and its upper 32 bits are taken as
            // the ARGB int, and the blend mode is mapped to a PorterDuff mode.
            colorFilter = new PorterDuffColorFilter(((int) kotlin.ULong.constructor_impl(ColorConversion.convert(color, ColorSpaceCatalog.srgb()) >>> 32)), BlendModeMapper.toPorterDuffMode(blendMode));
        }
        return new ColorFilterHolder(colorFilter);
    }
}
