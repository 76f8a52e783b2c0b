package o;

import android.content.Context;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

/**
 * Configuration for an {@link AnnotationTool}, created through a {@link Builder}.
 *
 */
public interface AnnotationToolFactory
        extends ToolConfiguration, ToolProperties {

  /**
   * Builder class used to configure instances of {@link AnnotationToolFactory}.
   */
  interface Builder
          extends ToolConfiguration.Builder<Builder>,
          ToolProperties.Builder<Builder> {

    /**
     * Builds and returns an instance of {@link AnnotationToolFactory}.
     *
     * @return A newly created factory instance.
     */
    AnnotationToolFactory build();

  }

  /**
   * Factory method used to create a new builder instance using the given Android context.
   *
   * @param context A context used to construct this builder.
   * @return A new builder that can be configured and used to create an instance of
   * {@link AnnotationToolFactory}.
   */
  static Builder create(Context context, AnnotationType annotationType) {
    // Converts the type to a tool and defers to the other overload, so both paths build the same
    // builder.
    return create(context, AnnotationTool.findIgnoreUnknownProperties(annotationType));
  }

  /**
   * Factory method used to create a new builder instance using the given Android context.
   *
   * @param context A context used to construct this builder.
   * @return A new builder that can be configured and used to create an instance of
   * {@link AnnotationToolFactory}.
   */
  static Builder create(Context context, AnnotationTool annotationTool) {
    // Each call returns a new builder. Callers see its concrete class only through the Builder
    // interface.
    return new com.pspdfkit.internal.hf(context, annotationTool);
  }
}
