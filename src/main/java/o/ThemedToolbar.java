/*
 * Toolbar that applies a computed theme and style on construction. Each constructor wraps the
 * given context in a ContextThemeWrapper using the theme from ff.b, then calls applyStyle.
 * applyStyle reads a style object from the wrapped context and sets background color, popup theme
 * and title text color from it.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import com.pspdfkit.internal.ef;
import com.pspdfkit.internal.ff;
import com.pspdfkit.internal.l;

public class ThemedToolbar
        extends androidx.appcompat.widget.Toolbar {
    private ef toolbarStyle;

    public ThemedToolbar(Context paramContext) {
        // The wrapper is built inside the super call because nothing may run before it in a Java
        // constructor.
        super(new ContextThemeWrapper(paramContext, ff.b(paramContext)));
        applyStyle();
    }

    private void applyStyle() {
        // getContext() returns the themed wrapper here, so the style is read under that theme.
        toolbarStyle = new l(getContext()).c();
        setBackgroundColor(toolbarStyle.a());
        setPopupTheme(toolbarStyle.b());
        setTitleTextColor(toolbarStyle.c());
    }

    public ThemedToolbar(Context paramContext, AttributeSet paramAttributeSet) {
        super(new ContextThemeWrapper(paramContext, ff.b(paramContext)), paramAttributeSet);
        applyStyle();
    }

    public ThemedToolbar(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(new ContextThemeWrapper(paramContext, ff.b(paramContext)), paramAttributeSet, paramInt);
        applyStyle();
    }
}
