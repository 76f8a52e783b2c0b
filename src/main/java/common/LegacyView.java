/*
 * Deprecated view that adds nothing to CompatView; both constructors end in the two-argument one.
 */
package common;

import android.content.Context;
import android.util.AttributeSet;

@Deprecated
public final class LegacyView extends CompatView {
    public LegacyView(Context context) {
        this(context, null);
    }

    public LegacyView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
