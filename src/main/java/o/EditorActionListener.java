/*
 * Completes an InputCompletionHandler when a text field reports a matching editor action.
 */
package o;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    private InputCompletionHandler target;

    public EditorActionListener(InputCompletionHandler finder) {
        this.target = finder;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        InputCompletionHandler finder = this.target;
        // Action id 6 passes, as does any key event with key code 66; anything else returns false,
        // leaving the action unhandled.
        if (i != 6 && (keyEvent == null || keyEvent.getKeyCode() != 66)) {
            return false;
        }
        // When the handler is already completed, the call is skipped, yet the action still counts
        // as handled.
        if (!finder.isCompleted()) {
            finder.complete(true);
        }
        return true;
    }
}
