/*
 * Callbacks over a set of observed values: records reads and writes, applies pending updates,
 * inserts content pairs and reports changed values. It also has lifecycle steps (prepare,
 * setContent, flush, complete, abandon, invalidateAll); runDelegated returns the result of its
 * block for a given target and index.
 */
package o;

import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public interface ViewCallbacks extends ToggleListener {
    void flush();

    void onValueRead(Object value);

    void onValueWritten(Object value);

    void applyUpdate(PendingUpdate update);

    boolean hasPendingChanges();

    boolean observesAny(Set<? extends Object> values);

    <R> R runDelegated(ViewCallbacks target, int index, Function0<? extends R> block);

    void onValuesChanged(Set<? extends Object> values);

    void insertContent(List<kotlin.Pair<ContentSlot, ContentSlot>> pairs);

    void invalidateAll();

    void complete();

    void setContent(Function2<? super ContentComposer, ? super Integer, Unit> content);

    void abandon();

    void prepare(Function0<Unit> block);

    boolean update();
}
