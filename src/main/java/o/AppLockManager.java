/*
 * Shows the app-lock dialog on a FragmentManager and keeps its state in one shared instance.
 * Static flags record whether the set-lock screen was shown and then dismissed, and a one-shot
 * listener is told when it is dismissed. Lock properties arrive asynchronously: ensureProperties
 * registers a repository callback, which stores them through dispatch, and getLockProperties
 * throws until that has happened. A reset flow checks a stored reset code against the current
 * account and an intent token, clears it, and swaps the lock UI for a fresh set-lock fragment.
 * dispatch routes three operations by an integer it computes from its arguments.
 */
package o;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prirero.android.R;
import com.prirero.android.intents.ResetAppLockIntent;
import com.prirero.android.lock.app.set.SetLockFragment;
import com.prirero.android.lock.app.show.ShowLockFragment;

import common.LockPropertiesSource;
import common.ReflectionCache;
import common.ServiceLocator;

import java.lang.reflect.Method;

public class AppLockManager implements AppLockController {
    /**
     * Read once when the instance is built; used as the context for preferences and toasts and as
     * the source of the current account id.
     */
    private MainApplication application = MainApplication.instance;

    /**
     * Null until the load callback stores a value through dispatch; while it is null,
     * getLockProperties throws and isLockActive returns false.
     */
    private com.prirero.android.lock.data.LockProperties lockProperties;

    /**
     * One-shot: onLockDismissed calls it once and then clears it.
     */
    private AppLockController.SetLockListener listener;

    /**
     * Only the byte-marker constructor calls this, and only Holder calls that, so at most one
     * instance exists per class loader.
     */
    private AppLockManager() {
    }

    public static AppLockManager getInstance() {
        // The cast succeeds only for the default branch of dispatch, because that branch alone
        // returns an AppLockManager (Holder.INSTANCE); case 1 returns a Boolean and case 2 returns
        // properties.
        return (AppLockManager) dispatch(new Object[]{}, 1204461988, -1204461988, (int) System.currentTimeMillis());
    }

    /**
     * Throws if fm is null. Returns without showing anything when the preference read by dispatch
     * case 1 is true. Commands other than SHOW_SET_LOCK and SHOW_LOCK do nothing.
     */
    public final void showLockScreen(com.prirero.android.lock.data.LockCommand cmd, FragmentManager fm) {
        int counter = stateCounterA + 63;
        stateCounterB = counter % 128;
        if (counter % 2 == 0) {
            int unused = 36 / 0;
        }
        if (fm == null) {
            throw new RuntimeException("FragmentManager is NULL!");
        }
        // Only dispatch case 1 returns a Boolean; it reads a boolean from the default shared
        // preferences, defaulting to false when the key is absent.
        if (((Boolean) dispatch(new Object[]{this}, -1763353381, 1763353382, System.identityHashCode(this))).booleanValue()) return;
        switch (cmd) {
            case SHOW_SET_LOCK: {
                // Setting the shown flag is what later lets onLockDismissed mark a dismissal.
                // Resetting the dismissed flag keeps an earlier dismissal from counting for this
                // showing.
                setLockShown = true;
                setLockDismissed = false;
                showFragment(fm, SetLockFragment.newInstance());
                break;
            }
            case SHOW_LOCK: {
                showFragment(fm, ShowLockFragment.newInstance());
                return;
            }
            default:
                break;
        }
        int next = stateCounterB + 77;
        stateCounterA = next % 128;
    }

    /**
     * The dismissed flag is set only if the set-lock screen was shown, so dismissing the plain
     * lock screen leaves it false.
     */
    public final void onLockDismissed() {
        int counter = stateCounterB + 85;
        int next = counter % 128;
        stateCounterA = next;
        if (setLockShown) {
            setLockDismissed = true;
        }
        AppLockController.SetLockListener current = listener;
        if (current != null) {
            next += 93;
            stateCounterB = next % 128;
            current.onSetLockDismissed();
            // Cleared only after the call returns, so later dismissals (for example from onStop)
            // do not notify the same listener again.
            listener = null;
            if (next % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        }
    }

    /**
     * Starts a load only while lockProperties is null. Each call made before the callback fires
     * registers another callback, because the field stays null until onLoaded runs.
     */
    public final void ensureProperties() {
        int counter = stateCounterB + 107;
        stateCounterA = counter % 128;
        if (counter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        if (lockProperties == null) {
            registerCallback(new LockPropertiesSource.LoadCallback() {
                @Override
                public final void onLoaded(com.prirero.android.lock.data.LockProperties props) {
                    // dispatch's second branch is the one that reads two arguments; it assigns
                    // args[1] to the lockProperties field of args[0].
                    dispatch(new Object[]{AppLockManager.this, props}, -974576823, 974576825, (int) System.currentTimeMillis());
                }
            });
            int next = stateCounterB + 49;
            stateCounterA = next % 128;
        }
    }

    /**
     * Precondition: the load started by ensureProperties has delivered properties; otherwise a
     * RuntimeException is thrown.
     */
    public final com.prirero.android.lock.data.LockProperties getLockProperties() {
        int counter = stateCounterA + 105;
        int next = counter % 128;
        stateCounterB = next;
        com.prirero.android.lock.data.LockProperties properties = lockProperties;
        if (properties == null) {
            throw new RuntimeException("AppLock properties are NULL, did you init AppLockManager ?");
        }
        next += 91;
        stateCounterA = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return properties;
    }

    /**
     * True only when all three hold: properties are loaded, the dispatch case 1 preference is
     * false, and the properties report the lock as enabled.
     */
    public final boolean isLockActive() {
        int counter = stateCounterB + 69;
        stateCounterA = counter % 128;
        if (counter % 2 != 0) {
            int unused = 49 / 0;
        }
        if (lockProperties == null) {
            return false;
        }
        boolean active = false;
        if (!((Boolean) dispatch(new Object[]{this}, -1763353381, 1763353382, System.identityHashCode(this))).booleanValue() && lockProperties.isLockEnabled()) {
            int next = stateCounterA + 103;
            stateCounterB = next % 128;
            active = true;
        }
        return active;
    }

    /**
     * Checks the repository's cached properties, not this instance's lockProperties field, so the
     * two can differ until the callback has run.
     */
    public static boolean isManagerReady() {
        int counter = stateCounterA + 105;
        stateCounterB = counter % 128;
        if (ServiceLocator.getLockPropertiesRepository().getCachedProperties() != null) {
            int next = stateCounterA + 65;
            stateCounterB = next % 128;
            return true;
        }
        return false;
    }

    /**
     * When and on which thread the callback runs is up to the repository; this method only hands
     * it over.
     */
    public static void registerCallback(LockPropertiesSource.LoadCallback callback) {
        int counter = stateCounterA + 39;
        stateCounterB = counter % 128;
        ServiceLocator.getLockPropertiesRepository().loadLockProperties(callback);
        if (counter % 2 == 0) {
            int unused = 98 / 0;
        }
        int next = stateCounterB + 101;
        stateCounterA = next % 128;
    }

    /**
     * Stopping counts as a dismissal, so a pending listener fires and, if the set-lock screen was
     * shown, it is marked dismissed.
     */
    public final void onStop() {
        int counter = stateCounterA + 61;
        stateCounterB = counter % 128;
        onLockDismissed();
        int next = stateCounterA + 57;
        stateCounterB = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Uses the "app_lock_fragment" tag to avoid stacking a second lock dialog. The host activity
     * is prepared only when a new dialog is actually shown.
     */
    private static void showFragment(FragmentManager fm, DialogFragment fragment) {
        int counter = stateCounterA + 55;
        stateCounterB = counter % 128;
        if (counter % 2 == 0) {
            hasLockFragment(fm);
            throw null;
        }
        if (!hasLockFragment(fm)) {
            ActivityUtils.prepareForLockScreen(fm.getHost().getActivity());
            fragment.show(fm, "app_lock_fragment");
        }
        int next = stateCounterA + 3;
        stateCounterB = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Dismisses any existing tagged dialog, then puts a new SetLockFragment into
     * R.id.activity_container under the same tag, so the user goes straight to choosing a new
     * lock.
     */
    private static void dismissLockFragment(FragmentManager fm) {
        int counter = stateCounterB + 65;
        stateCounterA = counter % 128;
        Fragment fragmentByTag = fm.findFragmentByTag("app_lock_fragment");
        if (fragmentByTag != null) {
            int next = stateCounterA + 73;
            stateCounterB = next % 128;
            ((DialogFragment) fragmentByTag).dismiss();
            if (next % 2 == 0) {
                throw null;
            }
        }
        FragmentTransaction transaction = fm.beginTransaction();
        // Arguments are ordered enter, exit, popEnter, popExit: the new fragment fades in, the old
        // one is held, and the back navigation fades out.
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.freeze, R.anim.freeze, R.anim.fade_out);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(R.id.activity_container, SetLockFragment.newInstance(), "app_lock_fragment");
        transaction.commit();
    }

    /**
     * Looks the fragment up by its shared tag only; the fragment's type is not checked.
     */
    private static boolean hasLockFragment(FragmentManager fm) {
        Fragment fragment = fm.findFragmentByTag("app_lock_fragment");
        boolean found = false;
        if (fragment != null) {
            int counter = stateCounterA + 51;
            stateCounterB = counter % 128;
            if (counter % 2 != 0) {
                found = true;
            }
        }
        int next = stateCounterA + 39;
        stateCounterB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return found;
    }

    /**
     * Rejects the reset with the same "code expired" toast in each failing case: no stored code, a
     * different account, or a token that does not match. On success it clears the stored code and
     * reopens set-lock.
     */
    public final void resetAppCode(ResetAppLockIntent intent, FragmentManager fm) {
        if (fm == null) {
            throw new RuntimeException("FragmentManager is NULL!");
        }
        Translator translator = ServiceLocator.getTranslator();
        // ensureLoaded is called before each read of the reset code so getResetCode sees the
        // stored value.
        ResetCodeStore.Companion.ensureLoaded();
        if (ResetCodeStore.getResetCode() == null) {
            Toast.makeText(application, translator.translate("app_lock.forgot_password.code_expired"), Toast.LENGTH_LONG).show();
            return;
        }
        int counter = stateCounterB + 99;
        stateCounterA = counter % 128;
        ResetCodeStore.Companion.ensureLoaded();
        ResetCode deviceInfo = ResetCodeStore.getResetCode();
        // Both checks must pass; a stored code from another account is refused even when the token
        // matches.
        if (!deviceInfo.accountId.equals(application.getAccountId())
                || !intent.token.equals(deviceInfo.code)) {
            Toast.makeText(application, translator.translate("app_lock.forgot_password.code_expired"), Toast.LENGTH_LONG).show();
            return;
        }
        int next = stateCounterA + 21;
        stateCounterB = next % 128;
        ResetCodeStore.Companion.ensureLoaded();
        // Overwrites the stored reset code with an empty string in "appLockPreferences" before the
        // UI is swapped.
        ServiceLocator.getSharedPreferences("appLockPreferences").edit().putString("resetAppCode", "").apply();
        dismissLockFragment(fm);
    }

    /**
     * Replaces any earlier listener without notifying it.
     */
    public final void setListener(AppLockController.SetLockListener listener) {
        int counter = stateCounterA;
        stateCounterB = (counter + 79) % 128;
        this.listener = listener;
        stateCounterB = (counter + 91) % 128;
    }

    /** Whether the set-lock screen has been shown in this run. */
    public final boolean isSetLockShown() {
        return setLockShown;
    }

    /** Whether the shown set-lock screen has been dismissed. */
    public static boolean isSetLockDismissed() {
        return setLockDismissed;
    }

    /** Runs the action once the set-lock screen is dismissed. */
    public final void runWhenSetLockDismissed(Runnable action) {
        // The method reference makes the Runnable act as a SetLockListener, so it runs once at the
        // next dismissal and replaces any listener already set.
        setListener(action::run);
    }

    /**
     * The selector mixes code, offset and seed with arithmetic and bitwise terms. Call sites pass
     * fixed code and offset pairs, with the current time or an identity hash as seed. Case 1 reads
     * a preference flag, case 2 stores loaded properties, and every other value returns the
     * singleton.
     */
    public static Object dispatch(Object[] args, int code, int offset, int seed) {
        int inverted = ~offset;
        int selector = code * -300 + offset * 302 + ~(code | offset | seed) * -301
                + (~(inverted | seed) | ~(~seed | code)) * -301
                + (~(~code | seed) | inverted) * 301;
        switch (selector) {
            case 1: {
                AppLockManager appLockManager = (AppLockManager) args[0];
                int counter = stateCounterB + 49;
                stateCounterA = counter % 128;
                // Default shared preferences are keyed on the application context held by the
                // instance in args[0].
                SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(appLockManager.application);
                Object[] nameHolder = new Object[1];
                // The preference key is produced by decodeString into nameHolder and then interned
                // before lookup.
                decodeString(new char[]{}, new char[]{}, new char[]{}, (char) (TextUtils.indexOf("", '0') + 18713),
                        TextUtils.indexOf("", "", 0), nameHolder);
                boolean enabled = preferences.getBoolean(((String) nameHolder[0]).intern(), false);
                int next = stateCounterA + 67;
                stateCounterB = next % 128;
                return enabled;
            }
            case 2: {
                AppLockManager appLockManager = (AppLockManager) args[0];
                com.prirero.android.lock.data.LockProperties properties = (com.prirero.android.lock.data.LockProperties) args[1];
                int counter = stateCounterB;
                stateCounterA = (counter + 65) % 128;
                // This assignment is what lets getLockProperties stop throwing and isLockActive
                // consider the enabled flag.
                appLockManager.lockProperties = properties;
                int next = counter + 99;
                stateCounterA = next % 128;
                if (next % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return properties;
            }
            default: {
                int counter = stateCounterA + 119;
                stateCounterB = counter % 128;
                if (counter % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                // Touching Holder here triggers its one-time class initialization, which creates
                // the instance on first use.
                return Holder.INSTANCE;
            }
        }
    }

    /**
     * Gives the same result as the inline dispatch check in showLockScreen and isLockActive.
     */
    private boolean isLockEnabledInternal() {
        return ((Boolean) dispatch(new Object[]{this}, -1763353381, 1763353382, System.identityHashCode(this))).booleanValue();
    }

    /**
     * The marker argument is ignored; it only gives Holder a constructor it can reach.
     */
    AppLockManager(byte marker) {
        this();
    }

    /**
     * The JVM initializes this nested class once, on first access, so INSTANCE is built lazily and
     * exactly once.
     */
    static final class Holder {

        private static final AppLockManager INSTANCE = new AppLockManager((byte) 0);
    }

    private static final byte[] encodedBytes = new byte[]{};
    private static final int bufferSize = 35;
    private static int decodeIndex = 0;
    private static int decodeCounter = 1;
    private static long decodeKeyLong = 733104559964398894L;
    private static int decodeMask = -1880775378;
    private static char decodeKey = 6317;
    /**
     * Static, so these flags are shared across all callers for the life of the process rather than
     * tied to one fragment.
     */
    private static boolean setLockShown;
    private static boolean setLockDismissed;
    /**
     * Both counters are updated modulo 128 after adding positive constants to values in 0..127, so
     * they always stay in 0..127.
     */
    private static int stateCounterA = 0;
    private static int stateCounterB = 1;

    /**
     * Output holds 1 - 3 × length bytes. The first byte comes from decryptKey, each later byte is
     * the running value minus the next encodedBytes entry starting at an offset derived from
     * xorKey, and the hibyte String constructor turns each byte into a char.
     */
    private static void decodeName(short length, short xorKey, short decryptKey, Object[] resultHolder) {
        byte[] decodedName = encodedBytes;
        int scaled = length * 3;
        int offset = 4 - xorKey * 2;
        int mask = 109 - decryptKey;
        byte[] result = new byte[1 - scaled];
        int resultIndex = 0 - scaled;
        int byteIndex = -1;
        if (decodedName == null) {
            mask = resultIndex + -offset++;
        }
        while (true) {
            byteIndex++;
            result[byteIndex] = (byte) mask;
            if (byteIndex == resultIndex) {
                resultHolder[0] = new String(result, 0);
                return;
            }
            byte b = decodedName[offset];
            offset++;
            mask += -b;
        }
    }

    /**
     * Works on copies of the mask and index tables, with the first mask entry XORed by xorKey and
     * the third index entry shifted by shiftKey. For each input char, four helper methods
     * (resolved reflectively, then cached) advance loopIndex and update table entries, so each
     * output char depends on the ones before it.
     */
    private static void decodeString(char[] maskTable, char[] indexTable, char[] charArray, char xorKey, int shiftKey, Object[] resultHolder) {
        try {
            DecodeState loopIndex = new DecodeState();
            int maskLength = maskTable.length;
            char[] fallbackChars = new char[maskLength];
            int indexLength = indexTable.length;
            char[] resultChars = new char[indexLength];
            System.arraycopy(maskTable, 0, fallbackChars, 0, maskLength);
            System.arraycopy(indexTable, 0, resultChars, 0, indexLength);
            fallbackChars[0] ^= xorKey;
            resultChars[2] += (char) shiftKey;
            int length = charArray.length;
            char[] decodedChars = new char[length];
            loopIndex.index = 0;
            while (loopIndex.index < length) {
                decodeIndex = (decodeCounter + 117) % 128;
                try {
                    // Helper methods are resolved by reflection once and cached by key
                    Object firstMethod = ReflectionCache.methods.get(1926355073);
                    if (firstMethod == null) {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        char classKey = (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 61709);
                        int classLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 46;
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class<?> helperClass = (Class<?>) ReflectionCache.loadClass(classKey, classLength,
                                366 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
                        Object[] nameHolder = new Object[1];
                        decodeName((byte) 0, (byte) 0, (byte) 6, nameHolder);
                        firstMethod = helperClass.getMethod((String) nameHolder[0], Object.class);
                        ReflectionCache.methods.put(1926355073, firstMethod);
                    }
                    // The first helper returns an index into resultChars, taken from the current
                    // loop state.
                    int firstIndex = (Integer) ((Method) firstMethod).invoke(null, new Object[]{loopIndex});

                    Object secondMethod = ReflectionCache.methods.get(1795629499);
                    if (secondMethod == null) {
                        Class<?> helperClass = (Class<?>) ReflectionCache.loadClass((char) (58831 - Color.alpha(0)),
                                4 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1524);
                        Object[] nameHolder = new Object[1];
                        decodeName((byte) 0, (byte) 0, (byte) 7, nameHolder);
                        secondMethod = helperClass.getMethod((String) nameHolder[0], Object.class);
                        ReflectionCache.methods.put(1795629499, secondMethod);
                    }
                    // The second helper returns the slot that this step rewrites in both tables.
                    int secondIndex = (Integer) ((Method) secondMethod).invoke(null, new Object[]{loopIndex});

                    int maskValue = fallbackChars[loopIndex.index % 4] * 32718;
                    char indexChar = resultChars[firstIndex];
                    Object thirdMethod = ReflectionCache.methods.get(1268122335);
                    if (thirdMethod == null) {
                        Class<?> helperClass = (Class<?>) ReflectionCache.loadClass((char) (8349 - ImageFormat.getBitsPerPixel(0)),
                                23 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                941 - ImageFormat.getBitsPerPixel(0));
                        Object[] nameHolder = new Object[1];
                        decodeName((byte) 0, (byte) 0, (byte) encodedBytes.length, nameHolder);
                        thirdMethod = helperClass.getMethod((String) nameHolder[0], Object.class, int.class, int.class);
                        ReflectionCache.methods.put(1268122335, thirdMethod);
                    }
                    ((Method) thirdMethod).invoke(null, new Object[]{loopIndex, maskValue, (int) indexChar});

                    int mixValue = fallbackChars[secondIndex] * 32718;
                    char mixChar = resultChars[firstIndex];
                    Object fourthMethod = ReflectionCache.methods.get(-914843986);
                    if (fourthMethod == null) {
                        char classKey = (char) (TextUtils.lastIndexOf("", '0') + 1);
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        Class<?> helperClass = (Class<?>) ReflectionCache.loadClass(classKey,
                                (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 16,
                                (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 292);
                        Object[] nameHolder = new Object[1];
                        decodeName((byte) 0, (byte) 0, (byte) 0, nameHolder);
                        fourthMethod = helperClass.getMethod((String) nameHolder[0], int.class, int.class);
                        ReflectionCache.methods.put(-914843986, fourthMethod);
                    }
                    // Combines a scaled mask entry with an index-table char to make the
                    // replacement char for resultChars.
                    char mixed = (Character) ((Method) fourthMethod).invoke(null, new Object[]{mixValue, (int) mixChar});

                    // Writing both tables back here carries each step's state into the next
                    // character.
                    resultChars[secondIndex] = mixed;
                    fallbackChars[secondIndex] = loopIndex.value;
                    int position = loopIndex.index;
                    char encoded = charArray[loopIndex.index];
                    // The output char is the encoded char XORed with the fresh table entry and
                    // with three static key fields, each first XORed with the same long constant.
                    decodedChars[position] = (char) (int) (fallbackChars[secondIndex] ^ encoded
                            ^ (decodeKeyLong ^ 0xa2c82b68fe5a52eL)
                            ^ (int) (decodeMask ^ 0xa2c82b68fe5a52eL)
                            ^ (char) (int) (decodeKey ^ 0xa2c82b68fe5a52eL));
                    // Advanced only after a character is fully produced; an exception leaves the
                    // loop at the failing position.
                    loopIndex.index++;
                } catch (Throwable e) {
                    // Reflective invoke wraps a helper's exception in InvocationTargetException,
                    // so the cause is rethrown to surface the helper's own exception.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            String decodedString = new String(decodedChars);
            int counter = decodeIndex + 49;
            decodeCounter = counter % 128;
            if (counter % 2 == 0) {
                throw null;
            }
            resultHolder[0] = decodedString;
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves through sneakyThrow without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * T is erased, so the cast does nothing at runtime and checked exceptions escape undeclared;
     * the RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
     * sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
