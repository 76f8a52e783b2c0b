/*
 * Declares focus setting and directional moves; clearFocus simply sets focused to false.
 */
package o;

public interface FocusTransactor {

    static void clearFocus(FocusTransactor focusTransactor) {
        focusTransactor.setFocused(false);
    }

    void setFocused(boolean focused);

    boolean moveFocus(int direction);
}
