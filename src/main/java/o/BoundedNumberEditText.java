/*
 * Edits an integer shown through a unit-label format string, such as a number followed by a unit,
 * and keeps it between a minimum and a maximum. setUnitLabel sets up the state the other methods
 * rely on. It derives the suffix, widens the range to hold the default, builds the pattern that
 * valid text must match, and installs the text, focus and editor-action listeners. Whenever the
 * text stops matching the pattern, the text watcher rewrites it as a clamped, formatted value. The
 * selection is kept from moving into the suffix.
 */
package o;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.un;

import java.util.Locale;
import java.util.regex.Pattern;

public class BoundedNumberEditText extends BaseEditText {
    public int defaultValue;
    public String suffix;
    /**
     * A String.format pattern that takes one integer argument; setTextToFormat and the text
     * watcher format every displayed value through it.
     */
    private String unitLabel = "";
    private TextWatcher textWatcher;
    private View.OnFocusChangeListener focusChangeListener;
    private TextView.OnEditorActionListener editorActionListener;
    private OnValueSetListener valueListener;
    private Pattern validPattern;
    private int minValue;
    private int maxValue;
    private int suffixLength = 0;

    public BoundedNumberEditText(Context context) {
        super(context);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    public BoundedNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    public BoundedNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Allows at most as many digits as the bound has, followed by the suffix. For example, a bound
     * of 100 and a suffix of % give ^\d{0,3}%$, which accepts 42% but not 1000%.
     */
    private void updatePattern(int value) {
        this.validPattern =
                Pattern.compile(
                        String.format(
                                Locale.US,
                                "^\\d{0,%d}%s$", String.valueOf(value).length(), this.suffix));
    }

    /**
     * Removes every non-digit, so a typed -7 becomes 7. If no digits are left, or the digits
     * overflow an int, the catch returns defaultValue unclamped. For example, with a range of 0 to
     * 100, 250% parses to 100.
     */
    public final int parseValue(String str) {
        str = str.replaceAll("[^0-9]", "").trim();
        try {
            int enteredValue = Integer.parseInt(str);
            return Math.max(this.minValue, Math.min(enteredValue, this.maxValue));
        } catch (NumberFormatException e) {
            return this.defaultValue;
        }
    }

    public void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * The pattern is rebuilt from the new maximum so that the allowed digit count follows it; the
     * minimum does not affect the pattern.
     */
    public void setMaximumValue(int maximumValue) {
        updatePattern(maximumValue);
        this.maxValue = maximumValue;
    }

    public void setMinimumValue(int minimumValue) {
        this.minValue = minimumValue;
    }

    public void setTextToDefault() {
        setTextToFormat(this.defaultValue);
        if (this.valueListener != null) {
            this.valueListener.onValueSet(this, this.defaultValue);
        }
    }

    public void setTextToFormat(int newValue) {
        setText(String.format(Locale.US, this.unitLabel, Math.max(this.minValue, Math.min(newValue, this.maxValue))));
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        // Ignore while the text is shorter than the suffix.
        if (suffixLength > length()) {
            return;
        }

        // Moves the caret to just before the suffix when either end of the selection lies inside
        // it. For example, for 50% with a one-char suffix, any selection end past index 2
        // collapses to index 2.
        if (selStart > length() - suffixLength || selEnd > length() - suffixLength) {
            setSelection(length() - suffixLength);
        }
    }

    public void setUnitLabel(
            String unitLabel, int defaultValue, int minValue, int maxValue, OnValueSetListener valueSetListener) {
        ik.a((Object) unitLabel, "unitLabel");

        this.unitLabel = unitLabel;
        // The suffix is the formatted default with its digits removed. For example, the label %d%%
        // with default 50 formats to 50%, which gives the suffix %.
        this.suffix = String.format(Locale.US, unitLabel, defaultValue).replaceAll("[0-9]", "");
        this.suffixLength = suffix.length();

        this.defaultValue = defaultValue;

        // The minimum and maximum are widened so that the default always lies in range. For
        // example, a minimum of 10 with a default of 5 makes the minimum 5.
        if (minValue > defaultValue) {
            this.minValue = defaultValue;
        } else {
            this.minValue = minValue;
        }

        if (maxValue < defaultValue) {
            this.maxValue = defaultValue;
        } else {
            this.maxValue = maxValue;
        }

        updatePattern(this.maxValue);
        this.valueListener = valueSetListener;
        // The old watcher is removed so that repeated setUnitLabel calls do not stack several
        // rewriting watchers.
        if (textWatcher != null) {
            removeTextChangedListener(textWatcher);
        }

        textWatcher = new un() {
            @Override
            public final void afterTextChanged(Editable editable) {
                // On non-matching text, the current text is parsed again and replaced with the
                // clamped value in the label format.
                if (!validPattern.matcher(editable.toString()).matches()) {
                    Editable text = getText();
                    int value = text == null
                            ? BoundedNumberEditText.this.defaultValue
                            : parseValue(text.toString());
                    setText(String.format(Locale.US, BoundedNumberEditText.this.unitLabel,
                            Math.max(BoundedNumberEditText.this.minValue,
                                    Math.min(value, BoundedNumberEditText.this.maxValue))));
                    // Selects from the start up to the suffix, so that the digits are highlighted
                    // and the next input replaces them.
                    setSelection(0, getText().toString().lastIndexOf(suffix));
                }
            }
        };
        addTextChangedListener(textWatcher);

        if (focusChangeListener != null) {
            setOnFocusChangeListener(null);
        }

        focusChangeListener = new NumberEditTextFocusListener(this);
        setOnFocusChangeListener(focusChangeListener);

        if (editorActionListener != null) {
            setOnEditorActionListener(null);
        }
        // The editor-action listener receives the value listener, so that confirming input can
        // report the value.
        this.editorActionListener = new NumberEditTextEditorActionListener(this, valueSetListener);
        setOnEditorActionListener(this.editorActionListener);
    }

    public interface OnValueSetListener {
        void onValueSet(BoundedNumberEditText numberEditText, int value);
    }
}
