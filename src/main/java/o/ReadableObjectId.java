/*
 * Text view that, when inflated from XML outside edit mode, reads its android:text attribute as a
 * resource id and shows the text a helper resolves from that id.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class ReadableObjectId extends BaseTextView {

    public ReadableObjectId(Context context) {
        // Without attributes there is no text resource to resolve, so nothing is applied.
        super(context);
    }

    public ReadableObjectId(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTextStyle(context, attrs, 0);
    }

    public ReadableObjectId(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTextStyle(context, attrs, defStyleAttr);
    }

    // Reads the android:text resource id and sets the text resolved from it.
    private void applyTextStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        // Skipped in the layout editor preview and when built without attributes.
        if (attrs != null && !isInEditMode()) {
            int[] attrIds = new int[]{ android.R.attr.text };
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, attrIds, defStyleAttr, 0);
            // The -1 default covers a missing or non-reference attribute, which the check below
            // skips.
            int textId = typedArray.getResourceId(0, -1);
            if (textId >= 0) {
                setText(com.pspdfkit.internal.ye.a(context, textId, this));
            }
            // Recycled whether or not an id was found.
            typedArray.recycle();
        }
    }
}
