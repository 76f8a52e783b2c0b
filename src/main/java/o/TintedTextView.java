/*
 * Text view that tints its compound drawables with the drawableTint attribute's color, when that
 * attribute is set. Each constructor calls init after the superclass has read the view's
 * attributes and drawables. Tinting happens only during construction, so drawables set later keep
 * their own colors.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TintedTextView extends AppCompatTextView {
    public TintedTextView(Context context) {
        super(context);
        init(context, null, 0);
    }

    private void init(Context context, AttributeSet attributeSet, int i) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, com.pspdfkit.R.styleable.pspdf__AppCompatTextViewTint, i, 0);
        if (obtainStyledAttributes.hasValue(com.pspdfkit.R.styleable.pspdf__AppCompatTextViewTint_pspdf__drawableTint)) {
            int color = obtainStyledAttributes.getColor(com.pspdfkit.R.styleable.pspdf__AppCompatTextViewTint_pspdf__drawableTint, 0);
            for (Drawable drawable : getCompoundDrawablesRelative()) {
                if (drawable != null) {
                    // Mutating first gives this view its own drawable state, so the tint does not
                    // reach other views that share the drawable.
                    DrawableTints.setTint(DrawableTints.wrap(drawable.mutate()), color);
                }
            }
        }
        obtainStyledAttributes.recycle();
    }

    public TintedTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet, 0);
    }

    public TintedTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context, attributeSet, i);
    }
}
