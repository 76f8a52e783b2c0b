/*
 * A card view for choosing the page scroll mode (per page or continuous), the page layout (single,
 * double or auto), the scroll direction, the theme and a screen-awake switch, and for reporting
 * those choices to an OnModeChangeListener. Public setters store a value and refresh the matching
 * buttons without notifying; the package-level apply* variants run the same paths with notify set
 * to true. Selection shows through each button's activated state, and while the scroll mode is
 * continuous the layout buttons are forced to auto and disabled. initViews runs in every
 * constructor and must precede any setter, because every setter touches the views it looks up.
 * setThemeMode builds the label it passes to ik.a at run time through decodeString, which calls
 * methods loaded by reflection and cached in ReflectionCache.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.pspdfkit.R;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.configuration.settings.SettingsMenuItemType;
import com.pspdfkit.configuration.theming.ThemeMode;
import com.pspdfkit.internal.h5;
import com.pspdfkit.internal.ik;
import com.pspdfkit.utils.PdfLog;

import java.lang.reflect.Method;
import java.util.EnumSet;

public class SettingsModePicker extends CardView {
    /**
     * Source table for decodeBytes; the result length there is 1 - 2 * lengthKey, so every call in
     * this class, all with lengthKey 0, asks for a single byte.
     */
    private static final byte[] NAME_BYTES = {};
    /**
     * decodeString reads these characters at offset plus the current position, so the array must
     * hold at least offset + length entries.
     */
    private static char[] encodedChars = new char[]{};
    /**
     * Passed unchanged as the third argument of the per-character mixing call in decodeString.
     */
    private static long charKey = -7316423810625734929L;

    /**
     * These current selections are null until first set; the setters compare by identity, so
     * setting the value already held skips the button refresh and the callback.
     */
    private PageScrollMode scrollMode;
    private PageLayoutMode layoutMode;
    private PageScrollDirection scrollDirection;
    private ThemeMode themeMode;

    /**
     * 0 means the screen may turn off and Long.MAX_VALUE means always awake; any other value hides
     * the screen-awake row. It is kept so setItemsVisibility can apply the same rule.
     */
    private long screenTimeout = 0L;

    private SettingsOptionView jumpButton;
    private SettingsOptionView continuousButton;
    private SettingsOptionView singleButton;
    private SettingsOptionView doubleButton;
    private SettingsOptionView autoButton;
    private SettingsOptionView horizontalButton;
    private SettingsOptionView verticalButton;
    private SettingsOptionView defaultThemeButton;
    private SettingsOptionView nightThemeButton;

    private View screenAwakeSeparator;
    private LinearLayout screenAwakeContainer;
    private SettingsSwitch screenAwakeSwitch;

    /**
     * May be null; every callback site checks for null before calling.
     */
    private OnModeChangeListener modeChangeListener;

    /**
     * Mode callbacks fire only on the notify paths and only when the value actually changed;
     * OnScreenTimeoutChange fires on every call to applyScreenTimeout.
     */
    public interface OnModeChangeListener {
        void OnScrollModeChange(PageScrollMode PageScrollMode);

        void OnPageLayoutChange(PageLayoutMode PageLayoutMode);

        void OnScrollDirectionChange(PageScrollDirection PageScrollDirection);

        void OnScreenTimeoutChange(long screenTimeout);

        void OnThemeChange(ThemeMode mode);
    }

    /**
     * All three constructors call initViews straight after the superclass constructor, so the
     * child views exist before any setter can run.
     */
    public SettingsModePicker(Context context) {
        super(context);
        initViews();
    }

    public SettingsModePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SettingsModePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // attachToRoot is true, so the inflated children become children of this card and the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.pspdf__view_settings_mode_picker, this, true);

        jumpButton = findViewById(R.id.pspdf__transition_jump_button);
        continuousButton = findViewById(R.id.pspdf__transition_continuous_button);

        singleButton = findViewById(R.id.pspdf__layout_single_button);
        doubleButton = findViewById(R.id.pspdf__layout_double_button);
        autoButton = findViewById(R.id.pspdf__layout_auto_button);

        horizontalButton = findViewById(R.id.pspdf__scroll_horizontal_button);
        verticalButton = findViewById(R.id.pspdf__scroll_vertical_button);

        defaultThemeButton = findViewById(R.id.pspdf__theme_default_button);
        nightThemeButton = findViewById(R.id.pspdf__theme_night_button);

        screenAwakeSeparator = findViewById(R.id.pspdf__screen_awake_separator);
        screenAwakeContainer = findViewById(R.id.pspdf__screen_awake_container);
        screenAwakeSwitch = findViewById(R.id.pspdf__screen_awake_switch);

        // Each listener is built with this picker and the fixed value for its button.
        jumpButton.setOnClickListener(createModeClickListener(PageScrollMode.PER_PAGE));
        continuousButton.setOnClickListener(createModeClickListener(PageScrollMode.CONTINUOUS));

        singleButton.setOnClickListener(createLayoutClickListener(PageLayoutMode.SINGLE));
        doubleButton.setOnClickListener(createLayoutClickListener(PageLayoutMode.DOUBLE));
        autoButton.setOnClickListener(createLayoutClickListener(PageLayoutMode.AUTO));

        horizontalButton.setOnClickListener(createDirectionClickListener(PageScrollDirection.HORIZONTAL));
        verticalButton.setOnClickListener(createDirectionClickListener(PageScrollDirection.VERTICAL));

        defaultThemeButton.setOnClickListener(createThemeClickListener(ThemeMode.DEFAULT));
        nightThemeButton.setOnClickListener(createThemeClickListener(ThemeMode.NIGHT));

        // The icon is replaced only when the option view has an icon view.
        if (defaultThemeButton.iconView != null){
            StateListDrawable stateListDrawable = createThemeIcon(ThemeMode.DEFAULT);
            defaultThemeButton.iconView.setImageDrawable(stateListDrawable);
        }

        if (nightThemeButton.iconView != null) {
            StateListDrawable stateListDrawable = createThemeIcon(ThemeMode.NIGHT);
            nightThemeButton.iconView.setImageDrawable(stateListDrawable);
        }

        // setScreenTimeoutMode detaches this listener while it changes the checked state and then
        // attaches a fresh one.
        screenAwakeSwitch.setOnCheckedChangeListener(createScreenAwakeListener());
    }

    /**
     * The activated entry is added before the empty state set because a StateListDrawable uses the
     * first entry that matches, and an empty set matches every state. Both entries pass a color
     * resource to h5.a, with Color.WHITE for DEFAULT and Color.BLACK for NIGHT. Any other mode is
     * logged and yields null, which initViews still hands to setImageDrawable.
     */
    private StateListDrawable createThemeIcon(ThemeMode mode) {
        final int defaultDrawableColor = ContextResources.getColor(getContext(), R.color.pspdf__settings_mode_picker_item_default);
        final int activatedDrawableColor = ContextResources.getColor(getContext(), R.color.pspdf__settings_mode_picker_item_activated);

        final StateListDrawable stateListDrawable = new StateListDrawable();
        switch (mode) {
            case DEFAULT:
                stateListDrawable.addState(
                        new int[]{android.R.attr.state_activated},
                        h5.a(getContext(), activatedDrawableColor, Color.WHITE));
                stateListDrawable.addState(
                        new int[0],
                        h5.a(getContext(), defaultDrawableColor, Color.WHITE));
                return stateListDrawable;
            case NIGHT:
                stateListDrawable.addState(
                        new int[]{android.R.attr.state_activated},
                        h5.a(getContext(), activatedDrawableColor, Color.BLACK));
                stateListDrawable.addState(
                        new int[0],
                        h5.a(getContext(), defaultDrawableColor, Color.BLACK));
                return stateListDrawable;
            default:
                PdfLog.e("PSPDFKit.SettingsModePicker", "Theme %s mode not handled", mode);
                return null;
        }
    }

    private CompoundButton.OnCheckedChangeListener createScreenAwakeListener() {
        return new ScreenAwakeListener(this);
    }

    private OnClickListener createLayoutClickListener(final PageLayoutMode layoutMode) {
        return new LayoutClickListener(this, layoutMode);
    }

    private OnClickListener createDirectionClickListener(final PageScrollDirection PageScrollDirection) {
        return new DirectionClickListener(this, PageScrollDirection);
    }

    private OnClickListener createModeClickListener(final PageScrollMode mode) {
        return new ModeClickListener(this, mode);
    }

    private OnClickListener createThemeClickListener(final ThemeMode mode) {
        return new ThemeClickListener(this, mode);
    }

    /**
     * Passes the layout and its label to ik.a, then applies the layout without calling the
     * listener.
     */
    public void setPageLayoutMode(final PageLayoutMode layout) {
        ik.a(layout, "layout");
        setLayoutMode(layout, false);
    }

    /**
     * On a change, updateLayoutButtons first activates the chosen button and enables all three;
     * updateLayoutEnabled then overrides that in continuous mode. Example: with scrollMode
     * CONTINUOUS and a request for DOUBLE, layoutMode becomes DOUBLE and the listener is told
     * DOUBLE, yet the buttons show AUTO activated and all three disabled.
     */
    private void setLayoutMode(PageLayoutMode layoutMode, boolean notify) {
        if (this.layoutMode != layoutMode) {
            this.layoutMode = layoutMode;
            updateLayoutButtons();
            // This branch ends with the same updateLayoutEnabled call as the end of the method, so
            // the only effect of notify is the callback.
            if (!notify) {
                updateLayoutEnabled();
                return;
            }
            if (modeChangeListener != null) {
                modeChangeListener.OnPageLayoutChange(layoutMode);
            }
        }
        updateLayoutEnabled();
    }

    /**
     * In continuous mode, forces the automatic layout and disables the layout buttons.
     * Returns whether it did so.
     */
    private boolean updateLayoutEnabled() {
        // Any other mode, including null before the first setTransitionMode, leaves the buttons as
        // updateLayoutButtons last set them.
        if (scrollMode != PageScrollMode.CONTINUOUS) {
            return false;
        }
        singleButton.setActivated(false);
        doubleButton.setActivated(false);
        autoButton.setActivated(true);
        singleButton.setEnabled(false);
        doubleButton.setEnabled(false);
        autoButton.setEnabled(false);
        return true;
    }

    /**
     * Takes a scroll direction, checks it through ik.a and applies it without notifying.
     */
    public void setScrollMode(final PageScrollDirection PageScrollDirection) {
        ik.a(PageScrollDirection, "scroll");
        setScrollDirection(PageScrollDirection, false);
    }

    private void setScrollDirection(PageScrollDirection pageScrollDirection, boolean notify) {
        if (scrollDirection != pageScrollDirection) {
            scrollDirection = pageScrollDirection;

            // The continuous button's icon follows the direction; any value other than HORIZONTAL
            // takes the vertical icon.
            if (pageScrollDirection == PageScrollDirection.HORIZONTAL) {
                continuousButton.setIcon(ContextResources.getDrawable(getContext(), R.drawable.pspdf__ic_settings_continuous_horizontal));
            } else { // VERTICAL
                continuousButton.setIcon(ContextResources.getDrawable(getContext(), R.drawable.pspdf__ic_settings_continuous_vertical));
            }

            updateScrollDirectionButtons();

            if (notify && modeChangeListener != null) {
                modeChangeListener.OnScrollDirectionChange(pageScrollDirection);
            }
        }
        // Runs even when the direction did not change, so the continuous-mode rule is applied
        // again on every call.
        updateLayoutEnabled();
    }

    public void setTransitionMode(final PageScrollMode transition) {
        ik.a(transition, "transition");
        applyScrollMode(transition, false);
    }

    /**
     * Only this setter follows up with updateLayoutButtons, because leaving continuous mode has to
     * undo the forced state. Example: going from CONTINUOUS to PER_PAGE with layoutMode DOUBLE,
     * updateLayoutEnabled returns false, so updateLayoutButtons activates DOUBLE and enables all
     * three buttons again.
     */
    private void applyScrollMode(PageScrollMode mode, boolean notify) {
        if (scrollMode != mode) {
            scrollMode = mode;
            updateTransitionButtons();

            if (notify && modeChangeListener != null) {
                modeChangeListener.OnScrollModeChange(scrollMode);
            }
        }
        if (!updateLayoutEnabled()) {
            updateLayoutButtons();
        }
    }

    /**
     * The apply* methods share their code paths with the public setters but pass notify as true
     * and skip the ik.a check.
     */
    final void applyTransitionMode(final PageScrollMode transitionMode) {
        applyScrollMode(transitionMode, true);
    }

    final void applyLayoutMode(final PageLayoutMode layoutMode) {
        setLayoutMode(layoutMode, true);
    }

    final void applyScrollDirection(final PageScrollDirection PageScrollDirection) {
        setScrollDirection(PageScrollDirection, true);
    }

    /**
     * Maps on to Long.MAX_VALUE and off to 0, the two values setScreenTimeoutMode shows the switch
     * for. It does not update the screenTimeout field; only setScreenTimeoutMode does.
     */
    final void applyScreenTimeout(boolean enabled) {
        if (modeChangeListener != null) {
            modeChangeListener.OnScreenTimeoutChange(enabled ? Long.MAX_VALUE : 0L);
        }
    }

    final void applyThemeMode(ThemeMode themeMode) {
        applyThemeMode(themeMode, true);
    }

    /**
     * This method sets the screen-awake row's visibility without consulting the item set;
     * setItemsVisibility combines the item set with the stored timeout.
     */
    public void setScreenTimeoutMode(final long screenTimeout) {
        this.screenTimeout = screenTimeout;
        if (screenTimeout == 0L) { //disabled
            screenAwakeSeparator.setVisibility(View.VISIBLE);
            screenAwakeContainer.setVisibility(View.VISIBLE);
            // The listener is removed before setChecked so this programmatic change cannot call
            // back into applyScreenTimeout and notify the listener.
            screenAwakeSwitch.setOnCheckedChangeListener(null);
            screenAwakeSwitch.setChecked(false);
            screenAwakeSwitch.setOnCheckedChangeListener(createScreenAwakeListener());
        } else if (screenTimeout == Long.MAX_VALUE) { //always
            screenAwakeSeparator.setVisibility(View.VISIBLE);
            screenAwakeContainer.setVisibility(View.VISIBLE);
            screenAwakeSwitch.setOnCheckedChangeListener(null);
            screenAwakeSwitch.setChecked(true);
            screenAwakeSwitch.setOnCheckedChangeListener(createScreenAwakeListener());
        } else { //a finite timeout, which is not supported here
            // For a finite timeout the row is hidden and the switch is left with no listener until
            // a later call passes 0 or Long.MAX_VALUE.
            screenAwakeSeparator.setVisibility(View.GONE);
            screenAwakeContainer.setVisibility(View.GONE);
            screenAwakeSwitch.setOnCheckedChangeListener(null);
        }
    }

    /**
     * The label passed to ik.a is rebuilt by decodeString on every call, from a key, a length and
     * an offset derived from ViewConfiguration values; intern returns the canonical String
     * instance for it. The theme is then applied without notifying.
     */
    public void setThemeMode(final ThemeMode themeMode) {
        float scrollFriction = ViewConfiguration.getScrollFriction();
        char key = (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
        int length = Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) + 4;
        int offset = ViewConfiguration.getTouchSlop() >> 8;
        Object[] name = new Object[1];
        decodeString(key, length, offset, name);
        ik.a(themeMode, ((String) name[0]).intern());
        applyThemeMode(themeMode, false);
    }

    /**
     * Like the other setters, it ends by applying the continuous-mode rule to the layout buttons
     * again.
     */
    private void applyThemeMode(ThemeMode themeMode, boolean notify) {
        if (this.themeMode != themeMode) {
            this.themeMode = themeMode;
            updateThemeButtons();
            if (notify && modeChangeListener != null) {
                modeChangeListener.OnThemeChange(themeMode);
            }
        }
        updateLayoutEnabled();
    }

    /**
     * Replaces any earlier listener; passing null stops all callbacks.
     */
    public void setOnModeChangedListener(final OnModeChangeListener listener) {
        modeChangeListener = listener;
    }

    /**
     * A null direction leaves both buttons inactive.
     */
    private void updateScrollDirectionButtons() {
        horizontalButton.setActivated(scrollDirection == PageScrollDirection.HORIZONTAL);
        verticalButton.setActivated(scrollDirection == PageScrollDirection.VERTICAL);
    }

    /**
     * Re-enabling all three buttons undoes updateLayoutEnabled, so every caller runs that check
     * afterwards or only reaches this method once it has returned false.
     */
    private void updateLayoutButtons() {
        final boolean activated;
        activated = layoutMode == PageLayoutMode.SINGLE;
        singleButton.setActivated(activated);
        final boolean activated2;
        activated2 = layoutMode == PageLayoutMode.DOUBLE;
        doubleButton.setActivated(activated2);
        final boolean activated3;
        activated3 = layoutMode == PageLayoutMode.AUTO;
        autoButton.setActivated(activated3);
        singleButton.setEnabled(true);
        doubleButton.setEnabled(true);
        autoButton.setEnabled(true);
    }

    /**
     * Exactly one theme button ends up activated for DEFAULT or NIGHT, and none while the theme is
     * null.
     */
    private void updateThemeButtons() {
        final boolean activated;
        activated = themeMode == ThemeMode.DEFAULT;
        defaultThemeButton.setActivated(activated);
        final boolean activated2;
        activated2 = themeMode == ThemeMode.NIGHT;
        nightThemeButton.setActivated(activated2);
    }

    /**
     * A null scroll mode leaves both transition buttons inactive.
     */
    private void updateTransitionButtons() {
        jumpButton.setActivated(scrollMode == PageScrollMode.PER_PAGE);
        continuousButton.setActivated(scrollMode == PageScrollMode.CONTINUOUS);
    }

    /**
     * A null set throws NullPointerException at the first contains call. The sections are
     * processed in order, and later blocks may change views that earlier ones set.
     */
    public void setItemsVisibility(EnumSet<SettingsMenuItemType> visibleItems) {
        if (visibleItems.contains(SettingsMenuItemType.PAGE_TRANSITION)) {
            findViewById(R.id.pspdf__transition_header).setVisibility(View.VISIBLE);
            findViewById(R.id.pspdf__transition_container).setVisibility(View.VISIBLE);
            // The layout separator is set here and set again in the PAGE_LAYOUT block, so it stays
            // visible only when both items are requested. Example: with only PAGE_LAYOUT, this
            // branch hides it and the layout block skips it; with only PAGE_TRANSITION, this
            // branch shows it and the layout block hides it.
            findViewById(R.id.pspdf__layout_separator).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.pspdf__transition_header).setVisibility(View.GONE);
            findViewById(R.id.pspdf__transition_container).setVisibility(View.GONE);
            findViewById(R.id.pspdf__layout_separator).setVisibility(View.GONE);
        }

        if (visibleItems.contains(SettingsMenuItemType.PAGE_LAYOUT)) {
            findViewById(R.id.pspdf__layout_header).setVisibility(View.VISIBLE);
            findViewById(R.id.pspdf__layout_container).setVisibility(View.VISIBLE);
            if (visibleItems.contains(SettingsMenuItemType.PAGE_TRANSITION)) {
                findViewById(R.id.pspdf__layout_separator).setVisibility(View.VISIBLE);
            }
        } else {
            findViewById(R.id.pspdf__layout_header).setVisibility(View.GONE);
            findViewById(R.id.pspdf__layout_container).setVisibility(View.GONE);
            findViewById(R.id.pspdf__layout_separator).setVisibility(View.GONE);
        }

        if (visibleItems.contains(SettingsMenuItemType.SCROLL_DIRECTION)) {
            findViewById(R.id.pspdf__scroll_header).setVisibility(View.VISIBLE);
            findViewById(R.id.pspdf__scroll_container).setVisibility(View.VISIBLE);
            findViewById(R.id.pspdf__scroll_separator).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.pspdf__scroll_header).setVisibility(View.GONE);
            findViewById(R.id.pspdf__scroll_container).setVisibility(View.GONE);
            findViewById(R.id.pspdf__scroll_separator).setVisibility(View.GONE);
        }

        if (visibleItems.contains(SettingsMenuItemType.THEME)) {
            findViewById(R.id.pspdf__theme_header).setVisibility(View.VISIBLE);
            findViewById(R.id.pspdf__theme_container).setVisibility(View.VISIBLE);
            findViewById(R.id.pspdf__theme_separator).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.pspdf__theme_header).setVisibility(View.GONE);
            findViewById(R.id.pspdf__theme_container).setVisibility(View.GONE);
            findViewById(R.id.pspdf__theme_separator).setVisibility(View.GONE);
        }

        // The row appears only when the item is requested and the stored timeout is one of the two
        // values the switch can express.
        if (visibleItems.contains(SettingsMenuItemType.SCREEN_AWAKE) && (screenTimeout == 0L || screenTimeout == Long.MAX_VALUE)) { //disabled or always
            screenAwakeSeparator.setVisibility(View.VISIBLE);
            screenAwakeContainer.setVisibility(View.VISIBLE);
        } else { //finite timeout or item not requested
            screenAwakeSeparator.setVisibility(View.GONE);
            screenAwakeContainer.setVisibility(View.GONE);
        }
    }

    /** Decodes an encoded string through reflectively loaded helpers and stores it in out[0]. */
    private static void decodeString(char key, int length, int offset, Object[] out) {
        // Every failure inside the body, including the unwrapped cause thrown at the end, reaches
        // the outer catch and leaves through rethrow as an unchecked throw.
        try {
            // Both loops read cursor.index and nothing in this method increments it; between
            // reads, the only step that receives the cursor is the reflective call with the
            // arguments {cursor, cursor}.
            DecodeCursor cursor = new DecodeCursor();
            long[] decoded = new long[length];
            cursor.index = 0;
            Throwable error;
            // The first phase fills decoded with one long per position; once cursor.index reaches
            // length, the second phase narrows each long to a char and builds the string.
            while (true) {
                if (cursor.index >= length) {
                    char[] chars = new char[length];
                    cursor.index = 0;
                    while (true) {
                        if (cursor.index >= length) {
                            out[0] = new String(chars);
                            return;
                        }
                        chars[cursor.index] = (char) (int) decoded[cursor.index];
                        try {
                            Object[] args = {cursor, cursor};
                            // Resolved methods are cached in ReflectionCache.methods under fixed
                            // int keys, so the class is loaded and the method name built only on
                            // the first miss.
                            Object method = ReflectionCache.methods.get(-2090885045);
                            if (method == null) {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                Class<?> type = (Class<?>) ReflectionCache.loadClass(
                                        (char) (Long.signum(globalActionKeyTimeout) + 61708),
                                        Long.signum(elapsedRealtimeNanos) + 45,
                                        (byte) KeyEvent.getModifierMetaStateMask() + 368);
                                byte zero = 0;
                                Object[] name = new Object[1];
                                // The method name comes from decodeBytes, and the lookup requires
                                // a static method taking two Object parameters.
                                decodeBytes(zero, (byte) (zero | 0x35), zero, name);
                                method = type.getMethod((String) name[0], Object.class, Object.class);
                                ReflectionCache.methods.put(-2090885045, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            // A failure in the reflective call breaks out of both loops, and the
                            // handling after the loops rethrows it.
                            error = t;
                            break;
                        }
                    }
                    break;
                }
                int index = cursor.index;
                // An index past the end of encodedChars throws outside the inner try blocks and
                // goes straight to the outer catch.
                char encoded = encodedChars[offset + cursor.index];
                long value;
                try {
                    Object[] args = {(int) encoded};
                    Object method = ReflectionCache.methods.get(-2080011820);
                    if (method == null) {
                        char classKey = (char) View.MeasureSpec.getMode(0);
                        int classOffset = Color.green(0) + 48;
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class<?> type = (Class<?>) ReflectionCache.loadClass(classKey, classOffset,
                                558 - Long.signum(globalActionKeyTimeout));
                        byte zero = 0;
                        Object[] name = new Object[1];
                        decodeBytes(zero, zero, zero, name);
                        method = type.getMethod((String) name[0], int.class);
                        ReflectionCache.methods.put(-2080011820, method);
                    }
                    // The first reflective call turns the encoded character, widened to int, into
                    // a long.
                    value = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    error = t;
                    break;
                }
                long position = cursor.index;
                long mixKey = charKey;
                long mixed;
                try {
                    // The second call combines that long with the position, charKey and the
                    // caller's key; its result is stored for the position.
                    Object[] args = {value, position, mixKey, (int) key};
                    Object method = ReflectionCache.methods.get(1846919799);
                    if (method == null) {
                        Class<?> type = (Class<?>) ReflectionCache.loadClass(
                                (char) (-1 - TextUtils.indexOf("", '0')),
                                Drawable.resolveOpacity(0, 0) + 16,
                                View.MeasureSpec.getMode(0) + 1414);
                        byte zero = 0;
                        Object[] name = new Object[1];
                        decodeBytes(zero, (byte) (zero | 0x33), zero, name);
                        method = type.getMethod((String) name[0], long.class, long.class, long.class, int.class);
                        ReflectionCache.methods.put(1846919799, method);
                    }
                    mixed = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    error = t;
                    break;
                }
                // The slot is taken from index, captured before the calls, so it is the position
                // that was read even if a call changes the cursor.
                decoded[index] = mixed;
                try {
                    Object[] args = {cursor, cursor};
                    Object method = ReflectionCache.methods.get(-2090885045);
                    if (method == null) {
                        Class<?> type = (Class<?>) ReflectionCache.loadClass(
                                (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 61709),
                                (android.os.Process.myPid() >> 22) + 46,
                                MotionEvent.axisFromString("") + 368);
                        byte zero = 0;
                        Object[] name = new Object[1];
                        decodeBytes(zero, (byte) (zero | 0x35), zero, name);
                        method = type.getMethod((String) name[0], Object.class, Object.class);
                        ReflectionCache.methods.put(-2090885045, method);
                    }
                    ((Method) method).invoke(null, args);
                    // Only a successful advance loops back; every failure path falls through to
                    // the break below.
                    continue;
                } catch (Throwable t) {
                    error = t;
                }
                break;
            }
            // Reflection wraps an exception thrown by the invoked method in
            // InvocationTargetException, so its cause is thrown when present, and the error itself
            // otherwise.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // rethrow never returns, so this throw statement is never reached; it only lets the
            // compiler see that the method ends here.
            throw rethrow(undeclared);
        }
    }

    /** Decodes a short string from NAME_BYTES and stores it in out[0]. */
    private static void decodeBytes(short lengthKey, int start, short offsetKey, Object[] out) {
        // index is the first table position read, value the first output byte, and length equals 1
        // - 2 * lengthKey; with lengthKey 0 the loop stores value and returns before it reads the
        // table.
        int index = offsetKey * 4 + 4;
        int value = 118 - start;
        int length = 1 - lengthKey * 2;
        byte[] data = NAME_BYTES;
        byte[] result = new byte[length];
        int position = 0;
        // When there is no table, index and value are adjusted once before the loop.
        if (data == null) {
            int previous = index;
            index++;
            value = -value + previous;
        }
        while (true) {
            // Each later byte is the previous value minus the next table byte, reading the table
            // forward from index.
            result[position] = (byte) value;
            if (++position == length) {
                // This String constructor builds each char as (hibyte << 8) | (b & 0xff); with a
                // hibyte of 0 each char is the byte read as unsigned.
                out[0] = new String(result, 0);
                return;
            }
            byte next = data[index];
            index++;
            value = -next + value;
        }
    }

    /**
     * The cast to a type parameter is erased and unchecked, so any Throwable, checked ones
     * included, is thrown without a throws clause; the RuntimeException return type lets callers
     * write throw rethrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
