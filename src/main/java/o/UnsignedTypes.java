/*
 * Subclass of access23202 whose annotation type is always STRIKEOUT. One constructor passes an int
 * to the superclass and then hands over a list of rectangles, while the other builds from a q1
 * source and a flag.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

import java.util.List;

public final class UnsignedTypes extends access23202
{
    public UnsignedTypes(final int n, final List<RectF> list) {
        super(n);
        this.findIgnoreUnknownProperties(list);
    }
    
    public UnsignedTypes(final q1 source, final boolean b) {
        super(source, b);
    }
    
    @Override
    public final AnnotationType removeAppearanceStreamGenerator() {
        return AnnotationType.STRIKEOUT;
    }
}
