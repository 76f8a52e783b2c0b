/*
 * Annotation defaults for line ends: a default pair of LineEndType values, the list of available
 * types, and a builder setter for that pair.
 */
package app;

import com.pspdfkit.annotations.LineEndType;

import java.util.List;

public interface LineEndsDefaults extends AnnotationDefaults {
    ValuePair<LineEndType, LineEndType> getDefaultLineEnds();

    List<LineEndType> getAvailableLineEnds();

    public interface Builder<T> extends AnnotationDefaults.Builder<T> {
        T setDefaultLineEnds(ValuePair<LineEndType, LineEndType> lineEnds);
    }
}
