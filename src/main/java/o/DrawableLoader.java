/*
 * Loads a drawable by resource id from targetContext. It tries AppCompatResources first, wrapped
 * in the given theme when one is passed, and otherwise uses ResourcesCompat with that theme or
 * targetContext's own.
 */
package o;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class DrawableLoader {
    /**
     * Shared across all calls. Once a NoClassDefFoundError shows the AppCompat path cannot load,
     * the flag stays false and that path is skipped from then on.
     */
    private static volatile boolean vectorSupportEnabled = true;

    public static Drawable loadDrawable(Context context, Context targetContext, int resId, Resources.Theme theme) {
        Resources.Theme resolvedTheme = theme;
        try {
            if (vectorSupportEnabled) {
                return AppCompatResources.getDrawable(resolvedTheme != null ? new ContextThemeWrapper(targetContext, resolvedTheme) : targetContext, resId);
            }
        } catch (NoClassDefFoundError e) {
            vectorSupportEnabled = false;
        } catch (IllegalStateException e) {
            // When both contexts belong to the same package the exception is rethrown; for another
            // package ContextCompat loads the drawable without the passed theme.
            if (context.getPackageName().equals(targetContext.getPackageName())) {
                throw e;
            }
            return ContextCompat.getDrawable(targetContext, resId);
        } catch (Resources.NotFoundException e) {
            // Fall back to loading through the resources below.
        }
        if (resolvedTheme == null) {
            resolvedTheme = targetContext.getTheme();
        }
        return ResourcesCompat.getDrawable(targetContext.getResources(), resId, resolvedTheme);
    }
}
