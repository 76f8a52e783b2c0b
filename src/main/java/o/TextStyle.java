/*
 * Holds one text style in which each attribute may be unset. Unset is marked by -1, null,
 * Float.MAX_VALUE or a false has-flag, so a style can be layered over a parent with inheritFrom.
 * getStyleFlags turns the bold and italic values into a mask.
 */
package o;

import android.text.Layout;

final class TextStyle {
    int backgroundColor;
    Layout.Alignment textAlign;
    int fontColor;
    boolean hasBackgroundColor;
    boolean hasFontColor;
    String id;
    String fontFamily;
    float lineHeight;
    int textCombine;
    /**
     * For each of these int fields, -1 means unset; inheritFrom tests for it before copying from
     * the parent.
     */
    int linethrough = -1;
    int underline = -1;
    int fontWeight = -1;
    int bold = -1;
    int italic = -1;
    int fontSizeUnit = -1;
    float fontSize;
    int rubyPosition = -1;
    TextShadow textShadow;
    Layout.Alignment multiRowAlign;

    public TextStyle() {
        lineHeight = Float.MAX_VALUE;
        textCombine = -1;
    }

    /**
     * Fills in only the attributes still unset here from the given parent and keeps every value
     * already set. It returns this for chaining, and a null parent leaves the style unchanged.
     */
    final TextStyle inheritFrom(TextStyle textStyle) {
        if (textStyle == null) return this;
        if (!hasBackgroundColor && textStyle.hasBackgroundColor) {
            backgroundColor = textStyle.backgroundColor;
            hasBackgroundColor = true;
        }
        if (bold == -1) {
            bold = textStyle.bold;
        }
        if (italic == -1) {
            italic = textStyle.italic;
        }
        if (fontFamily == null && textStyle.fontFamily != null) {
            fontFamily = textStyle.fontFamily;
        }
        if (fontWeight == -1) {
            fontWeight = textStyle.fontWeight;
        }
        if (linethrough == -1) {
            linethrough = textStyle.linethrough;
        }
        if (underline == -1) {
            underline = textStyle.underline;
        }
        if (textAlign == null && textStyle.textAlign != null) {
            textAlign = textStyle.textAlign;
        }
        if (multiRowAlign == null && textStyle.multiRowAlign != null) {
            multiRowAlign = textStyle.multiRowAlign;
        }
        if (rubyPosition == -1) {
            rubyPosition = textStyle.rubyPosition;
        }
        if (fontSizeUnit == -1) {
            // Size and unit are copied together, so a style with no unit takes the parent's size
            // even if it had set fontSize itself.
            fontSizeUnit = textStyle.fontSizeUnit;
            fontSize = textStyle.fontSize;
        }
        if (textShadow == null) {
            textShadow = textStyle.textShadow;
        }
        if (lineHeight == Float.MAX_VALUE) {
            lineHeight = textStyle.lineHeight;
        }
        if (!hasFontColor && textStyle.hasFontColor) {
            fontColor = textStyle.fontColor;
            hasFontColor = true;
        }
        if (textCombine == -1 && textStyle.textCombine != -1) {
            textCombine = textStyle.textCombine;
        }
        return this;
    }

    /**
     * Returns -1 if neither bold nor italic is set, otherwise a mask with 1 for bold and 2 for italic.
     */
    public final int getStyleFlags() {
        if (bold == -1 && italic == -1) {
            return -1;
        }
        int n = 0;
        // For example, bold 1 and italic 0 give 1, and both at 1 give 3. Bold 0 with italic -1
        // gives 0, a style that is set but plain.
        if (bold == 1) {
            n |= 1;
        }
        if (italic == 1) {
            n |= 2;
        }
        return n;
    }
}
