/*
 * Keeps a process-wide prefix string and builds strings by putting it in front of parts that
 * decode produces at call time from static keys and tables. getPrefix returns the stored prefix,
 * or a freshly decoded default when none is stored. setPrefix stores a value and turns empty input
 * into null. joinWithPrefix, prefixedPairString and prefixedSingleString each pass decode a set of
 * numbers, intern what it writes into a one-element array, and append it after the prefix. decode
 * resolves helper methods through ReflectionCache by integer key and reads the keys and tables
 * that initKeys sets, so the static initializer has to finish before any decode call.
 */
package o;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

/**
 * Holds a configurable prefix and builds strings by appending encoded parts to it.
 */
public final class PrefixedStrings {

    /**
     * Set by initKeys and passed as the third argument to the reflective builder helper that
     * decode resolves under key 1239935708.
     */
    private static int builderSeed;

    /**
     * Read by decode instead of byteTable in the branches taken when the byte table copy is null;
     * values are XOR-mixed before use.
     */
    private static short[] shortTable;

    /**
     * Passed with lengthSeed to the two-int helper that yields the character count; also mixed
     * into the count on the table-based count paths.
     */
    private static int lengthKey;

    /**
     * Combined with offsetSeed to pick the starting position that decode reads table entries from.
     */
    private static int offsetKey;

    /**
     * Public, so code can assign it directly and skip setPrefix's empty-to-null mapping; getPrefix
     * treats only null as unset, so an empty string written here is returned as is.
     */
    public static String prefix;

    /**
     * When non-null, decode copies it through a per-byte reflective mapping and reads character
     * deltas from it; when null, shortTable is read instead.
     */
    private static byte[] byteTable;

    /**
     * Source of the differences that decodeName subtracts one by one to build reflective method
     * names.
     */
    private static final byte[] nameTable = {};

    /**
     * Only used as nameSeed & 7; 241 & 7 is 1, so that name is built with base 1 and length 0.
     */
    private static final int nameSeed;

    /**
     * flowCounter and flowState are used by decode: each update adds an odd constant to one of
     * them and stores the sum modulo 128 in the other, and the parity of the sum picks some
     * branches.
     */
    private static int flowCounter;

    private static int flowState;

    /**
     * opaqueCounter and opaqueState are updated in the same way by the public methods and
     * decodeDefaultPrefix, and the parity of some sums decides whether getPrefix or
     * decodeDefaultPrefix throws.
     */
    private static int opaqueCounter;

    private static int opaqueState;

    static {
        // The counters are seeded before initKeys so that the first parity checks start from known
        // values.
        nameSeed = 241;
        flowCounter = 0;
        flowState = 1;
        opaqueCounter = 0;
        opaqueState = 1;
        // Must run before the first decode call, because decode reads byteTable, lengthKey,
        // offsetKey and builderSeed.
        initKeys();
        Color.blue(0);
        SystemClock.elapsedRealtimeNanos();
        ViewConfiguration.getGlobalActionKeyTimeout();
        TextUtils.indexOf("", "", 0);
        android.os.Process.myTid();
        // With opaqueState at 1 this leaves opaqueCounter at 28, so the first getPrefix computes
        // 28 + 81 = 109, which is odd, and does not throw.
        int next = opaqueState + 27;
        opaqueCounter = next % 128;
        int parity = next % 2;
    }

    /**
     * Only args is forwarded; the key, its complement and the timestamp do not affect the result.
     */
    public static Object invokeDefaultPrefix(Object[] args, int key, int keyComplement, int timestamp) {
        return decodeDefaultPrefix(args);
    }

    public static String getPrefix() {
        int i = 2 % 2;
        int next = opaqueCounter + 81;
        opaqueState = next % 128;
        // throw null raises NullPointerException, so an even sum ends the call before the prefix
        // is read.
        if (next % 2 == 0) {
            throw null;
        }
        String current = PrefixedStrings.prefix;
        // The decoded default is not stored back into prefix, so every call made while prefix is
        // null decodes it again.
        String result = current == null
                ? (String) invokeDefaultPrefix(new Object[0], -1481048744, 1481048744,
                (int) System.currentTimeMillis()) : current;
        // After the first call, opaqueState is 109 and opaqueCounter becomes (109 + 63) % 128 =
        // 44.
        int after = opaqueState + 63;
        opaqueCounter = after % 128;
        int afterParity = after % 2;
        return result;
    }

    public static void setPrefix(String value) {
        int i = 2 % 2;
        // Null and empty input are both stored as null, which makes getPrefix fall back to the
        // decoded default.
        if (TextUtils.isEmpty(value)) {
            int next = opaqueCounter + 47;
            opaqueState = next % 128;
            int parity = next % 2;
            value = null;
        }
        PrefixedStrings.prefix = value;
        int after = opaqueState + 83;
        opaqueCounter = after % 128;
        int afterParity = after % 2;
    }

    public static String joinWithPrefix(String suffix) {
        int i = 2 % 2;
        // The prefix comes first, then the decoded middle part, then the caller's suffix; a null
        // suffix is appended as the text "null" by StringBuilder.
        java.lang.StringBuilder builder = new java.lang.StringBuilder().append(getPrefix());
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        // The sign of the packed position, reduced to -1, 0 or 1, shifts the constant; the same
        // pattern builds each argument below from a platform query.
        int lengthSeed = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) - 7;
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int builderArg = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) - 1572537160;
        int offsetSeed = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1473816364;
        short shift = (short) (-56 - Color.red(0));
        long cpuTime = android.os.Process.getElapsedCpuTime();
        byte mask = (byte) ((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) - 29);
        Object[] out = new Object[1];
        // decode gets a count seed, a builder argument, an offset seed, and a shift and mask that
        // are mixed into each character.
        decode(lengthSeed, builderArg, offsetSeed, shift, mask, out);
        // intern returns a canonical instance, so repeated calls share one String object for the
        // decoded part.
        String result = builder.append(((String) out[0]).intern()).append(suffix).toString();
        int next = opaqueCounter + 3;
        opaqueState = next % 128;
        int parity = next % 2;
        return result;
    }

    /**
     * Appends two decoded parts after the prefix and no caller text.
     */
    public static String prefixedPairString() {
        int i = 2 % 2;
        java.lang.StringBuilder builder = new java.lang.StringBuilder().append(getPrefix());
        long realtime = SystemClock.elapsedRealtimeNanos();
        int lengthSeed = -1 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1);
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int builderArg = -1572537147 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
        int offsetSeed = ExpandableListView.getPackedPositionChild(0L) + 1473816417;
        short shift = (short) (-15 - TextUtils.lastIndexOf("", '0', 0));
        byte mask = (byte) ((android.os.Process.myPid() >> 22) + 121);
        Object[] out = new Object[1];
        // The first decoded part is appended before the second set of arguments is computed; each
        // decode call builds its own StringBuilder, so the two calls do not share output.
        decode(lengthSeed, builderArg, offsetSeed, shift, mask, out);
        java.lang.StringBuilder withFirst = builder.append(((String) out[0]).intern());
        int secondLengthSeed = -3 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        int secondBuilderArg = -1572537198 - ExpandableListView.getPackedPositionType(0L);
        int secondOffsetSeed = Color.alpha(0) + 1473816434;
        short secondShift = (short) (25 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
        byte secondMask = (byte) (View.MeasureSpec.getMode(0) + 67);
        Object[] secondOut = new Object[1];
        decode(secondLengthSeed, secondBuilderArg, secondOffsetSeed, secondShift, secondMask, secondOut);
        String result = withFirst.append(((String) secondOut[0]).intern()).toString();
        int next = opaqueCounter + 63;
        opaqueState = next % 128;
        int parity = next % 2;
        return result;
    }

    /**
     * Appends one decoded part after the prefix.
     */
    public static String prefixedSingleString() {
        int i = 2 % 2;
        java.lang.StringBuilder builder = new java.lang.StringBuilder().append(getPrefix());
        int lengthSeed = TextUtils.indexOf("", "") - 10;
        int builderArg = -1572537156 - ExpandableListView.getPackedPositionGroup(0L);
        long cpuTime = android.os.Process.getElapsedCpuTime();
        int offsetSeed = 1473816407 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1);
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        short shift = (short) ((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 5);
        byte mask = (byte) (TextUtils.lastIndexOf("", '0') + 14);
        Object[] out = new Object[1];
        decode(lengthSeed, builderArg, offsetSeed, shift, mask, out);
        String result = builder.append(((String) out[0]).intern()).toString();
        int next = opaqueState + 53;
        opaqueCounter = next % 128;
        int parity = next % 2;
        return result;
    }

    // Decodes an encoded string into out[0], resolving helper methods by reflection.
    private static void decode(int lengthSeed, int builderArg, int offsetSeed, short shift, byte mask, Object[] out) {
        try {
            int i = 2 % 2;
            // Carries the running index, the position in the output, and the previous and current
            // characters between decode and the builder helper.
            DecodeState state = new DecodeState();
            java.lang.StringBuilder builder = new java.lang.StringBuilder();
            int key = lengthKey;
            Throwable failure;
            // Any exception thrown by a reflective lookup or call leaves this block through break
            // decoding with failure set, and is rethrown after the block.
            decoding: {
                int count;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = lengthSeed;
                    // The method is resolved once, stored under 1487486471 and reused; the three
                    // lookups under this key share one cache slot, so whichever runs first fills
                    // it for the others.
                    Object method = ReflectionCache.methodCache.get(1487486471);
                    if (method == null) {
                        char c = (char) (android.os.Process.getGidForName("") + 1);
                        float length = PointF.length(0.0F, 0.0F);
                        Class type = (Class) ReflectionCache.loadClass(c,
                                (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 4,
                                TextUtils.getOffsetBefore("", 0) + 1707);
                        byte base = (byte) 5;
                        byte size = (byte) (base - 5);
                        Object[] name = new Object[1];
                        decodeName(base, size, (byte) size, name);
                        method = type.getMethod((String) name[0], int.class, int.class);
                        ReflectionCache.methodCache.put(1487486471, method);
                    }
                    // The count of characters to produce comes from the helper applied to
                    // lengthSeed and lengthKey.
                    count = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decoding;
                }
                int flag;
                // A count of -1 is the signal to derive the count from the tables, and flag
                // records that choice for the index calculation below.
                if (count == -1) {
                    int next = flowState + 25;
                    flowCounter = next % 128;
                    int parity = next % 2;
                    flag = 1;
                } else {
                    flag = 0;
                }
                if (flag != 0) {
                    int next = flowCounter + 63;
                    flowState = next % 128;
                    int parity = next % 2;
                    // The table is copied byte by byte through a helper resolved under -619199657;
                    // the copy stays local and the field keeps its values.
                    byte[] table = PrefixedStrings.byteTable;
                    if (table != null) {
                        int length = table.length;
                        byte[] copy = new byte[length];
                        for (int index = 0; index < length; index++) {
                            byte value = table[index];
                            byte mapped;
                            try {
                                Object[] args = {(int) value};
                                Object method = ReflectionCache.methodCache.get(-619199657);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass((char) (17109
                                            - (android.os.Process.myTid() >> 22)), KeyEvent.getDeadChar(0, 0) + 4,
                                            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 994);
                                    byte base = (byte) 0;
                                    byte size = (byte) base;
                                    Object[] name = new Object[1];
                                    decodeName(base, size, (byte) size, name);
                                    method = type.getMethod((String) name[0], int.class);
                                    ReflectionCache.methodCache.put(-619199657, method);
                                }
                                mapped = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                            copy[index] = mapped;
                        }
                        table = copy;
                    }
                    // A non-null copy means the count is read from byteTable; otherwise it is read
                    // from shortTable.
                    if (table != null) {
                        int step = flowState + 113;
                        flowCounter = step % 128;
                        int raw;
                        // The parity of flowState + 113 picks how the table byte is combined with
                        // lengthKey.
                        if (step % 2 != 0) {
                            byte[] source = PrefixedStrings.byteTable;
                            int offset = PrefixedStrings.offsetKey;
                            int position;
                            try {
                                Object[] args = new Object[2];
                                args[1] = offset;
                                args[0] = offsetSeed;
                                Object method = ReflectionCache.methodCache.get(1487486471);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass((char) ExpandableListView.getPackedPositionType(0L),
                                            (ViewConfiguration.getTouchSlop() >> 8) + 4,
                                            TextUtils.indexOf("", "", 0, 0) + 1707);
                                    byte base = (byte) 5;
                                    byte size = (byte) (base - 5);
                                    Object[] name = new Object[1];
                                    decodeName(base, size, (byte) size, name);
                                    method = type.getMethod((String) name[0], int.class, int.class);
                                    ReflectionCache.methodCache.put(1487486471, method);
                                }
                                // The helper maps offsetSeed and offsetKey to the index of the
                                // byteTable entry that holds the count.
                                position = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                            raw = (byte) (int) (source[position] & 0x467ce2c5c851298aL)
                                    >> (int) (lengthKey * 5079183818864273802L);
                        } else {
                            byte[] source = PrefixedStrings.byteTable;
                            int offset = PrefixedStrings.offsetKey;
                            int position;
                            try {
                                Object[] args = new Object[2];
                                args[1] = offset;
                                args[0] = offsetSeed;
                                Object method = ReflectionCache.methodCache.get(1487486471);
                                if (method == null) {
                                    float length = PointF.length(0.0F, 0.0F);
                                    Class type = (Class) ReflectionCache.loadClass((char) (length
                                            > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                            (ViewConfiguration.getEdgeSlop() >> 16) + 4,
                                            KeyEvent.getDeadChar(0, 0) + 1707);
                                    byte base = (byte) 5;
                                    byte size = (byte) (base - 5);
                                    Object[] name = new Object[1];
                                    decodeName(base, size, (byte) size, name);
                                    method = type.getMethod((String) name[0], int.class, int.class);
                                    ReflectionCache.methodCache.put(1487486471, method);
                                }
                                position = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                            raw = (byte) (int) (source[position] ^ 0x467ce2c5c851298aL)
                                    + (int) (lengthKey ^ 0x467ce2c5c851298aL);
                        }
                        // Narrowing to byte limits the table-derived count to -128..127.
                        count = (byte) raw;
                    } else {
                        count = (short) ((short) (int) (shortTable[offsetSeed
                                + (int) (PrefixedStrings.offsetKey ^ 0x467ce2c5c851298aL)] ^ 0x467ce2c5c851298aL)
                                + (int) (lengthKey ^ 0x467ce2c5c851298aL));
                    }
                }
                // A count of zero or less skips every append, so out[0] gets an empty string.
                if (count > 0) {
                    // The start index depends on the seed, the count and offsetKey, plus one more
                    // when the count came from the tables.
                    state.index = offsetSeed + count - 2
                            + (int) (PrefixedStrings.offsetKey ^ 0x467ce2c5c851298aL) + flag;
                    int seed = builderSeed;
                    Object appended;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = seed;
                        args[1] = builderArg;
                        args[0] = state;
                        // The builder helper receives the state, builderArg, builderSeed and the
                        // builder; its return value is cast to StringBuilder, and state.current is
                        // appended to it.
                        Object method = ReflectionCache.methodCache.get(1239935708);
                        if (method == null) {
                            char c = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                            int classArg = KeyEvent.normalizeMetaState(0) + 4;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class type = (Class) ReflectionCache.loadClass(c, classArg,
                                    1461 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                            byte base = (byte) (nameSeed & 7);
                            byte size = (byte) (base - 1);
                            Object[] name = new Object[1];
                            decodeName(base, size, (byte) size, name);
                            method = type.getMethod((String) name[0], Object.class, int.class, int.class, Object.class);
                            ReflectionCache.methodCache.put(1239935708, method);
                        }
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break decoding;
                    }
                    ((java.lang.StringBuilder) appended).append(state.current);
                    // Each later character is computed from the previous one, so the output is a
                    // chain of deltas that starts from this character.
                    state.previous = state.current;
                    byte[] table = PrefixedStrings.byteTable;
                    if (table != null) {
                        int length = table.length;
                        byte[] copy = new byte[length];
                        int index = 0;
                        while (index < length) {
                            int next = flowCounter + 91;
                            flowState = next % 128;
                            if (next % 2 == 0) {
                                copy[index] = (byte) (int) (table[index] * 5079183818864273802L);
                                index--;
                                continue;
                            }
                            copy[index] = (byte) (int) (table[index] ^ 0x467ce2c5c851298aL);
                            index++;
                        }
                        table = copy;
                    }
                    // useTable records whether the mapped copy was non-null and picks byteTable or
                    // shortTable for every character in the loop below.
                    int useTable;
                    if (table != null) {
                        int next = flowState + 95;
                        flowCounter = next % 128;
                        int parity = next % 2;
                        useTable = 1;
                    } else {
                        int next = flowState + 93;
                        flowCounter = next % 128;
                        int parity = next % 2;
                        useTable = 0;
                    }
                    // Position starts at 1 because one character has already been appended; a
                    // count of 4 appends three more, at positions 1, 2 and 3, for four in total.
                    state.position = 1;
                    while (state.position < count) {
                        if (useTable != 0) {
                            int next = flowCounter + 115;
                            flowState = next % 128;
                            char c;
                            if (next % 2 == 0) {
                                byte value = (byte) (int) (PrefixedStrings.byteTable[state.index = state.index]
                                        & 0x467ce2c5c851298aL);
                                c = (char) (state.previous << ((byte) (value * shift) | mask));
                            } else {
                                // The index is decremented after each read, so the table is read
                                // backwards from the start index.
                                byte value = (byte) (int) (PrefixedStrings.byteTable[state.index--]
                                        ^ 0x467ce2c5c851298aL);
                                // Each character is the previous one plus the table value after
                                // shift is added and mask is XORed in; char arithmetic wraps
                                // modulo 65536.
                                c = (char) (state.previous + ((byte) (value + shift) ^ mask));
                            }
                            state.current = c;
                        } else {
                            // The 16-bit path uses the same delta rule, reading shortTable
                            // backwards.
                            short value = (short) (int) (shortTable[state.index--]
                                    ^ 0x467ce2c5c851298aL);
                            state.current = (char) (state.previous
                                    + ((short) (value + shift) ^ mask));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.position++;
                    }
                }
                // The result is taken from the local builder, not from the object the helper
                // returned.
                out[0] = builder.toString();
                return;
            }
            // Reflective calls wrap the exceptions their targets throw, so the cause is rethrown
            // when present, which lets callers see the original exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, leaves decode without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The args array is ignored; the result depends only on the fixed arguments built below and on
     * the shared keys.
     */
    private static Object decodeDefaultPrefix(Object[] args) {
        int i = 2 % 2;
        int next = opaqueState + 105;
        opaqueCounter = next % 128;
        int parity = next % 2;
        int lengthSeed = 9 - (ViewConfiguration.getLongPressTimeout() >> 16);
        int builderArg = -1572537157 + TextUtils.getTrimmedLength("");
        int offsetSeed = 1473816377 + TextUtils.getCapsMode("", 0, 0);
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        short shift = (short) (-88 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
        byte mask = (byte) ((android.os.Process.myPid() >> 22) - 27);
        Object[] out = new Object[1];
        decode(lengthSeed, builderArg, offsetSeed, shift, mask, out);
        String decoded = ((String) out[0]).intern();
        int after = opaqueState + 71;
        opaqueCounter = after % 128;
        // An odd opaqueState + 71 makes the call throw NullPointerException after decoding has
        // finished, so the decoded value is discarded.
        if (after % 2 != 0) {
            throw null;
        }
        return decoded;
    }

    /**
     * Package-private and not idempotent in effect: calling it again resets byteTable and the keys
     * to these initial values.
     */
    static void initKeys() {
        offsetKey = 1618375006;
        byteTable = new byte[]{};
        lengthKey = -934205025;
        builderSeed = -1779815897;
    }

    /**
     * Always decodes the default, whatever value prefix currently holds.
     */
    private static String defaultPrefix() {
        return (String) invokeDefaultPrefix(new Object[0], -1481048744, 1481048744,
                (int) System.currentTimeMillis());
    }

    // Builds a reflective method name from nameTable into out[0].
    private static void decodeName(byte base, short length, short start, Object[] out) {
        // Builds length * 3 + 1 bytes, so a length of 2 gives 7 bytes; the first byte is 121 -
        // base, and each later byte subtracts the next table entry from the running value.
        byte[] table = nameTable;
        // Reading starts at 4 - start * 2, so a larger start moves the read position back by two
        // entries per unit.
        int index = 4 - start * 2;
        int value = 121 - base;
        int size = length * 3 + 1;
        byte[] chars = new byte[size];
        int position;
        // Without a table, the running value is negated and offset by the size, and the read index
        // moves up by one.
        if (table == null) {
            value = -value + size;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int nextPosition = position + 1;
            chars[position] = (byte) value;
            if (nextPosition == size) {
                // The hibyte constructor with 0 turns each byte into the char with the same
                // unsigned value from 0 to 255.
                out[0] = new String(chars, 0);
                return;
            }
            value = -table[index] + value;
            index++;
            position = nextPosition;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast does nothing at run time, so the original throwable is
        // thrown unchanged; callers write throw sneakyThrow(x) so that the method body still ends
        // in a throw.
        throw (T) thrown;
    }
}
