// Stand-in for PSPDFKit (not served by Maven Central): the panel that holds the annotation property inspectors.
package com.pspdfkit.ui.inspector;

import android.content.Context;
import android.widget.FrameLayout;

public class InspectorContainer extends FrameLayout {
    public InspectorContainer(Context context) { super(context); }
}
