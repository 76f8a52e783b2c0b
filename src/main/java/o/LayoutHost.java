/*
 * Layout measurer contract that also exposes its alignment values, node, owner and parent host,
 * and accepts invalidation, remeasure requests and a layout listener.
 */
package o;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface LayoutHost extends LayoutMeasurer {
    Map<AlignmentKey, Integer> getAlignmentLines();

    LayoutNodeHandle getLayoutNode();

    HostOwner getOwner();

    LayoutHost getParentHost();

    void invalidate();

    boolean isValid();

    void markDirty();

    void requestRemeasure();

    void setOnLayoutListener(Function1<? super LayoutHost, Unit> listener);
}
