/*
 * Combines a base Style with styles looked up by id in the map; ids missing from the map yield
 * null lookups that are handed to merge.
 */
package o;

import java.util.Map;

final class StyleResolver {
    /**
     * With a base style, one id returns whatever merge returns, several ids are merged into the
     * base in place, and no ids return the base. Without a base, one id returns the map entry
     * itself (possibly null), several ids fill a new Style, and none give null.
     */
    public static Style resolve(Style style, String[] stringArray, Map<String, Style> map) {
        block5 : {
            block4 : {
                if (style == null) break block4;
                if (stringArray != null && stringArray.length == 1) {
                    return style.merge(map.get(stringArray[0]));
                }
                if (stringArray == null || stringArray.length <= 1) break block5;
                for (String string2 : stringArray) {
                    style.merge(map.get(string2));
                }
                break block5;
            }
            if (stringArray != null) {
                if (stringArray.length == 1) {
                    return map.get(stringArray[0]);
                }
                if (stringArray.length > 1) {
                    style = new Style();
                    for (String string3 : stringArray) {
                        style.merge(map.get(string3));
                    }
                    return style;
                }
            }
            return null;
        }
        return style;
    }
}
