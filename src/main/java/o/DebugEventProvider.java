/*
 * Declares a provider exposing a count, size, offset, flags, id, state and per-index values and
 * scales, which accepts updates and can be collected from Kotlin coroutines.
 */
package o;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface DebugEventProvider {
    /**
     * The trailing Continuation marks this as a Kotlin suspend function seen from Java, so the
     * returned Object may be the coroutine suspension marker.
     */
    Object collect(Function2<? super TelemetryDebugEventSessionCompanion, ? super Continuation<? super Unit>, ? extends Object> function2, Continuation<? super Unit> continuation);

    float getScale(int i, int j);

    Integer getValueAt(int i);

    int getCount();

    int getFlags();

    int getId();

    int getOffset();

    int getSize();

    ProviderState getState();

    void update(TelemetryDebugEventSessionCompanion telemetryDebugEventSessionCompanion, int i, int j);
}
