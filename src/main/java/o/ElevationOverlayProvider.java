/*
 * Tints surface-colored backgrounds according to elevation, using values read from the Context
 * theme. The public constructor reads the overlay switch, overlay color, accent color, surface
 * color and display density from the theme. calculateOverlay only tints colors that match the
 * surface color when opaque. compositeOverlay does the actual blending.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import androidx.core.graphics.ColorUtils;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public final class ElevationOverlayProvider {
   /**
    * Rounds to 5 out of 255, so the accent tint is very faint.
    */
   private static final int ACCENT_ALPHA = (int)Math.round(5.1000000000000005D);
   public final boolean enabled;
   private final int overlayColor;
   private final int accentColor;
   public final int surfaceColor;
   private final float displayDensity;

   public ElevationOverlayProvider(Context context) {
      // Theme attributes that cannot be resolved fall back to false or 0, so the overlay stays
      // disabled.
      this(MaterialAttributes.resolveBoolean(context, com.google.android.material.R.attr.elevationOverlayEnabled, false), MaterialColors.getColor(context, com.google.android.material.R.attr.elevationOverlayColor, 0), MaterialColors.getColor(context, com.google.android.material.R.attr.elevationOverlayAccentColor, 0), MaterialColors.getColor(context, com.google.android.material.R.attr.colorSurface, 0), context.getResources().getDisplayMetrics().density);
   }

   private ElevationOverlayProvider(boolean enabled, int overlayColor, int accentColor, int surfaceColor, float displayDensity) {
      this.enabled = enabled;
      this.overlayColor = overlayColor;
      this.accentColor = accentColor;
      this.surfaceColor = surfaceColor;
      this.displayDensity = displayDensity;
   }

   public final int compositeOverlay(int color, float elevation) {
      float density = this.displayDensity;
      float overlayAlpha;
      // Overlay strength grows logarithmically with the elevation in dp, capped at fully opaque.
      if (!(density <= 0.0F) && !(elevation <= 0.0F)) {
         // For example, an elevation of 8 px at density 2 is 4 dp: log1p(4) ≈ 1.609, times 4.5
         // plus 2 gives about 9.24, so the strength is 0.0924.
         overlayAlpha = Math.min(((float)Math.log1p((double)(elevation / density)) * 4.5F + 2.0F) / 100.0F, 1.0F);
      } else {
         overlayAlpha = 0.0F;
      }

      int alpha = Color.alpha(color);
      // The input alpha is removed here and put back at the end, so the blend happens on an opaque
      // color and the caller's transparency is kept.
      int opaqueColor = ColorUtils.setAlphaComponent(color, 255);
      int overlayColor = this.overlayColor;
      // The strength scales the overlay color's own alpha; at strength 0 the overlay is fully
      // transparent.
      int result = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlayColor, Math.round((float)Color.alpha(overlayColor) * overlayAlpha)), opaqueColor);
      if (overlayAlpha > 0.0F) {
         int accentColor = this.accentColor;
         // The accent is only added when some overlay was applied and an accent color was
         // resolved.
         if (accentColor != 0) {
            result = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(accentColor, ACCENT_ALPHA), result);
         }
      }

      return ColorUtils.setAlphaComponent(result, alpha);
   }

   public final int calculateOverlay(int color, float elevation) {
      // The color is compared ignoring its alpha, so a translucent surface color still gets the
      // overlay.
      return this.enabled && ColorUtils.setAlphaComponent(color, 255) == this.surfaceColor ? this.compositeOverlay(color, elevation) : color;
   }
}
