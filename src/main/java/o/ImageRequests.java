/*
 * Helpers for building image requests. They provide one shared default ImageRequest and pick a
 * drawable from an explicit drawable, a resource id or a fallback. They also decide from a
 * builder's precision whether the loaded image may differ from the requested size.
 */
package o;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import coil.size.Precision;

import kotlin.NoWhenBranchMatchedException;

public final class ImageRequests {

    private static final ImageRequest DEFAULT_REQUEST = new ImageRequest(null, null, null, null, null, null, null, false, false, null, null, null, null, null, null, 32767, null);

    public static final ImageRequest defaultRequest() {
        // Each call returns the same preallocated instance.
        return DEFAULT_REQUEST;
    }

    /**
     * Precedence: an explicit drawable, then a resource id, then the fallback. A resource id of 0
     * returns null instead of the fallback; for example, a null drawable, id 0 and a non-null
     * fallback give null.
     */
    public static final Drawable resolveDrawable(RequestBuilder request, Drawable drawable, Integer resId, Drawable fallback) {
        if (drawable != null) {
            return drawable;
        }
        if (resId != null) {
            if (resId.intValue() == 0) {
                return null;
            }
            return ContextDrawables.getDrawableOrThrow(request.context, resId.intValue());
        }
        return fallback;
    }

    public static final boolean allowInexactSize(RequestBuilder request) {
        boolean inexact;
        // EXACT and INEXACT decide directly. AUTOMATIC infers the answer from how the size is
        // resolved.
        switch (request.precision) {
            case EXACT:
                return false;
            case INEXACT:
                return true;
            case AUTOMATIC:
                // Inexact when sized to the screen, or to the same ImageView the request loads into
                if (!(request.defined.sizeResolver == null && (request.sizeResolver instanceof ScreenSizeResolver))) {
                    if ((request.target instanceof ViewImageTarget) && (request.sizeResolver instanceof ViewSizeResolver)
                            && ((ViewImageTarget) request.target).getView() instanceof ImageView
                            && ((ViewImageTarget) request.target).getView() == ((ViewSizeResolver) request.sizeResolver).getView()) {
                        inexact = true;
                        break;
                    } else {
                        inexact = false;
                        break;
                    }
                } else {
                    inexact = true;
                    break;
                }
            default:
                // Reached only for a precision value outside the three handled cases.
                throw new NoWhenBranchMatchedException();
        }
        return inexact;
    }
}
