/*
 * Builds a text view whose line height comes from Material line-height attributes, working from a
 * context wrapped with any Material theme overlay. When the theme flag is on (the default), the
 * constructor reads the view's own line height first and falls back to its text appearance only if
 * none is set. Later calls to setTextAppearance apply the new appearance's line height the same
 * way, and both paths share one lookup that takes the first dimension found.
 */
package o;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class LineHeightTextView extends AppCompatTextView {

    public LineHeightTextView(Context context) {
        this(context, null);
    }

    public LineHeightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LineHeightTextView(
            Context context, AttributeSet attrs, int defStyleAttr) {
        super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
        // Check the view's attributes for a lineHeight value.
        context = getContext();
        // Every line-height step below is skipped when the theme sets this flag to false; an
        // absent flag counts as true.
        if (MaterialAttributes.resolveBoolean(
                context,
                com.google.android.material.R.attr.textAppearanceLineHeightEnabled,
                true)) {
            Resources.Theme theme = context.getTheme();
            TypedArray attributes =
                    theme.obtainStyledAttributes(
                            attrs, com.google.android.material.R.styleable.MaterialTextView, defStyleAttr, 0);
            int sourceFontTopBound =
                    resolveLineHeight(
                            context,
                            attributes,
                            com.google.android.material.R.styleable.MaterialTextView_android_lineHeight,
                            com.google.android.material.R.styleable.MaterialTextView_lineHeight);
            attributes.recycle();

            // -1 means neither line-height attribute is set on the view or its style, so an
            // explicit view value always wins over the text appearance.
            if (sourceFontTopBound == -1) {
                // There's not a lineHeight set, so apply one from the textAppearance if available.
                attributes =
                        theme.obtainStyledAttributes(
                                attrs, com.google.android.material.R.styleable.MaterialTextView, defStyleAttr, 0);
                int textAppearanceResId =
                        attributes.getResourceId(
                                com.google.android.material.R.styleable.MaterialTextView_android_textAppearance,
                                -1);
                attributes.recycle();
                // getResourceId returns the -1 default when no textAppearance is given, so nothing
                // further is applied.
                if (textAppearanceResId != -1) {
                    applyTextAppearance(theme, textAppearanceResId);
                }
            }
        }
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // The flag is read from the theme of the context passed in, not from the view's own
        // context.
        if (MaterialAttributes.resolveBoolean(
                context,
                com.google.android.material.R.attr.textAppearanceLineHeightEnabled,
                true)) {
            Resources.Theme theme = context.getTheme();
            applyTextAppearance(theme, resId);
        }
    }

    private void applyTextAppearance(Resources.Theme theme, int resId) {
        TypedArray attributes =
                theme.obtainStyledAttributes(resId, com.google.android.material.R.styleable.MaterialTextAppearance);
        int lineHeight =
                resolveLineHeight(
                        getContext(),
                        attributes,
                        com.google.android.material.R.styleable.MaterialTextAppearance_android_lineHeight,
                        com.google.android.material.R.styleable.MaterialTextAppearance_lineHeight);
        attributes.recycle();
        // A negative result means the appearance defines neither attribute, so the current line
        // height is left unchanged.
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }

    // Returns the first non-negative dimension among the given indices, or -1.
    private static int resolveLineHeight(
            Context context, TypedArray attributes, int... viewIndices) {
        int lineHeight = -1;
        // The android attribute index is passed first, so it takes precedence; e.g. if
        // android:lineHeight is absent (-1) and lineHeight resolves to 24px, the second pass
        // returns 24 and the loop stops.
        for (int i = 0; i < viewIndices.length && lineHeight < 0; i++) {
            lineHeight = MaterialResources.getDimensionPixelSize(context, attributes, viewIndices[i], -1);
        }
        return lineHeight;
    }
}
