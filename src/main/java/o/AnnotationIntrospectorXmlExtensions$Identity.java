/*
 * Easing that returns its input unchanged, shared through a single instance.
 */
package o;


import androidx.compose.animation.core.Easing;
final class AnnotationIntrospectorXmlExtensions$Identity implements Easing {

    public static final AnnotationIntrospectorXmlExtensions$Identity INSTANCE = new AnnotationIntrospectorXmlExtensions$Identity();

    @Override
    public final float transform(float f) {
        // For example, 0.25 maps to 0.25, so animated progress matches elapsed time.
        return f;
    }

    AnnotationIntrospectorXmlExtensions$Identity() {
    }
}
