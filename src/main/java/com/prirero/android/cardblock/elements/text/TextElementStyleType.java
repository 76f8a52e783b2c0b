/*
 * fromString maps a style name to a constant, ignoring case and reading hyphens as underscores;
 * null gives NORMAL.
 */
package com.prirero.android.cardblock.elements.text;

import java.util.Locale;

/** Font style of a card text; an unknown name reads as NORMAL. */
public enum TextElementStyleType {
    NORMAL,
    BOLD,
    ITALIC,
    BOLD_ITALIC;

    public static TextElementStyleType fromString(String value) {
        if (value == null) {
            return NORMAL;
        }
        // With Locale.ROOT, lowercasing does not depend on the device locale. For example,
        // "Bold-Italic" becomes "bold_italic" and gives BOLD_ITALIC.
        switch (value.toLowerCase(Locale.ROOT).replace('-', '_')) {
            case "bold":
                return BOLD;
            case "italic":
                return ITALIC;
            case "bold_italic":
                return BOLD_ITALIC;
            default:
                return NORMAL;
        }
    }
}
