/*
 * Empties the owner screen's bound input field whenever the view this listener is attached to
 * loses focus.
 */
package o;

import android.view.View;

public final class ClearOnFocusLost implements View.OnFocusChangeListener {
    private InputScreen owner;

    public ClearOnFocusLost(InputScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus leaves the text untouched.
        if (!hasFocus) {
            this.owner.binding.inputField.setText("");
        }
    }
}
