/*
 * Builds strings from a table of char pairs that are transformed in place, combining them with a
 * cached prefix and a caller's text. The static block sets the round keys through initKeys before
 * any decoding can run. decodeChars runs each pair through 16 rounds whose per-round step is a
 * reflected static method. That method is looked up once and kept in ReflectionCache.methods under
 * an integer id, and its name is built by decodeBytes from encodedBytes. prefix, quoteWithPrefix
 * and quoteWithSuffix decode their fixed parts on every call. Each call also updates the shared
 * counters modulo 128.
 */
package o;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public final class StringTable {
    /**
     * Keys and masks stay zero until initKeys runs in the static block, and decodeChars reads all
     * four in every round.
     */
    private static char keyA = 0;
    private static char maskA = 0;
    private static char keyB = 0;
    private static char maskB = 0;
    /**
     * The counters are stepped by the other methods after each call and always reduced modulo 128.
     */
    private static int counterA = 0;
    private static int counterB = 1;
    private static int stateA = 0;
    private static int stateB = 1;
    private static final int byteLimit = 177;
    /**
     * A table of byte deltas that decodeBytes walks to rebuild a method name.
     */
    private static final byte[] encodedBytes;

    static {
        encodedBytes = new byte[0];
        // This must run before any decode, or the rounds would mix in zero keys.
        initKeys();
        ViewConfiguration.getMaximumDrawingCacheSize();
        int i = stateB + 45;
        stateA = i % 128;
        int i2 = i % 2;
    }

    public StringTable() {
    }

    /**
     * Returns PrefixHolder.prefix when it is set. Otherwise it decodes and interns a fresh string
     * without storing it back, so every call decodes again while the holder is null.
     */
    private static String prefix() {
        int i = 2 % 2;
        String s;
        if (PrefixHolder.prefix == null) {
            Object[] objArr = new Object[1];
            // Color.blue(0) is the low byte of 0, so the requested length is 30.
            decodeChars(30 - Color.blue(0), new char[]{}, objArr);
            s = ((String) objArr[0]).intern();
        } else {
            s = PrefixHolder.prefix;
            int i1 = stateA + 1;
            stateB = i1 % 128;
            int i2 = i1 % 2;
        }
        int i3 = stateB + 85;
        stateA = i3 % 128;
        if (i3 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return s;
    }

    public static String quoteWithPrefix(String str) {
        int i = 2 % 2;
        // Result is prefix, a decoded separator, str, then a decoded trailer, each decoded part
        // interned.
        java.lang.StringBuilder builder = new java.lang.StringBuilder().append(prefix());
        Object[] objArr = new Object[1];
        decodeChars((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 20, new char[]{}, objArr);
        java.lang.StringBuilder builder2 = builder.append(((String) objArr[0]).intern()).append(str);
        Object[] objArr2 = new Object[1];
        decodeChars((ViewConfiguration.getTapTimeout() >> 16) + 17, new char[]{}, objArr2);
        String sb = builder2.append(((String) objArr2[0]).intern()).toString();
        int i4 = stateB + 113;
        stateA = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 4 / 0;
        }
        return sb;
    }

    public static String quoteWithSuffix(String str) {
        int i = 2 % 2;
        java.lang.StringBuilder builder = new java.lang.StringBuilder().append(prefix());
        Object[] objArr = new Object[1];
        // getPackedPositionType(0L) gives the group type 0, so this separator length is 20.
        decodeChars(ExpandableListView.getPackedPositionType(0L) + 20, new char[]{}, objArr);
        java.lang.StringBuilder builder2 = builder.append(((String) objArr[0]).intern()).append(str);
        Object[] objArr2 = new Object[1];
        decodeChars(5 - (KeyEvent.getMaxKeyCode() >> 16), new char[]{}, objArr2);
        String sb = builder2.append(((String) objArr2[0]).intern()).toString();
        int i4 = stateA + 81;
        stateB = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 74 / 0;
        }
        return sb;
    }

    // Runs each pair of chars through 16 rounds of reflected calls and stores
    // the first i decoded chars as a String in objArr[0].
    private static void decodeChars(int i, char[] cArr, Object[] objArr) {
        try {
            int i1 = 2 % 2;
            // The cursor's position is the only loop index, shared between this method and the
            // reflected step at the end of each pair.
            CharCursor cursor = new CharCursor();
            char[] cArr2 = new char[cArr.length];
            cursor.position = 0;
            char[] cArr3 = new char[2];
            // Two chars are read per pass, so cArr must have even length or the second read goes
            // past its end.
            while (cursor.position < cArr.length) {
                cArr3[0] = cArr[cursor.position];
                cArr3[1] = cArr[cursor.position + 1];
                // The round sum starts at 58224 and drops by 40503 after each of the 16 rounds as
                // a plain int.
                int c = 58224;
                int i5 = 0;
                try {
                    while (i5 < 16) {
                        char c2 = cArr3[1];
                        char c4 = cArr3[0];
                        // Since + binds tighter than ^, this is (c4 + c) ^ ((c4 << 4) + k), where
                        // k is the low 16 bits of keyA xor the long constant.
                        int mixed = c4 + c ^ (c4 << 4) + (char) (int) (keyA ^ 0x8be117b43ab2dcb2L);
                        int shifted = c4 >>> 5;
                        char mask = maskA;
                        Object[] args = new Object[4];
                        args[3] = (int) mask;
                        args[2] = shifted;
                        args[1] = mixed;
                        args[0] = (int) c2;
                        // On a cache miss, the class is loaded and the method resolved with four
                        // int parameters, then stored so later rounds and pairs skip the lookup.
                        Object call = ReflectionCache.methods.get(-1352126195);
                        if (call == null) {
                            char c5 = (char) (ViewConfiguration.getTouchSlop() >> 8);
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class cls = (Class) ReflectionCache.loadClass(c5,
                                    15 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                                    Drawable.resolveOpacity(0, 0) + 1414);
                            byte zero = (byte) 0;
                            Object[] objArr2 = new Object[1];
                            decodeBytes(zero, zero, zero, objArr2);
                            call = cls.getMethod((String) objArr2[0], int.class, int.class, int.class, int.class);
                            ReflectionCache.methods.put(-1352126195, call);
                        }
                        // The first half-round replaces the right char. The second half then uses
                        // that new value, keyB and maskB to replace the left char.
                        char charValue = (Character) ((Method) call).invoke(null, args);
                        cArr3[1] = charValue;
                        char c6 = cArr3[0];
                        int mixed2 = charValue + c ^ (charValue << 4) + (char) (int) (keyB ^ 0x8be117b43ab2dcb2L);
                        int shifted2 = charValue >>> 5;
                        char mask2 = maskB;
                        Object[] args2 = new Object[4];
                        args2[3] = (int) mask2;
                        args2[2] = shifted2;
                        args2[1] = mixed2;
                        args2[0] = (int) c6;
                        Object call2 = ReflectionCache.methods.get(-1352126195);
                        if (call2 == null) {
                            Class cls2 = (Class) ReflectionCache.loadClass(
                                    (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    16 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                    Color.blue(0) + 1414);
                            byte zero = (byte) 0;
                            Object[] objArr3 = new Object[1];
                            decodeBytes(zero, zero, zero, objArr3);
                            call2 = cls2.getMethod((String) objArr3[0], int.class, int.class, int.class, int.class);
                            ReflectionCache.methods.put(-1352126195, call2);
                        }
                        cArr3[0] = (Character) ((Method) call2).invoke(null, args2);
                        c -= 40503;
                        i5++;
                        int i6 = counterA + 67;
                        counterB = i6 % 128;
                        int i7 = i6 % 2;
                    }
                    // The pair is written back at the same index only after all 16 rounds.
                    cArr2[cursor.position] = cArr3[0];
                    cArr2[cursor.position + 1] = cArr3[1];
                    Object call3 = ReflectionCache.methods.get(1377839202);
                    if (call3 == null) {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        long zoomControlsTimeout2 = ViewConfiguration.getZoomControlsTimeout();
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                        Class cls3 = (Class) ReflectionCache.loadClass(
                                (char) (27756 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                (zoomControlsTimeout2 < 0L ? -1 : zoomControlsTimeout2 == 0L ? 0 : 1) + 28,
                                (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1) + 110);
                        call3 = cls3.getMethod("", Object.class, Object.class);
                        ReflectionCache.methods.put(1377839202, call3);
                    }
                    ((Method) call3).invoke(null, cursor, cursor);
                } catch (Throwable th) {
                    // Reflective calls wrap the real exception, so its cause is rethrown when
                    // present, and the wrapper itself otherwise.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            // Only the first i chars are kept, so i must not exceed cArr.length.
            String str = new String(cArr2, 0, i);
            int i8 = counterB + 97;
            counterA = i8 % 128;
            int i9 = i8 % 2;
            objArr[0] = str;
        } catch (Throwable th) {
            // rethrow lets checked exceptions pass out of this method without a throws clause.
            throw rethrow(th);
        }
    }

    /**
     * Calling this again only resets the same four values.
     */
    static void initKeys() {
        maskA = '\u3b9f';
        keyB = '\ud1e0';
        keyA = '\ub1f6';
        maskB = '\u385c';
    }

    /**
     * The output length is 1 - 2b. Each later byte is the running value minus the next table byte,
     * read from a start index offset by s.
     */
    private static void decodeBytes(short s, short s2, byte b, Object[] objArr) {
        byte[] bArr = encodedBytes;
        int i = 122 - (s2 * 4);
        int i2 = 3 - (s * 3);
        int i3 = b * 2;
        byte[] bArr2 = new byte[1 - i3];
        int i4 = 0 - i3;
        if (bArr == null) {
            // Without a table, the start value becomes i2 + i3 instead of the s2-based one.
            i = i2 + (-i4);
        }
        int i5 = 0;
        while (true) {
            bArr2[i5] = (byte) i;
            i2++;
            if (i5 == i4) {
                // This constructor makes each char from one byte with a zero high byte.
                objArr[0] = new String(bArr2, 0);
                return;
            } else {
                i5++;
                i = (-bArr[i2]) + i;
            }
        }
    }

    // Throws any Throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets callers write throw rethrow(th), and no RuntimeException is
        // ever returned.
        throw (T) thrown;
    }
}
