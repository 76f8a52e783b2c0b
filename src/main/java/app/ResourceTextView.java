/*
 * Text view that reads text and hint resource ids from its XML attributes and sets each through
 * ye.a after the base view is built.
 */
package app;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class ResourceTextView extends BaseTextView {
    public ResourceTextView(Context context) {
        super(context);
    }

    private void applyTextAttributes(Context context, AttributeSet attributeSet, int defaultStyle) {
        if (attributeSet == null) {
            // Without attributes nothing is obtained, so there is nothing to recycle.
            return;
        }
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, new int[]{android.R.attr.text, android.R.attr.hint}, defaultStyle, 0);
        // Index 0 is text and index 1 is hint, following the order of the attribute array; -1
        // marks an absent resource.
        int resourceId = typedArray.getResourceId(0, -1);
        if (resourceId >= 0) {
            setText(com.pspdfkit.internal.ye.a(context, resourceId, this));
        }
        int resourceId2 = typedArray.getResourceId(1, -1);
        if (resourceId2 >= 0) {
            setHint(com.pspdfkit.internal.ye.a(context, resourceId2, this));
        }
        // The typed array is recycled only after both reads.
        typedArray.recycle();
    }

    public ResourceTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyTextAttributes(context, attributeSet, 0);
    }

    public ResourceTextView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        applyTextAttributes(context, attributeSet, defaultStyle);
    }
}
