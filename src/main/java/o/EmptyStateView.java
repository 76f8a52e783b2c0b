/*
 * A LinearLayout that builds its empty-state content only when it is shown while still childless.
 * It takes its background from the theme's attribute, falling back to a light gray color resource.
 * It centres and stacks the inflated layout vertically.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class EmptyStateView extends LinearLayout {
  public EmptyStateView(Context context) {
    super(context);
  }

  @Override
  public void setVisibility(int visibility) {
    super.setVisibility(visibility);
    // The empty-state content is inflated lazily the first time the view is shown.
    if(visibility == VISIBLE && getChildCount() == 0) {
        // Only one attribute is requested, so index 0 of the TypedArray refers to it.
        TypedArray typedArray=getContext().obtainStyledAttributes(new int[]{ com.pspdfkit.R.attr.pspdf__backgroundColor });
        int color=typedArray.getColor(0,r8lambdalyCx6cti741clPXYMlQHast0CvY.getColor(getContext(),com.pspdfkit.R.color.pspdf__color_gray_light));
        // recycle must come after getColor, because the TypedArray cannot be read once recycled.
        typedArray.recycle();
        setBackgroundColor(color);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        // attachToRoot true adds the inflated views as children, so getChildCount turns nonzero
        // and later calls skip this block.
        LayoutInflater.from(getContext()).inflate(com.pspdfkit.R.layout.pspdf__view_empty_activity,this,true);
      }

  }

  public EmptyStateView(Context context, AttributeSet attrs) {
    super(context,attrs);
  }

  public EmptyStateView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context,attrs,defStyleAttr);
  }
}
