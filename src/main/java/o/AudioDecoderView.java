/*
 * LinearLayout that swallows pressed-state dispatch, so pressing it does not press its children.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AudioDecoderView extends LinearLayout {
    // Pressed state is not propagated to the children.
    @Override
    protected void dispatchSetPressed(boolean pressed) {
    }

    public AudioDecoderView(Context context) {
        // Delegates with no attribute set.
        this(context, (AttributeSet) null);
    }

    public AudioDecoderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
