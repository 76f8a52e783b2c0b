/*
 * Lets an annotation's area be set and read as a list of RectF, while the inherited annotation
 * object stores it as a list of rk values. setRects turns every rectangle into one rk built from
 * its corner coordinates and hands the whole list to the annotation. getRects goes the other way,
 * building one RectF per stored rk. Both methods work on the annotation field set up through the
 * visitFileFailed constructors. scheduleImpl always returns false.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.internal.cd;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.lf;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.rk;

import java.util.ArrayList;
import java.util.List;

public abstract class StrictEqualityTypeChecker extends visitFileFailed {
     StrictEqualityTypeChecker(q1 originInfo, boolean transferInfo) {
        super(originInfo, transferInfo);
    }

     StrictEqualityTypeChecker(int container) {
        super(container);
    }

    public final void setRects(List<RectF> rects) {
        ik.a(rects, "rects", "Annotation rectangles may not be null.");
        for (RectF rect : rects) {
            ik.a(rect, "rects", "Annotation rectangles may not contain a null element");
        }

        cd annotation = this.annotation;
        ik.a((Object) rects, "rects");
        // Sized to the rectangle count because exactly one rk is added per rectangle, so three
        // rectangles give three entries.
        ArrayList<rk> quads = new ArrayList<>(rects.size());

        // Each rectangle becomes a quadrilateral: top-left, top-right, bottom-left, bottom-right.
        for (RectF rect : rects) {
            ik.a(rect, "rect");
            float left = rect.left;
            float top = rect.top;
            float right = rect.right;
            float bottom = rect.bottom;
            // Corners go in as x,y pairs in the order named above. For left 1, top 2, right 5,
            // bottom 8 the arguments are 1,2, 5,2, 1,8, 5,8.
            quads.add(new rk(left, top, right, top, left, bottom, right, bottom));
        }

        annotation.setQuadrilaterals(quads);
    }

    public final List<RectF> getRects() {
        List<rk> quads = this.annotation.getQuadrilaterals();
        // A null stored list yields a new empty list rather than null, so callers can iterate the
        // result directly.
        if (quads == null) {
            return new ArrayList<>();
        } else {
            ik.a((Object) quads, "quads");
            ArrayList<RectF> rects = new ArrayList<>(quads.size());

            for (rk quad : quads) {
                ik.a(quad, "quad");
                // Left and right are computed from fields a, c, e and g, while top and bottom come
                // from b, d, f and h.
                float left = lf.b(quad.a, quad.c, quad.e, quad.g);
                float top = lf.a(new float[]{quad.b, quad.d, quad.f, quad.h});
                float right = lf.a(new float[]{quad.a, quad.c, quad.e, quad.g});
                float bottom = lf.b(new float[]{quad.b, quad.d, quad.f, quad.h});
                rects.add(new RectF(left, top, right, bottom));
            }

            return rects;
        }
    }

    @Override
    public final boolean scheduleImpl() {
        return false;
    }
}
