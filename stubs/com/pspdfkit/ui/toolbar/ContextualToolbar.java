// Stand-in for PSPDFKit (not served by Maven Central): a toolbar row with a button that leaves the mode it belongs to.
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;

public abstract class ContextualToolbar extends LinearLayout {
    protected ContextualToolbar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.DKGRAY);
        Button done = new Button(context);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> onDone());
        addView(done);
    }

    protected abstract void onDone();
}
