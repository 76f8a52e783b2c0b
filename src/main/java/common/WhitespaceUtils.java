/*
 * Strips every whitespace character from a string. Null, empty and whitespace-free input comes
 * back as the same instance. For example, "a b c" keeps 3 of its 5 chars and becomes "abc".
 */
package common;

public final class WhitespaceUtils {
    public static String removeWhitespace(String str) {
        if (str != null && str.length() != 0) {
            int m = str.length();
            char[] resBuffer = new char[m];
            int resIndex = 0;
            for (int i = 0; i < m; ++i) {
                if (!Character.isWhitespace(str.charAt(i))) {
                    resBuffer[resIndex++] = str.charAt(i);
                }
            }
            if (resIndex == m)
                return str;
            str = new String(resBuffer, 0, resIndex);
            return str;
        }
        return str;
    }
}
