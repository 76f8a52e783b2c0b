/*
 * Builds an ElementSize from a cue's attribute map. Width and height are read first from
 * declarations in its "style" value, and any that are still missing are then filled from the plain
 * "width" and "height" attributes, so style values take precedence.
 */
package o;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;

public final class SizeStyleParser implements ClassValueCache.SizeParser {
    private final StyleParser texts;

    public SizeStyleParser(StyleParser texts) {
        this.texts = texts;
    }

    @Override
    public final ElementSize parse(Map<String, String> cue) {
        ElementSize.Dimension width = null;
        ElementSize.Dimension height = null;
        String sizingStyle = cue.get("style");
        if (!TextUtils.isEmpty(sizingStyle)) {
            Iterator<StyleProperty> iter = texts.parseStyle(sizingStyle).iterator();
            while (iter.hasNext()) {
                StyleProperty proteoCue = iter.next();
                String name = proteoCue.name;
                if ("width".equals(name)) {
                    width = parseSize(proteoCue.value);
                } else if ("height".equals(name)) {
                    height = parseSize(proteoCue.value);
                }

                // Stops once both are set, so in "width:1px;height:2px;width:3px" the width stays
                // 1px. Before that point, a repeated property overwrites the earlier one.
                if (width != null && height != null) {
                    break;
                }
            }
        }

        if (width != null && height != null) {
            return new ElementSize(width, height);
        } else {
            if (width == null) {
                width = parseSize(cue.get("width"));
            }

            if (height == null) {
                height = parseSize(cue.get("height"));
            }

            // One dimension may still be null here; null is returned only when neither source gave
            // either dimension.
            return width == null && height == null ? null : new ElementSize(width, height);
        }
    }

    // Splits a size such as "12px" into the number up to its last digit and the unit after it.
    private static ElementSize.Dimension parseSize(String sizeString) {
        if (TextUtils.isEmpty(sizeString)) {
            return null;
        } else {
            // Scans backward from the last character for the last digit, so "12.5em" parses "12.5"
            // with unit "em", while "12" ends on a digit and gets no unit.
            int processedThrough = sizeString.length() - 1;

            for (int index = processedThrough; index >= 0; --index) {
                if (Character.isDigit(sizeString.charAt(index))) {
                    try {
                        int valueEnd = index + 1;
                        float value = Float.parseFloat(sizeString.substring(0, valueEnd));
                        String unit = index == processedThrough ? null : sizeString.substring(valueEnd, sizeString.length());
                        return new ElementSize.Dimension(value, unit);
                    } catch (NumberFormatException e) {
                        // A prefix that is not a float yields null; "a1px" tries to parse "a1".
                        return null;
                    }
                }
            }

            // A string with no digit at all, such as "px", yields null.
            return null;
        }
    }
}
