/*
 * Declares a Compose modifier element that accepts Action3 callbacks through register.
 */
package o;

import androidx.compose.ui.Modifier;

public interface CompletionRegistrar extends Modifier.Element {
    void register(Action3 action);
}
