/*
 * Declares a deprecated modifier element type for receiving focus events.
 */
package o;

import androidx.compose.ui.Modifier;

@kotlin.Deprecated(message = "Use FocusEventModifierNode instead")
public interface FocusEventListener extends Modifier.Element {
}
