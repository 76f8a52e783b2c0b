/*
 * Zero-size view that is never drawn and only carries guideline positions in its ConstraintLayout
 * layout params. Each constructor sets GONE through the superclass, draw is empty, and measurement
 * always yields 0 by 0. The three setters each write one params field and reassign the params.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

public class GuidelineView extends View {
    public GuidelineView(Context context) {
        super(context);
        // Calls super because this class's own setVisibility discards every value.
        super.setVisibility(View.GONE);
    }

    public GuidelineView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        super.setVisibility(View.GONE);
    }

    public GuidelineView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        super.setVisibility(View.GONE);
    }

    /**
     * Discards every visibility request, so the view stays GONE after construction.
     */
    public void setVisibility(int i) {
    }

    public void draw(Canvas canvas) {
    }

    protected void onMeasure(int i, int i2) {
        setMeasuredDimension(0, 0);
    }

    public void setGuidelineBegin(int i) {
        // Requires ConstraintLayout.LayoutParams; any other parent throws ClassCastException.
        // Setting the params again requests a new layout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        layoutParams.guideBegin = i;
        setLayoutParams(layoutParams);
    }

    public void setGuidelineEnd(int i) {
        // Same cast requirement as setGuidelineBegin; only guideEnd changes.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        layoutParams.guideEnd = i;
        setLayoutParams(layoutParams);
    }

    public void setGuidelinePercent(float f) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        // The fraction is stored as given, with no range check here.
        layoutParams.guidePercent = f;
        setLayoutParams(layoutParams);
    }
}
