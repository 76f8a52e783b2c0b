package com.prirero.android.models.enums;

import android.view.Gravity;

/**
 * A theme's text "alignment" value and the gravity it gives a text view.
 */
public enum TextGravity {
    LEFT("left", Gravity.START | Gravity.CENTER_VERTICAL),
    CENTER("center", Gravity.CENTER),
    RIGHT("right", Gravity.END | Gravity.CENTER_VERTICAL),
    UNDEFINED("", Gravity.NO_GRAVITY);

    private final String dbString;
    private final int gravity;

    TextGravity(String dbString, int gravity) {
        this.dbString = dbString;
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }

    /** UNDEFINED for a value no alignment has. */
    public static TextGravity fromDbStrig(String value) {
        for (TextGravity gravity : values()) {
            if (gravity.dbString.equalsIgnoreCase(value)) {
                return gravity;
            }
        }
        return UNDEFINED;
    }
}
