/*
 * Declares the contract of the object that owns focus. It extends FocusTransactor with focus
 * setup, access to the focus modifier, listener registration, layout-direction updates, clearing,
 * requesting focus, and dispatch of focus and key events.
 */
package o;

import android.view.KeyEvent;

import androidx.compose.ui.focus.FocusTargetModifierNode;
import androidx.compose.ui.unit.LayoutDirection;

public interface FocusOwner extends FocusTransactor {

    Action2 getActions();

    void initializeFocus();

    void focusTargetChanged(FocusTargetModifierNode focusTargetModifierNode);

    void onLayoutDirectionChanged(LayoutDirection layoutDirection);

    void registerModifierNodeListener(ModifierNodeListener modifierNodeListener);

    Modifier2 getFocusModifier();

    void addFocusStateListener(FocusStateListener focusStateListener);

    void clearFocus();

    boolean dispatchFocusEvent(DispatchedEvent event);

    boolean dispatchKeyEvent(KeyEvent keyEvent);

    void requestFocus(boolean force, boolean refresh);
}
