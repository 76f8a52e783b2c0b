/*
 * Describes one axis of a constraint widget's size, as wrap-content, a fixed pixel count or
 * another size object, plus an optional minimum and maximum. applyTo copies this onto a
 * ConstraintWidget.
 */
package app;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

public final class WidgetDimension {
    /**
     * Size modes are told apart by reference identity with these sentinel objects, and a null
     * sizeSpec means fixed.
     */
    public static final Object WRAP_CONTENT_MARKER = new Object();
    private static Object MATCH_PARENT_MARKER = new Object();
    private static Object FIXED_MARKER = new Object();
    public int minSize;
    private final int unsetValue;
    int fixedSize;
    private int maxSize;
    private String tag;
    private boolean flag;
    private float weight;
    private Object sizeSpec;

    private WidgetDimension() {
        unsetValue = -2;
        minSize = 0;
        maxSize = Integer.MAX_VALUE;
        weight = 1;
        fixedSize = 0;
        tag = null;
        sizeSpec = WRAP_CONTENT_MARKER;
        flag = false;
    }

    private WidgetDimension(Object startSizeSpec) {
        unsetValue = -2;
        minSize = 0;
        maxSize = Integer.MAX_VALUE;
        weight = 1;
        fixedSize = 0;
        tag = null;
        flag = false;
        sizeSpec = startSizeSpec;
    }

    public static WidgetDimension fixed(int size) {
        WidgetDimension ret = new WidgetDimension(FIXED_MARKER);
        // The constructor briefly stores FIXED_MARKER, but null replaces it, so applyTo treats the
        // result as fixed with this size.
        ret.sizeSpec = null;
        ret.fixedSize = size;
        return ret;
    }

    /**
     * An Integer becomes a fixed size: of(48) leaves fixedSize 48 and sizeSpec null. Any other
     * object is kept as the spec and matches a marker only if it is that same instance.
     */
    public static WidgetDimension of(Object size) {
        WidgetDimension ret = new WidgetDimension(FIXED_MARKER);
        ret.sizeSpec = size;
        if (size instanceof Integer) {
            ret.fixedSize = ((Integer) size).intValue();
            ret.sizeSpec = null;
        }
        return ret;
    }

    public static WidgetDimension wrapContent() {
        return new WidgetDimension(WRAP_CONTENT_MARKER);
    }

    /**
     * Orientation 0 writes slot 0 of the widget's L and D arrays, and any other value writes slot
     * 1. The minimum is applied only above 0 and the maximum only below Integer.MAX_VALUE, so the
     * defaults leave both untouched. A spec that is neither a marker nor null sets no dimension
     * behaviour.
     */
    public final void applyTo(ConstraintWidget widget, int orientation) {
        if (orientation == 0) {
            if (minSize > 0) {
                widget.toViewConnectivity(minSize);
            }
            if (maxSize < Integer.MAX_VALUE) {
                widget.L[0] = maxSize;
            }
            if (sizeSpec == WRAP_CONTENT_MARKER) {
                widget.D[0] = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
            } else if (sizeSpec == MATCH_PARENT_MARKER) {
                widget.D[0] = ConstraintWidget.DimensionBehaviour.MATCH_PARENT;
            } else if (sizeSpec == null) {
                widget.D[0] = ConstraintWidget.DimensionBehaviour.FIXED;
                widget.OverwritingInputMerger(fixedSize);
            }
        } else {
            if (minSize > 0) {
                widget.setIconSize(minSize);
            }
            if (maxSize < Integer.MAX_VALUE) {
                widget.L[1] = maxSize;
            }
            if (sizeSpec == WRAP_CONTENT_MARKER) {
                widget.D[1] = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
            } else if (sizeSpec == MATCH_PARENT_MARKER) {
                widget.D[1] = ConstraintWidget.DimensionBehaviour.MATCH_PARENT;
            } else if (sizeSpec == null) {
                widget.D[1] = ConstraintWidget.DimensionBehaviour.FIXED;
                widget.ProtoBufTypeBuilder(fixedSize);
            }
        }
    }
}
