/*
 * Takes an action that is called with a Slot and an Integer index.
 */
package o;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface ContentSlotCallback {
    void forEachIndexed(Function2<? super Slot, ? super Integer, Unit> action);
}
