/*
 * Compose modifier element that reads modifier-local values through the given scope.
 */
package o;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.modifier.ModifierLocalReadScope;

public interface ValueFilter extends Modifier.Element {
    void apply(ModifierLocalReadScope resolver);
}
