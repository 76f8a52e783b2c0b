package com.prirero.android.cardblock.elements;

import java.util.Locale;

/** Shape of an element's image; anything but "circle" draws it square. */
public enum CardElementShape {
    SQUARE,
    CIRCLE;

    public static CardElementShape fromString(String value) {
        return value != null && value.toLowerCase(Locale.ROOT).equals("circle") ? CIRCLE : SQUARE;
    }
}
