/*
 * Holds shared easing curves as static fields and hands them out through static getters. linear()
 * returns the identity easing, so progress passes through unchanged.
 */
package o;

public final class AnnotationIntrospectorXmlExtensions {

    private static final Easing STANDARD = (Easing) new CurveEasing(0.4F, 0.2F);
    private static final Easing ACCELERATE = (Easing) new CurveEasing(0.0F, 0.2F);
    private static final Easing LINEAR;

    public static final Easing standard() {
        return STANDARD;
    }

    public static final Easing accelerate() {
        return ACCELERATE;
    }

    public static final Easing linear() {
        return LINEAR;
    }

    static {
        Easing decelerate = (Easing) new CurveEasing(0.4F, 1.0F);
        LINEAR = (Easing) AnnotationIntrospectorXmlExtensions$Identity.INSTANCE;
    }
}
