/*
 * Compose intrinsic measurable that can also be measured with packed constraints to give a
 * Placeable.
 */
package o;

import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.Placeable;

public interface TimestampedSource extends IntrinsicMeasurable {
    Placeable measure(long constraints);
}
