/*
 * Asks the input method manager from the view's context to show the soft keyboard for the stored
 * view, using the SHOW_IMPLICIT flag. Each run repeats the request for the same view.
 */
package o;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ShowKeyboardRunnable implements Runnable {
        private View view;

        public ShowKeyboardRunnable(View view) {
        this.view = view;
        }

        @Override
        public final void run() {
        ((InputMethodManager) this.view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(this.view, InputMethodManager.SHOW_IMPLICIT);
        }
        }
