package com.prirero.android.models.enums;

import android.widget.RelativeLayout;

/**
 * A theme's "alignment_vertical" value and the RelativeLayout rule that places a view so.
 */
public enum VerticalGravity {
    TOP("top", RelativeLayout.ALIGN_PARENT_TOP),
    CENTER("center", RelativeLayout.CENTER_VERTICAL),
    BOTTOM("bottom", RelativeLayout.ALIGN_PARENT_BOTTOM);

    private final String dbString;
    private final int alignmentRule;

    VerticalGravity(String dbString, int alignmentRule) {
        this.dbString = dbString;
        this.alignmentRule = alignmentRule;
    }

    public int getAlignmentRule() {
        return alignmentRule;
    }

    /** CENTER for a value no alignment has. */
    public static VerticalGravity fromDbStrig(String value) {
        for (VerticalGravity gravity : values()) {
            if (gravity.dbString.equalsIgnoreCase(value)) {
                return gravity;
            }
        }
        return CENTER;
    }
}
