/*
 * Measures an ImageView so its size follows the drawable's proportions. It takes the sizes offered
 * by the parent's measure specs and shrinks either the width or the height to match the drawable's
 * intrinsic ratio. Without a drawable it falls back to the standard ImageView measuring.
 */
package app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class AspectFitImageView
  extends ImageView
{
  public AspectFitImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    Drawable drawable = getDrawable();
    if (drawable != null)
    {
      int width = View.MeasureSpec.getSize(widthMeasureSpec);
      int height = View.MeasureSpec.getSize(heightMeasureSpec);
      int drawableWidth = View.MeasureSpec.getSize(drawable.getIntrinsicWidth());
      int drawableHeight = View.MeasureSpec.getSize(drawable.getIntrinsicHeight());
      double imageWidth = drawableWidth;
      double imageHeight = drawableHeight;
      double measuredWidth = width;
      double measuredHeight = height;
      // Shrink one side so that the drawable's aspect ratio is kept
      if (imageWidth / imageHeight < measuredWidth / measuredHeight) {
        measuredWidth = (float) height / drawableHeight * imageWidth;
      } else {
        measuredHeight = (float) width / drawableWidth * imageHeight;
      }
      setMeasuredDimension((int)Math.round(measuredWidth), (int)Math.round(measuredHeight));
      return;
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
