/*
 * Annotation handler for screen annotations that passes its constructor arguments unchanged to the
 * base handler and reports the SCREEN type.
 */
package o;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

public class ScreenAnnotationHandler extends BaseAnnotationHandler {
   public ScreenAnnotationHandler(q1 source, boolean enabled, String identifier) {
      super(source, enabled, identifier);
   }

   @Override
   public final AnnotationType getAnnotationType() {
      return AnnotationType.SCREEN;
   }
}
