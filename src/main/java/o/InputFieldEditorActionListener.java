/*
 * Reacts to the keyboard's done action on an input field. It passes the text view to a helper,
 * reports a value to an optional listener, then clears focus and consumes the event. The value is
 * the parsed text, or the field's default when the text is null. Any other action is left to the
 * text view's default handling.
 */
package o;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.TextView;

public final class InputFieldEditorActionListener implements TextView.OnEditorActionListener {
    private InputField inputField;
    private InputField.ValueListener listener;

    public InputFieldEditorActionListener(InputField inputField, InputField.ValueListener valueListener) {
        this.inputField = inputField;
        this.listener = valueListener;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        InputField field = this.inputField;
        InputField.ValueListener valueListener = this.listener;
        // 6 is the IME "done" action
        if (i != 6) {
            // Returning false lets the text view run its default handling for any action other
            // than done.
            return false;
        }
        com.pspdfkit.internal.ce.c(textView);
        if (valueListener != null) {
            Editable text = field.getText();
            valueListener.onValueSet(field, text == null ? field.defaultValue : field.parseValue(text.toString()));
        }
        field.clearFocus();
        // Returning true marks the done action as consumed.
        return true;
    }
}
