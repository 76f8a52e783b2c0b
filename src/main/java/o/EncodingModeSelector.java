/*
 * Picks one of six encoding modes, numbered 0 to 5, for the text starting at a given index, by
 * adding up an estimated cost for each mode over the characters ahead. selectMode gives each
 * character a cost per mode, based on whether it is a digit, an upper or lower letter, a space, a
 * separator, or a byte in 0x80–0xFF. findMinimums rounds the costs up and marks which modes share
 * the lowest one. From the fourth character on, selectMode may return as soon as one mode is
 * clearly cheaper; otherwise it decides at the end of the text.
 */
package o;

import java.util.Arrays;

public final class EncodingModeSelector
{
    /**
     * n is the start index and i the current mode; if no characters remain, the current mode is
     * kept.
     */
    static int selectMode(final CharSequence charSequence, int n, final int i) {
        if (n >= charSequence.length()) {
            return i;
        }
        float[] array;
        // Starting costs: from mode 0 a switch costs one unit (mode 5 a quarter more); from any
        // other mode every cost is one higher but the current mode starts at zero, e.g. i = 2
        // gives {1, 2, 0, 2, 2, 2.25}.
        if (i == 0) {
            array = new float[] { 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.25f };
        }
        else {
            array = new float[] { 1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.25f };
            array[i] = 0.0f;
        }
        int values = 0;
        // values counts the characters read; the loop runs to the end of the text unless an early
        // decision returns first.
        while (n + values != charSequence.length()) {
            final char char1 = charSequence.charAt(n + values);
            ++values;
            if (char1 >= '0' && char1 <= '9') {
                // Two digits share one unit in mode 0, so each digit adds half a unit.
                array[0] += 0.5f;
            }
            else if (char1 >= '\u0080' && char1 <= '\u00ff') {
                // Any other character first rounds a half-used unit up, e.g. cost 1.5 followed by
                // 'A' gives ceil(1.5) + 1 = 3; bytes 0x80–0xFF add two units.
                array[0] = (float)((int)Math.ceil(array[0])) + 2.0f;
            }
            else {
                array[0] = (float)((int)Math.ceil(array[0])) + 1.0f;
            }
            // Mode 1 costs 2/3 for a space, digit or uppercase letter, 8/3 for a high byte, and
            // 4/3 for anything else.
            if (isUpperDigitSpace(char1)) {
                final int n2 = 1;
                array[n2] += 0.6666667f;
            }
            else if (char1 >= '\u0080' && char1 <= '\u00ff') {
                final int n3 = 1;
                array[n3] += 2.6666667f;
            }
            else {
                final int n4 = 1;
                array[n4] += 1.3333334f;
            }
            // Mode 2 uses the same costs, but favours lowercase letters instead of uppercase.
            if (isLowerDigitSpace(char1)) {
                final int n5 = 2;
                array[n5] += 0.6666667f;
            }
            else if (char1 >= '\u0080' && char1 <= '\u00ff') {
                final int n6 = 2;
                array[n6] += 2.6666667f;
            }
            else {
                final int n7 = 2;
                array[n7] += 1.3333334f; 
            }
            // Mode 3 costs 2/3 for '\r', '*', '>', a space, a digit or an uppercase letter, 13/3
            // for a high byte, and 10/3 for anything else.
            if (isSeparatorDigitUpper(char1)) {
                final int n8 = 3;
                array[n8] += 0.6666667f;
            }
            else if (char1 >= '\u0080' && char1 <= '\u00ff') {
                final int n9 = 3;
                array[n9] += 4.3333335f;
            }
            else {
                final int n10 = 3;
                array[n10] += 3.3333333f; 
            }
            // Mode 4 costs 3/4 for characters from ' ' to '^', 17/4 for a high byte, and 13/4 for
            // anything else.
            if (char1 >= ' ' && char1 <= '^') {
                final int n11 = 4;
                array[n11] += 0.75f;
            }
            else if (char1 >= '\u0080' && char1 <= '\u00ff') {
                final int n12 = 4;
                array[n12] += 4.25f;
            }
            else {
                final int n13 = 4;
                array[n13] += 3.25f; 
            }
            final int n14 = 5;
            // Mode 5 adds one unit for every character, whatever it is.
            array[n14] += 1.0f;
            // From the fourth character on, the rounded costs are compared after each step, so a
            // clear winner can end the scan early.
            if (values >= 4) {
                final int[] array2 = new int[6];
                final byte[] array3 = new byte[6];
                findMinimums(array, array2, array3);
                int n15 = 0;
                for (int j = 0; j < 6; ++j) {
                    n15 += array3[j];
                }
                // Mode 0 wins early only when it is strictly below all five other modes.
                if (array2[0] < array2[5] && array2[0] < array2[1] && array2[0] < array2[2] && array2[0] < array2[3] && array2[0] < array2[4]) {
                    return 0;
                }
                // Mode 5 wins when it is below mode 0, or when none of modes 1–4 share the lowest
                // cost.
                if (array2[5] < array2[0] || array3[1] + array3[2] + array3[3] + array3[4] == 0) {
                    return 5;
                }
                // n15 == 1 means exactly one mode holds the minimum; modes 4, 2 and 3 win early
                // only as that single mode.
                if (n15 == 1 && array3[4] > 0) {
                    return 4;
                }
                if (n15 == 1 && array3[2] > 0) {
                    return 2;
                }
                if (n15 == 1 && array3[3] > 0) {
                    return 3;
                }
                // Mode 1 needs a lead of more than one unit over modes 0, 2, 4 and 5, and then
                // wins if it is also below mode 3.
                if (array2[1] + 1 < array2[0] && array2[1] + 1 < array2[5] && array2[1] + 1 < array2[4] && array2[1] + 1 < array2[2]) {
                    if (array2[1] < array2[3]) {
                        return 1;
                    }
                    // On a tie with mode 3, the scan looks ahead from one past the next unread
                    // character: '\r', '*' or '>' picks mode 3, any character outside mode 3's
                    // cheap set picks mode 1, and reaching the end picks mode 1.
                    if (array2[1] == array2[3]) {
                        int n16 = n + values + 1;
                        while (n16 < charSequence.length()) {
                            final char char2 = charSequence.charAt(n16);
                            if (char2 == '\r' || char2 == '*' || char2 == '>') {
                                return 3;
                            }
                            if (!isSeparatorDigitUpper(char2)) {
                                return 1;
                            }
                            ++n16;
                        }
                        return 1;
                    }
                }
            }
        }
        // At the end of the text, mode 0 wins any tie for the minimum; after that, a single
        // minimum of mode 5, 4, 2 or 3 wins, and mode 1 is the fallback.
        final int[] array4 = new int[6];
        final byte[] array5 = new byte[6];
        final int minimums = findMinimums(array, array4, array5);
        int n17 = 0;
        for (int k = 0; k < 6; ++k) {
            n17 += array5[k];
        }
        if (array4[0] == minimums) {
            return 0;
        }
        if (n17 == 1 && array5[5] > 0) {
            return 5;
        }
        if (n17 == 1 && array5[4] > 0) {
            return 4;
        }
        if (n17 == 1 && array5[2] > 0) {
            return 2;
        }
        if (n17 == 1 && array5[3] > 0) {
            return 3;
        }
        return 1;
    }
    
    /**
     * Rounds each cost up into array2, marks in array3 the modes that share the lowest rounded
     * cost, and returns that cost. E.g. {3, 2.67, 3.33, 4, 4, 4} rounds to {3, 3, 4, 4, 4, 4},
     * which gives marks {1, 1, 0, 0, 0, 0} and a result of 3.
     */
    private static int findMinimums(final float[] array, final int[] array2, final byte[] array3) {
        Arrays.fill(array3, (byte)0);
        int ceil = Integer.MAX_VALUE;
        for (int i = 0; i < 6; ++i) {
            final int ceil2 = (int)Math.ceil(array[i]);
            array2[i] = ceil2;
            if (ceil > ceil2) {
                // A new lower minimum clears the marks already set for earlier modes.
                Arrays.fill(array3, (byte)0);
                ceil = ceil2;
            }
            if (ceil == ceil2) {
                ++array3[i];
            }
        }
        return ceil;
    }
    
    static void throwIllegalCharacter(final char c) {
        final String hexString = Integer.toHexString(c);
        // Pads the hex code to four digits, e.g. 'é' (0xe9) is shown as 0x00e9.
        throw new IllegalArgumentException("Illegal character: " + c + " (0x" + ("0000".substring(0, 4 - hexString.length()) + hexString) + ')');
    }
    
    private static boolean isLowerDigitSpace(final char c) {
        return c == ' ' || (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z');
    }
    
    private static boolean isSeparatorDigitUpper(final char c) {
        return c == '\r' || c == '*' || c == '>' || c == ' ' || (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z');
    }
    
    private static boolean isUpperDigitSpace(final char c) {
        return c == ' ' || (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z');
    }
}
