/*
 * Combines the style interfaces into one view theme; create returns a Builder built from the given
 * Context.
 */
package o;

import android.content.Context;

public interface ViewTheme extends BackgroundStyle, BorderStyle, TextStyle, IconStyle, PaddingStyle, RenderEffect, ElevationStyle, CharCategoryCompanion, ShapeStyle, SelectionStyle {
    static Builder create(Context context) {
        return new com.pspdfkit.internal.ha(context);
    }

    /**
     * Each parent builder takes Builder itself as its type argument, and build is overridden to
     * return ViewTheme.
     */
    interface Builder extends BackgroundStyle.Builder<Builder>, BorderStyleBuilder<Builder>, DataCollectionArbiter<Builder>, IconStyle.Builder<Builder>, PaddingStyle.Builder<Builder>, RenderEffectBuilder<Builder>, ElevationStyleBuilder<Builder>, CharCategoryCompanion.Builder<Builder>, ShapeStyleBuilder<Builder>, SelectionStyleBuilder<Builder> {
        @Override
        ViewTheme build();
    }
}
