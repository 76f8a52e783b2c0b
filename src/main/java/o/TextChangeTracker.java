/*
 * Receives a Material shape appearance model for the implementer to apply.
 */
package o;

import com.google.android.material.shape.ShapeAppearanceModel;

public interface TextChangeTracker {
    void setShapeAppearanceModel(ShapeAppearanceModel model);
}
