package o;

/**
 * Its only member sets a ShapeAppearanceSpec; nothing here tracks text.
 */
public interface TextChangeTracker {
    void setShapeAppearanceModel(ShapeAppearanceSpec model);
}
