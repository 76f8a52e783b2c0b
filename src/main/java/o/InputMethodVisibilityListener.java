/*
 * Callbacks that show or hide input using the given InputMethodManager.
 */
package o;

import android.view.inputmethod.InputMethodManager;

interface InputMethodVisibilityListener {
    void showInput(InputMethodManager inputMethodManager);

    void hideInput(InputMethodManager inputMethodManager);
}
