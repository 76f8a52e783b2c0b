package com.prirero.android.helpers;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.Logger;

/**
 * Static converters for loosely typed values. Each toX method logs a failed conversion and returns
 * null or a default, so a bad type or format never throws from these.
 */
public final class CouchTyper {

    private static String TAG = "CouchTyper";

    private CouchTyper() {}

    /**
     * Try to convert raw object to Boolean value.
     * @param raw object
     * @return Boolean value, or null if fail
     */
    public static Boolean toBoolean(Object raw) {
        Boolean result = null;

        if (raw == null) {
            return null;
        } else if (raw instanceof Boolean) {
            result = (Boolean) raw;
        } else if (raw instanceof String) {
            // Boolean.valueOf yields true only for "true" in any letter case. Every other string,
            // including "yes" or "1", gives false, never null.
            result =  Boolean.valueOf((String)raw);
        } else {
            Logger.warn(TAG, "Can't convert raw object to Boolean : " + raw);
        }

        return result;
    }

    /**
     * Convert to boolean, with default value fallback.
     * @param raw raw object
     * @param defValue default value
     * @return raw converted to boolean, or defValue if raw cannot be converted.
     */
    public static boolean toBoolean(Object raw, boolean defValue) {
        Boolean res = toBoolean(raw);
        // Only null input or an unsupported type falls back to defValue. A string always converts.
        return res == null ? defValue : res;
    }

    /**
     * Try to convert raw object to Float value.
     * @param raw object
     * @return Float value, or null if fail
     */
    public static Float toFloat(Object raw) {
        Float result = null;

        if (raw == null) {
            return null;
        }

        try {
            result = parseFloat(raw);
        } catch (NumberFormatException e) {
            Logger.warn(TAG, "Can't convert raw object to Float : " + raw, e);
        }

        return result;
    }

    /**
     * Try to convert raw object to float value.
     * @param raw object
     * @return float value, or 1.0 if fail
     */
    public static float toFloatOrDefault(Object raw) {
        // Null and parse failures both return the fixed 1.0, so the caller cannot tell them apart
        // from a real 1.0.
        if (raw == null) {
            return 1.0F;
        }

        try {
            return parseFloat(raw);
        } catch (NumberFormatException e) {
            Logger.warn(TAG, "Can't convert raw object to float : " + raw + "; use default value: " + 1.0F, e);
        }

        return 1.0F;
    }

    private static float parseFloat(Object raw) throws NumberFormatException {
        float result = 0.0f;

        if (raw == null) {
            throw new NumberFormatException("Object to parse is null");
        } else if (raw instanceof Number) {
            Number r = (Number) raw;
            result = r.floatValue();
        } else if (raw instanceof String) {
            // Float.parseFloat trims whitespace and accepts exponents, so " 1e3 " gives 1000.0.
            result = Float.parseFloat((String) raw);
        } else {
            throw new NumberFormatException("Raw object can't be converted to float: " + raw);
        }

        return result;
    }

    private static long parseLong(Object raw) throws NumberFormatException {
        long result = 0;

        if (raw == null) {
            throw new NumberFormatException("Object to parse is null");
        } else if (raw instanceof Number) {
            Number r = (Number) raw;
            // longValue truncates toward zero, so 2.9 gives 2, while the string "2.9" throws at
            // Long.parseLong.
            result = r.longValue();
        } else if (raw instanceof String) {
            result = Long.parseLong((String) raw);
        } else {
            throw new NumberFormatException("Raw object can't be converted to long: " + raw);
        }

        return result;
    }

    /**
     * Try to convert raw object to Long value.
     * @param raw object
     * @return Long value, or null if fail
     */
    public static Long toLong(Object raw) {
        Long result = null;

        if (raw == null) {
            return null;
        }

        try {
            result = parseLong(raw);
        } catch (NumberFormatException e) {
            Logger.warn(TAG, "Can't convert raw object to Long : " + raw, e);
        }

        return result;
    }

    /**
     * Try to convert raw object to long value.
     * @param raw object
     * @return long value, or defaultValue if fail
     */
    public static long toLong(Object raw, long defaultValue) {
        if (raw == null) {
            return defaultValue;
        }

        long result;
        try {
            result = parseLong(raw);
        } catch (NumberFormatException e) {
            Logger.warn(TAG, "Can't convert raw object to long : " + raw + "; use default value: " + defaultValue, e);
            result = defaultValue;
        }

        return result;
    }

    /**
     * Try to convert raw object to Integer value.
     * @param raw object
     * @return Integer value, or null if fail
     */
    public static Integer toInteger(Object raw) {
        Integer result = null;
        long longValue = 0;

        if (raw == null) {
            return null;
        }

        try {
            longValue = parseLong(raw);
            // Parsing goes through long; a value outside the int range fails like a bad format.
            if (longValue != (int) longValue) {
                throw new NumberFormatException("Value out of int range: " + raw);
            }
            result = (int) longValue;
        } catch (NumberFormatException e) {
            Logger.warn(TAG, "Can't convert raw object to Integer : " + raw, e);
        }

        return result;
    }

    /**
     * Try to convert raw object to int value.
     * @param raw object
     * @return int value, or defaultValue if fail
     */
    public static int toInt(Object raw, int defaultValue) {
        int result;
        long longValue = 0;

        if (raw == null) {
            return defaultValue;
        }

        try {
            longValue = parseLong(raw);
            // Same long-then-int path as toInteger, so out-of-range values fall back to
            // defaultValue.
            if (longValue != (int) longValue) {
                throw new NumberFormatException("Value out of int range: " + raw);
            }
            result = (int) longValue;
        } catch (NumberFormatException e) {
            Logger.warn(TAG, "Can't convert raw object to int : " + raw + "; use default value: " + defaultValue, e);
            result = defaultValue;
        }

        return result;
    }

    public static String toText(Object raw) {
        // Null becomes the empty string; anything else uses its own toString.
        return raw == null? "" : raw.toString();
    }

    public static String toText(Object raw, String defaultValue) {
        return raw == null? defaultValue : raw.toString();
    }

    /**
     * A list is returned as is, not copied. Null and single values come back as immutable lists,
     * so callers must not add to them.
     */
    public static <T> List<T> toList(Object raw) {

        List<T> result;
        if (raw == null) {
            result = Collections.emptyList();
        } else if (raw instanceof List) {
            result = (List<T>) raw;
        } else {
            result = Collections.singletonList((T) raw);
        }

        return result;
    }

    /**
     *  If the source def is a list, returns first item, else returns the source value itself
     * @return first element of source list if def is a list, else def itself
     */
    public static <T> T firstOrValue(Object def) {
        // An empty list makes get(0) throw IndexOutOfBoundsException; there is no fallback. The
        // casts are unchecked, so a wrong T surfaces at the caller.
        return def instanceof List ? ((List<T>)def).get(0) : (T) def;
    }

    public enum FAIL {LOG, SKIP}

    private static <K,V> Map<K,V> readMap(Object raw, FAIL failMessgure) {
        if (raw == null) {
            return null;
        }

        Map<K,V> map = null;
        try {
            // Only the Map type is checked at runtime. Key and value types are not, so a mismatch
            // shows up later at the caller.
            map = (Map<K,V>) raw;
        } catch (ClassCastException e) {
            // SKIP suppresses only the log; null is returned either way.
            if (failMessgure == FAIL.LOG) {
                Logger.warn(TAG, "Can't convert raw object to Map : " + raw, e);
            }
        }
        return map;
    }

    public static <K,V> Map<K,V> asMap(Object raw, FAIL failMessgure) {
        return readMap(raw, failMessgure);
    }

    /** A number as it is, a numeric text parsed; null for anything else. */
    public static Number toNumber(Object raw) {
        if (raw instanceof Number) {
            return (Number) raw;
        }
        try {
            return raw == null ? null : Double.valueOf(raw.toString());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static <K,V> Map<K,V> toMap(Object raw) {
        return readMap(raw, FAIL.LOG);
    }

    public static <K,V> Map<K,V> toMapOrEmpty(Object raw) {
        Map<K,V> result = readMap(raw, FAIL.LOG);
        // The empty fallback is immutable.
        return result==null?Collections.<K,V>emptyMap():result;
    }
}
