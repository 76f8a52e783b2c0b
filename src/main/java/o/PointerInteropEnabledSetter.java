/*
 * Function that takes a Boolean, passes it to the filter's disallow-intercept setting and returns
 * Unit.
 */
package o;

import androidx.compose.ui.input.pointer.PointerInteropFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PointerInteropEnabledSetter implements Function1 {
    public PointerInteropFilter filter;

    @Override
    public final Object invoke(Object obj) {
        // Unboxing throws if obj is null or not a Boolean. When filter is null, the value is
        // dropped.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        PointerInteropFilter pointerInteropFilter = this.filter;
        if (pointerInteropFilter != null) {
            pointerInteropFilter.setDisallowIntercept$ui_release(booleanValue);
        }
        return Unit.INSTANCE;
    }
}
