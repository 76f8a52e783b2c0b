/*
 * Resolves a note hinter's appearance from the current theme once, at construction: a size flag,
 * width, height, color, alpha, text-markup left padding and two icon resource ids. Each value
 * comes from the themed attribute set and falls back to a bundled resource or drawable when the
 * theme leaves it unset. The two icon ids can still be changed after construction, while the other
 * fields are final.
 */
package o;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.pspdfkit.R;

public final class NoteHinterStyle {
    public final boolean useIntrinsicSize;
    public final int width;
    public final int height;
    public final int color;
    public final int alpha;
    public final int textMarkupLeftPadding;
    public int icon;
    public int instantCommentIcon;

    public NoteHinterStyle(Context context) {
        Resources resources = context.getResources();
        // No AttributeSet is passed, so values come only from the theme's note hinter style
        // attribute or, failing that, the default style resource.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(null, R.styleable.pspdf__AnnotationNoteHinter, R.attr.pspdf__annotationNoteHinterStyle, R.style.PSPDFKit_AnnotationNoteHinter);
        this.useIntrinsicSize = obtainStyledAttributes.getBoolean(R.styleable.pspdf__AnnotationNoteHinter_pspdf__useNoteHinterIntrinsicSize, false);
        // getDimensionPixelSize converts the dimension to a whole number of device pixels, for
        // both the themed value and the fallback.
        this.width = obtainStyledAttributes.getDimensionPixelSize(R.styleable.pspdf__AnnotationNoteHinter_pspdf__noteHinterWidth, resources.getDimensionPixelSize(R.dimen.pspdf__annotation_note_hinter_width));
        this.height = obtainStyledAttributes.getDimensionPixelSize(R.styleable.pspdf__AnnotationNoteHinter_pspdf__noteHinterHeight, resources.getDimensionPixelSize(R.dimen.pspdf__annotation_note_hinter_height));
        this.color = obtainStyledAttributes.getColor(R.styleable.pspdf__AnnotationNoteHinter_pspdf__noteHinterColor, ResourceColors.getColor(context, R.color.pspdf__annotation_note_hinter_color));
        this.alpha = obtainStyledAttributes.getInteger(R.styleable.pspdf__AnnotationNoteHinter_pspdf__noteHinterAlpha, resources.getInteger(R.integer.pspdf__annotation_note_hinter_alpha));
        this.textMarkupLeftPadding = obtainStyledAttributes.getDimensionPixelSize(R.styleable.pspdf__AnnotationNoteHinter_pspdf__noteHinterTextMarkupLeftPadding, resources.getDimensionPixelSize(R.dimen.pspdf__annotation_note_hinter_text_markup_left_padding));
        this.icon = obtainStyledAttributes.getResourceId(R.styleable.pspdf__AnnotationNoteHinter_pspdf__noteHinterIcon, R.drawable.pspdf__ic_replies);
        this.instantCommentIcon = obtainStyledAttributes.getResourceId(R.styleable.pspdf__AnnotationNoteHinter_pspdf__noteHinterInstantCommentIcon, R.drawable.pspdf__ic_instant_comment);
        // recycle must come after every read, because a recycled TypedArray may not be used again.
        obtainStyledAttributes.recycle();
    }
}
