/*
 * Declares a measure scope that maps a slot id and a composable content lambda to a list of
 * TimestampedSource values.
 */
package o;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.layout.MeasureScope;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface ItemProvider extends MeasureScope {
    List<TimestampedSource> provide(Object slotId, Function2<? super Composer, ? super Integer, Unit> content);
}
