/*
 * Reads text styling from a style resource once at construction, then resolves a typeface and
 * applies it with size, color, shadow, fake bold, skew and letter spacing to a TextPaint. Fonts
 * are loaded synchronously through resolveTypeface when cached, or otherwise asynchronously
 * through loadFont, whose callback replaces the typeface later. The typeface and fontResolved
 * fields are shared by all of these paths: once fontResolved is true, resolveTypeface returns the
 * stored typeface and loadFont reports it at once. ensureTypeface supplies a fallback before any
 * paint receives a typeface.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;

import com.google.android.material.R;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.resources.TextAppearanceFontCallback;

public class TextAppearance {
    public float textSize;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final int fontFamilyResId;
    private String fontFamilyName;
    private int typefaceIndex;
    public final int textStyle;
    private boolean textAllCaps;
    public ColorStateList textColor;
    private ColorStateList textColorHint;
    private ColorStateList textColorLink;
    private boolean hasLetterSpacing;
    public final float letterSpacing;
    public Typeface typeface;
    /**
     * Set after any load attempt ends, whether it succeeded or failed, and never cleared, so a
     * failed font is not retried.
     */
    boolean fontResolved = false;

    public TextAppearance(Context context, int resId) {
        TypedArray typedArray = context.obtainStyledAttributes(resId, R.styleable.TextAppearance);
        this.textSize = typedArray.getDimension(R.styleable.TextAppearance_android_textSize, 0.0F);
        this.textColor = MaterialResources.getColorStateList(context, typedArray, R.styleable.TextAppearance_android_textColor);
        this.textColorHint = MaterialResources.getColorStateList(context, typedArray, R.styleable.TextAppearance_android_textColorHint);
        this.textColorLink = MaterialResources.getColorStateList(context, typedArray, R.styleable.TextAppearance_android_textColorLink);
        this.textStyle = typedArray.getInt(R.styleable.TextAppearance_android_textStyle, 0);
        // Defaults to 1, which ensureTypeface maps to sans serif.
        this.typefaceIndex = typedArray.getInt(R.styleable.TextAppearance_android_typeface, 1);
        int i = R.styleable.TextAppearance_fontFamily;
        // The library fontFamily attribute wins; the platform attribute is used only when it is
        // absent, and both the resource id and the name come from the chosen index.
        i = !(typedArray.hasValue(i)) ? R.styleable.TextAppearance_android_fontFamily : i;
        this.fontFamilyResId = typedArray.getResourceId(i, 0);
        this.fontFamilyName = typedArray.getString(i);
        this.textAllCaps = typedArray.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
        this.shadowColor = MaterialResources.getColorStateList(context, typedArray, R.styleable.TextAppearance_android_shadowColor);
        this.shadowDx = typedArray.getFloat(R.styleable.TextAppearance_android_shadowDx, 0.0F);
        this.shadowDy = typedArray.getFloat(R.styleable.TextAppearance_android_shadowDy, 0.0F);
        this.shadowRadius = typedArray.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0.0F);
        typedArray.recycle();
        // Before API 21 letter spacing is not read, so hasLetterSpacing stays false; the early
        // return keeps the final letterSpacing assigned exactly once on each path.
        if (Build.VERSION.SDK_INT >= 21) {
            TypedArray materialArray = context.obtainStyledAttributes(resId, R.styleable.MaterialTextAppearance);
            this.hasLetterSpacing = materialArray.hasValue(R.styleable.MaterialTextAppearance_android_letterSpacing);
            this.letterSpacing = materialArray.getFloat(R.styleable.MaterialTextAppearance_android_letterSpacing, 0.0F);
            materialArray.recycle();
            return;
        } 
        this.hasLetterSpacing = false;
        this.letterSpacing = 0.0F;
    }

    /**
     * Loads the font resource on the calling thread and applies textStyle; a restricted context or
     * any exception skips loading, and ensureTypeface then fills a fallback, so the result is
     * never null.
     */
    public final Typeface resolveTypeface(Context context) {
        if (this.fontResolved) {
            return this.typeface;
        }
        if (!(context.isRestricted())) {
            try {
                Typeface typeface = ResourcesCompat.getFont(context, this.fontFamilyResId);
                // Assigned before the null check, so a null result clears any earlier typeface and
                // the fallback takes over.
                this.typeface = typeface;
                if (typeface != null) {
                    this.typeface = Typeface.create(typeface, this.textStyle);
                }
            } catch (Exception exception) {}
        }
        ensureTypeface();
        this.fontResolved = true;
        return this.typeface;
    }

    public final void loadFont(Context context, final TextAppearanceFontCallback callback) {
        final TextAppearance textAppearance = this;
        // Cached fonts resolve synchronously; otherwise a fallback typeface is set so callers have
        // one while loading.
        if (((this.fontFamilyResId != 0) ? ResourcesCompat.getCachedFont(context, this.fontFamilyResId) : null) != null) {
            resolveTypeface(context);
        } else {
            this.ensureTypeface();
        }
        // With no font resource there is nothing to load, so the fallback counts as final.
        if (this.fontFamilyResId == 0) {
            this.fontResolved = true;
        }
        if (this.fontResolved) {
            // True marks the typeface as delivered synchronously.
            callback.onFontRetrieved(this.typeface, true);
            return;
        }
        try {
            // Both callbacks set fontResolved, so a later call reports at once instead of loading
            // again.
            ResourcesCompat.getFont(context, this.fontFamilyResId, new ResourcesCompat.FontCallback() {
                @Override
                public final void onFontRetrieved(Typeface font) {
                    textAppearance.typeface = Typeface.create(font, textAppearance.textStyle);
                    textAppearance.fontResolved = true;
                    callback.onFontRetrieved(textAppearance.typeface, false);
                }

                @Override
                public final void onFontRetrievalFailed(int reason) {
                    textAppearance.fontResolved = true;
                    callback.onFontRetrievalFailed(reason);
                }
            }, null);
            return;
        } catch (android.content.res.Resources.NotFoundException notFoundException) {
            this.fontResolved = true;
            callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
            return;
        } catch (Exception exception) {
            this.fontResolved = true;
            callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
            return;
        } 
    }

    /**
     * Applies the fallback to the paint immediately, then applies the loaded font when loadFont
     * delivers it, forwarding both outcomes to the caller; on failure the paint keeps the
     * fallback.
     */
    public final void fetchFontIntoPaint(Context context, final android.text.TextPaint paint, final TextAppearanceFontCallback callback) {
        final TextAppearance textAppearance = this;
        ensureTypeface();
        applyTypefaceToPaint(paint, this.typeface);
        loadFont(context, new TextAppearanceFontCallback() {
                @Override
                public final void onFontRetrieved(Typeface font, boolean synchronous) {
                    textAppearance.applyTypefaceToPaint(paint, font);
                    callback.onFontRetrieved(font, synchronous);
                }

                @Override
                public final void onFontRetrievalFailed(int reason) {
                    callback.onFontRetrievalFailed(reason);
                }
            });
    }

    // falls back to the family name, then to the typeface index
    public final void ensureTypeface() {
        if (this.typeface == null) {
            String str = this.fontFamilyName;
            if (str != null)
                this.typeface = Typeface.create(str, this.textStyle); 
        } 
        if (this.typeface == null) {
            // For example index 2 gives serif; any value other than 1, 2 or 3, including 0, gives
            // the default face.
            switch (this.typefaceIndex) {
                default:
                    this.typeface = Typeface.DEFAULT;
                    break;
                case 3:
                    this.typeface = Typeface.MONOSPACE;
                    break;
                case 2:
                    this.typeface = Typeface.SERIF;
                    break;
                case 1:
                    this.typeface = Typeface.SANS_SERIF;
                    break;
            }  
            // Re-created so the fallback carries the bold or italic bits of textStyle.
            this.typeface = Typeface.create(this.typeface, this.textStyle);
        }
    }

    /**
     * Picks the synchronous path for a cached font and otherwise fetches into the paint, which may
     * change its typeface later; colors are chosen for the paint's drawableState.
     */
    public final void updateDrawState(Context context, android.text.TextPaint textPaint, TextAppearanceFontCallback callback){
        if (((this.fontFamilyResId != 0) ? ResourcesCompat.getCachedFont(context, this.fontFamilyResId) : null) != null) {
            applyTypefaceToPaint(textPaint, resolveTypeface(context));
        } else {
            fetchFontIntoPaint(context, textPaint, callback);
        }
        ColorStateList colors = this.textColor;
        // A missing text color falls back to black.
        textPaint.setColor((colors != null) ? colors.getColorForState(textPaint.drawableState, this.textColor.getDefaultColor()) : Color.BLACK);
        float radius = this.shadowRadius, dx = this.shadowDx, dy = this.shadowDy;
        colors = this.shadowColor;
        // A missing shadow color gives 0, a fully transparent shadow.
        textPaint.setShadowLayer(radius, dx, dy, (colors != null) ? colors.getColorForState(textPaint.drawableState, this.shadowColor.getDefaultColor()) : 0);
    }

    /**
     * The typeface must be non-null, since its style is read.
     */
    public final void applyTypefaceToPaint(android.text.TextPaint textPaint, Typeface typeface) {
        textPaint.setTypeface(typeface);
        // styles the typeface itself does not provide are faked on the paint
        int i = ~typeface.getStyle() & this.textStyle;
        boolean skew = true;
        textPaint.setFakeBoldText((i & 0x1) != 0);
        if ((i & 0x2) == 0) {
            skew = false;
        }
        float f = 0.0F;
        if (skew)
            f = -0.25F;
        textPaint.setTextSkewX(f);
        boolean applyLetterSpacing = false;
        // Letter spacing is set only on API 21 and above and only when the style defined it;
        // otherwise the paint's current value stays.
        if (Build.VERSION.SDK_INT >= 21)
            if (this.hasLetterSpacing) {
                applyLetterSpacing = true;
            } else {
                applyLetterSpacing = false;
            }  
        if (applyLetterSpacing)
            textPaint.setLetterSpacing(this.letterSpacing);
        // Always set; a style without a text size gives 0.
        textPaint.setTextSize(this.textSize);
    }
}
