package o;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableLoader {
    private static volatile boolean vectorSupportEnabled = true;

    public static Drawable loadDrawable(Context context, Context targetContext, int resId, Resources.Theme theme) {
        Resources.Theme resolvedTheme = theme;
        try {
            if (vectorSupportEnabled) {
                return CompatDrawables.getDrawable(resolvedTheme != null ? new ThemedContextWrapper(targetContext, resolvedTheme) : targetContext, resId);
            }
        } catch (NoClassDefFoundError e) {
            vectorSupportEnabled = false;
        } catch (IllegalStateException e) {
            if (context.getPackageName().equals(targetContext.getPackageName())) {
                throw e;
            }
            return ContextDrawables.getDrawable(targetContext, resId);
        } catch (Resources.NotFoundException e) {
            // Fall back to loading through the resources below.
        }
        if (resolvedTheme == null) {
            resolvedTheme = targetContext.getTheme();
        }
        return ThemedResources.getDrawable(targetContext.getResources(), resId, resolvedTheme);
    }
}
