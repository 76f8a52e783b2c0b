package app;

import android.view.View;

public final class InputFocusListener implements View.OnFocusChangeListener {
    private FocusableInput responder;

    public InputFocusListener(FocusableInput responder) {
        this.responder = responder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        FocusableInput responder = this.responder;
        // Nothing happens while the reported focus matches the recorded flag. A focused, active
        // responder gets ce.c on its input view; any other mismatch records the reported focus.
        if (hasFocus != responder.focused) {
            if (responder.focused && responder.isActive()) {
                com.pspdfkit.internal.ce.c(responder.inputView);
            } else {
                responder.setFocused(hasFocus);
            }
        }
    }
}
