/*
 * Reads the value bound to a ModifierLocal key, typed by that key.
 */
package o;

import androidx.compose.ui.modifier.ModifierLocal;

public interface ModifierLocalReader {
    <T> T read(ModifierLocal<T> key);
}
