// Stand-in for PSPDFKit (not served by Maven Central): supplies drawables the viewer paints over its pages.
package com.pspdfkit.ui.drawable;

import android.graphics.drawable.Drawable;
import java.util.List;

public abstract class PdfDrawableProvider {
    private Runnable onChange;

    public abstract List<Drawable> getDrawablesForPage(int pageIndex);

    public void setOnChange(Runnable onChange) { this.onChange = onChange; }

    protected void notifyDrawablesChanged() {
        if (onChange != null) onChange.run();
    }
}
