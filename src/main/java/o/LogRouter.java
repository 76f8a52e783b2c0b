/*
 * Static logging facade that forwards tagged messages to SharingCommand.forTag(tag) at verbose,
 * debug, warn or error level. It also owns one SharingCommand.LogHandler, which handleFlag adds to
 * or removes from SharingCommand's handlers. loadPreference reads that on/off switch from the
 * default SharedPreferences. Debug logging and the switch both go through dispatch, whose key pair
 * picks the target. Preference keys and reflective method names are built at run time by
 * decodeString and decodeKeyBytes.
 */
package o;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public class LogRouter {
    private static final int keyLength = 214;
    /**
     * The counters stateA to stateD are rewritten modulo 128 as methods run, and their parity
     * picks between branches in loadPreference, handleFlag and decodeString.
     */
    private static int stateA;
    private static int stateB;
    private static int stateC;
    private static int stateD;
    /**
     * Set once by initXorMask in the static initializer. decodeString combines it with a second
     * constant to mask each value it reads.
     */
    private static long xorMask;
    /**
     * Empty but not null, so decodeKeyBytes takes its non-null branch. It is never indexed while
     * callers ask for one-byte results.
     */
    private static final byte[] keyBytes = new byte[0];
    /**
     * The single handler instance that handleFlag adds or removes. The contains check depends on
     * it being the same object each time.
     */
    private static SharingCommand.LogHandler sharingHandler;
    /**
     * Holds the last value passed to handleFlag. It is false until set, and that is the value the
     * static initializer passes.
     */
    private static boolean lastFlag;

    public static void loadPreference() {
        int i = 2 % 2;
        int i1 = stateD + 99;
        stateC = i1 % 128;
        int i2 = i1 % 2;
        Object[] args = new Object[1];
        // The preference key is built at run time by decodeString. A missing preference reads as
        // false.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(ContextHolder.appContext.getApplicationContext());
        int seed = Color.red(0) + 57191;
        char[] chars = {};
        Object[] keyOut = new Object[1];
        decodeString(seed, chars, keyOut);
        args[0] = defaultSharedPreferences.getBoolean(((String) keyOut[0]).intern(), false);
        // This key pair sums to 1, so dispatch calls handleFlag with the stored boolean, which
        // adds or removes the shared handler.
        dispatch(args, 777385588, -777385587, (int) System.currentTimeMillis());
        int i4 = stateD + 29;
        stateC = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 27 / 0;
        }
    }

    static void initXorMask() {
        xorMask = 7793008630009997814L;
    }

    public static void logDebugWithException(String str, String str2, Exception exc) {
        // Every logging method locks LogRouter.class, so calls made through this class are
        // serialized. SharingCommand takes the throwable before the message.
        synchronized (LogRouter.class) {
            SharingCommand.forTag(str).d(exc, str2);
        }
    }

    public static void logWarn(String str, String str2) {
        synchronized (LogRouter.class) {
            SharingCommand.forTag(str).w(str2);
        }
    }

    public static void logWarnWithException(String str, String str2, Exception exc) {
        synchronized (LogRouter.class) {
            SharingCommand.forTag(str).w(exc, str2);
        }
    }

    public static void logWarnWithThrowable(String str, String str2, Throwable th) {
        synchronized (LogRouter.class) {
            SharingCommand.forTag(str).w(th, str2);
        }
    }

    public static void logError(String str, String str2) {
        synchronized (LogRouter.class) {
            SharingCommand.forTag(str).e(str2);
        }
    }

    public static void logErrorWithException(String str, String str2, Exception exc) {
        synchronized (LogRouter.class) {
            SharingCommand.forTag(str).e(exc, str2);
        }
    }

    public static void logErrorWithThrowable(String str, String str2, Throwable th) {
        synchronized (LogRouter.class) {
            SharingCommand.forTag(str).e(th, str2);
        }
    }

    static {
        // Order matters. xorMask must be set before any decodeString call, and sharingHandler must
        // exist before dispatch reaches handleFlag, which calls contains with it.
        stateA = 0;
        stateB = 1;
        stateC = 0;
        stateD = 1;
        initXorMask();
        sharingHandler = new SharingCommand.LogHandler();
        // lastFlag is still false here, so handleFlag removes the handler if SharingCommand
        // already holds it and otherwise does nothing.
        dispatch(new Object[]{lastFlag}, 777385588, -777385587, (int) System.currentTimeMillis());
        int i = stateD + 101;
        stateC = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    // Mixed boolean/arithmetic on the key pair selects the target: debug logging or the flag handler.
    public static Object dispatch(Object[] args, int key, int key1, int salt) {
        // Checked bit by bit over all eight combinations of key, key1 and salt, the sum below
        // reduces to key + key1 in wrapping int arithmetic, so salt never changes the result.
        // Pairs summing to 1 reach handleFlag: 777385588 + (-777385587) = 1, used by
        // loadPreference, setFlag and the static block. Any other sum reaches logDebugFromArray,
        // such as 1475219910 + (-1475219910) = 0 from sendEvent.
        int notKey1 = ~key1;
        int mixed = notKey1 | ~salt;
        int keyUnion = key1 | key;
        int rest = ~(salt | keyUnion);
        return key * 253 + key1 * 253 + (~(~key | notKey1) | ~mixed | rest) * -252 + keyUnion * -252
                + (~(key | mixed) | rest) * 252 != 1
                ? logDebugFromArray(args) : handleFlag(args);
    }

    private static void setFlag(Boolean bool) {
        // This uses the same key pair as loadPreference, so it reaches handleFlag, which unboxes
        // bool.
        dispatch(new Object[]{bool}, 777385588, -777385587, (int) System.currentTimeMillis());
    }

    private static Object logDebugFromArray(Object[] objArr) {
        // args[0] is the tag and args[1] the message, and other types fail with
        // ClassCastException. The null return only fits dispatch's Object result.
        String str = (String) objArr[0];
        String str2 = (String) objArr[1];
        synchronized (LogRouter.class) {
            SharingCommand.forTag(str).d(str2);
        }
        return null;
    }

    /**
     * Despite the name, this key pair sums to 0, so the call only logs str2 at debug level under
     * tag str through logDebugFromArray.
     */
    public static void sendEvent(String str, String str2) {
        dispatch(new Object[]{str, str2}, 1475219910, -1475219910, (int) System.currentTimeMillis());
    }

    public static void logVerbose(String str, String str2) {
        synchronized (LogRouter.class) {
            SharingCommand.forTag(str).v(str2);
        }
    }

    // Adds or removes the shared log handler according to the given flag.
    private static Object handleFlag(Object[] objArr) {
        Boolean bool = (Boolean) objArr[0];
        int i = 2 % 2;
        int i1 = stateC + 65;
        stateD = i1 % 128;
        int i2 = i1 % 2;
        // Unboxing throws NullPointerException for a null flag. The contains check keeps the
        // handler from being added twice or removed when it is absent.
        lastFlag = bool.booleanValue();
        boolean contains = SharingCommand.handlers().contains(sharingHandler);
        if (bool) {
            if (!contains) {
                SharingCommand.addHandler(sharingHandler);
                return null;
            }
        } else if (contains) {
            int i3 = stateC + 3;
            stateD = i3 % 128;
            if (i3 % 2 == 0) {
                SharingCommand.removeHandler(sharingHandler);
                throw null;
            }
            SharingCommand.removeHandler(sharingHandler);
        }
        return null;
    }

    // Decodes an encoded string through reflectively resolved helper methods.
    private static void decodeString(int seed, char[] chars, Object[] out) {
        try {
            int i = 2 % 2;
            // state carries the seed and the current index between this method and the helpers it
            // invokes. Neither loop increments index itself, so each loop ends only when an
            // invoked helper moves state.index past the last char.
            DecodeState state = new DecodeState();
            state.seed = seed;
            int length = chars.length;
            long[] values = new long[length];
            state.index = 0;
            int i1 = stateA + 87;
            stateB = i1 % 128;
            int i2 = i1 % 2;
            while (state.index < chars.length) {
                int index = state.index;
                char c = chars[state.index];
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) c;
                    // Resolved Method objects are cached in ReflectionCache.methods under fixed
                    // int keys, so class loading and lookup run only on first use.
                    Object method = ReflectionCache.methods.get(-1960345324);
                    if (method == null) {
                        char classSeed = (char) (10089 - ImageFormat.getBitsPerPixel(0));
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Class cls = (Class) ReflectionCache.loadClass(classSeed,
                                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 3,
                                1528 - View.getDefaultSize(0, 0));
                        byte b = (byte) 0;
                        byte b1 = (byte) (b + 1);
                        Object[] nameOut = new Object[1];
                        decodeKeyBytes(b, b1, (byte) (b1 - 1), nameOut);
                        method = cls.getMethod((String) nameOut[0], int.class, Object.class, Object.class);
                        ReflectionCache.methods.put(-1960345324, method);
                    }
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException, so
                    // rethrowing getCause passes on the helper's own exception.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                values[index] = longValue ^ (xorMask ^ 0xf45052b8d9f3942bL);
                try {
                    Object[] args = {state, state};
                    Object method = ReflectionCache.methods.get(388488877);
                    if (method == null) {
                        Class cls = (Class) ReflectionCache.loadClass((char) (37135
                                - TextUtils.indexOf("", '0')), 28 - TextUtils.indexOf("", '0', 0),
                                1464 - View.resolveSize(0, 0));
                        byte b = (byte) 0;
                        byte b1 = (byte) b;
                        Object[] nameOut = new Object[1];
                        decodeKeyBytes(b, b1, (byte) b1, nameOut);
                        method = cls.getMethod((String) nameOut[0], Object.class, Object.class);
                        ReflectionCache.methods.put(388488877, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // In the second pass, each stored long is narrowed through int to char, which keeps
            // only its low 16 bits.
            char[] decoded = new char[length];
            state.index = 0;
            while (state.index < chars.length) {
                int i3 = stateB + 49;
                stateA = i3 % 128;
                Throwable e;
                failure: {
                    if (i3 % 2 != 0) {
                        decoded[state.index] = (char) (int) values[state.index];
                        try {
                            Object[] args = {state, state};
                            Object method = ReflectionCache.methods.get(388488877);
                            if (method == null) {
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                Class cls = (Class) ReflectionCache.loadClass((char) ((packedPositionForChild
                                        < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 37137),
                                        28 - ExpandableListView.getPackedPositionChild(0L),
                                        KeyEvent.keyCodeFromString("") + 1464);
                                byte b = (byte) 0;
                                byte b1 = (byte) b;
                                Object[] nameOut = new Object[1];
                                decodeKeyBytes(b, b1, (byte) b1, nameOut);
                                method = cls.getMethod((String) nameOut[0], Object.class, Object.class);
                                ReflectionCache.methods.put(388488877, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            e = e1;
                            break failure;
                        }
                        throw null;
                    }
                    decoded[state.index] = (char) (int) values[state.index];
                    try {
                        Object[] args = {state, state};
                        Object method = ReflectionCache.methods.get(388488877);
                        if (method == null) {
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            Class cls = (Class) ReflectionCache.loadClass((char) ((packedPositionForGroup
                                    < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 37136),
                                    29 - TextUtils.getOffsetAfter("", 0), (android.os.Process.myPid() >> 22) + 1464);
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            Object[] nameOut = new Object[1];
                            decodeKeyBytes(b, b1, (byte) b1, nameOut);
                            method = cls.getMethod((String) nameOut[0], Object.class, Object.class);
                            ReflectionCache.methods.put(388488877, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e1) {
                        e = e1;
                    }
                }
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            out[0] = new String(decoded);
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves through rethrow unchanged, so this method
            // needs no throws clause.
            throw rethrow(thrown);
        }
    }

    // Builds a short name from the key bytes, used for reflective method lookup.
    private static void decodeKeyBytes(int offsetSeed, int valueSeed, byte lengthSeed, Object[] out) {
        // Every caller passes lengthSeed 0, so result has 1 - 0 = 1 byte and last is 0. The loop
        // stores one byte derived from valueSeed and returns on its first pass, before it reads
        // source. new String(result, 0) uses the high-byte constructor, so each byte becomes one
        // char whose upper 8 bits are zero.
        int position = 3 - offsetSeed * 3;
        int current = 111 - valueSeed;
        byte[] source = keyBytes;
        int doubled = lengthSeed * 2;
        byte[] result = new byte[1 - doubled];
        int last = 0 - doubled;
        int index;
        if (source == null) {
            index = 0;
            current = -position + last;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            result[index] = (byte) current;
            if (index == last) {
                out[0] = new String(result, 0);
                return;
            }
            byte next = source[position];
            index++;
            current = -next + current;
        }
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so any Throwable is thrown as is. The RuntimeException
        // return type lets callers write throw rethrow(...) as a statement the compiler accepts.
        throw (T) thrown;
    }
}
