package com.prirero.android.cardblock.elements;

import android.graphics.Color;
import android.text.TextUtils;

import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ThemeHelper;

/**
 * The rules the element presenters share for values missing from a config: a colour falls back
 * to its default, a size below 1 takes its default, and each missing margin side takes its
 * default while given sides, 0 included, are kept.
 */
public final class CardElementDefaults {
    private CardElementDefaults() {
    }

    public static int color(String color, String defaultColor) {
        int fallback = Color.parseColor(defaultColor);
        return TextUtils.isEmpty(color) ? fallback : ThemeHelper.getInstance().parseColorOrDefault(color, fallback);
    }

    public static int size(Integer size, int defaultSize) {
        return size == null || size < 1 ? defaultSize : size;
    }

    public static TextElementStyleType style(String style, TextElementStyleType defaultStyle) {
        return TextUtils.isEmpty(style) ? defaultStyle : TextElementStyleType.fromString(style);
    }

    public static CardElementMargin margin(CardElementMargin margin, int left, int top, int right, int bottom) {
        CardElementMargin result = margin != null ? margin : new CardElementMargin();
        if (result.getLeftMargin() == null) result.setLeftMargin(left);
        if (result.getTopMargin() == null) result.setTopMargin(top);
        if (result.getRightMargin() == null) result.setRightMargin(right);
        if (result.getBottomMargin() == null) result.setBottomMargin(bottom);
        return result;
    }
}
