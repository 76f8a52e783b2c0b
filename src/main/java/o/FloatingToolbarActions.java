/*
 * Operations for a floating text toolbar: hide it, show a menu over a Rect with four callbacks,
 * and report its current status.
 */
package o;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.TextToolbarStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface FloatingToolbarActions {
    void hide();

    void showMenu(Rect rect, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04);

    TextToolbarStatus status();
}
