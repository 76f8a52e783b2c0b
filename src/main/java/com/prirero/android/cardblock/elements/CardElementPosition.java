package com.prirero.android.cardblock.elements;

import java.util.Locale;

/** Where an element places its image or side title; UNKNOWN when the value names no position. */
public enum CardElementPosition {
    LEFT,
    CENTER,
    RIGHT,
    UNKNOWN;

    public static CardElementPosition fromString(String value) {
        if (value == null) {
            return UNKNOWN;
        }
        switch (value.toLowerCase(Locale.ROOT)) {
            case "left":
                return LEFT;
            case "center":
                return CENTER;
            case "right":
                return RIGHT;
            default:
                return UNKNOWN;
        }
    }
}
