/*
 * A Compose modifier element whose accept method takes a Transformer.
 */
package o;

import androidx.compose.ui.Modifier;

public interface TransformConsumer extends Modifier.Element {
    void accept(Transformer transform);
}
