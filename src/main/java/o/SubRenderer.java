/*
 * A renderer whose only tag is "sub"; render ignores all three of its arguments and returns a new
 * Signal on every call.
 */
package o;

import java.util.Collection;
import java.util.Collections;

public final class SubRenderer extends AbstractLayoutRenderer {
    @Override
    public final Object render(TargetValue targetValue, CloseMode closeMode, TreeNode2 node) {
        return new Signal();
    }

    @Override
    public final Collection<String> getTags() {
        return Collections.singleton("sub");
    }
}
