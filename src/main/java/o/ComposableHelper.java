/*
 * Keeps one Compose state holder per call site across recompositions and writes the caller's
 * latest value into it each time, so readers of the returned State always see the current value.
 */
package o;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

public final class ComposableHelper
{
    // Remembers a state holder once and writes the latest value into it on every call
    public static final <T> State<T> remember(final T value, final Composer composer) {
        composer.startReplaceableGroup(-1058319986);
        composer.startReplaceableGroup(-492369756);
        Object nextSlot;
        // On first composition the slot holds the Empty marker, so a new state is created and
        // stored; later recompositions get that same object back.
        if ((nextSlot = composer.rememberedValue()) == Composer.Companion.getEmpty()) {
            nextSlot = SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(nextSlot);
        }
        composer.endReplaceableGroup();
        final MutableState mutableState = (MutableState)nextSlot;
        mutableState.setValue(value);
        composer.endReplaceableGroup();
        return (State<T>)mutableState;
    }
}
