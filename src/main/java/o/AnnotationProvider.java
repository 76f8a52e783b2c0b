/*
 * Declares lookups that return annotation configuration objects, keyed by annotation type, by
 * tool, or by tool plus variant. It also declares yes/no queries about which annotation properties
 * are supported and whether z-index editing is allowed for a type.
 */
package o;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.configuration.AnnotationProperty;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

public interface AnnotationProvider {
    /**
     * The class argument fixes the generic return type, so callers get the requested
     * AnnotationConfig subtype without a cast.
     */
    public <T extends AnnotationConfig> T get(final AnnotationType annotationType, final Class<T> clazz);

    public <T extends AnnotationConfig> T get(final AnnotationTool annotationTool, final AnnotationToolVariant annotationToolVariant, final Class<T> clazz);

    public <T extends AnnotationConfig> T get(final AnnotationTool annotationTool, final Class<T> clazz);

    public boolean isAnnotationPropertySupported(final AnnotationType p0, final AnnotationProperty p1);

    public boolean isAnnotationPropertySupported(final AnnotationTool p0, final AnnotationToolVariant p1, final AnnotationProperty p2);

    public boolean isZIndexEditingSupported(final AnnotationType p0);
}
