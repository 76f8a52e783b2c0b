package o;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class DrawableImageTarget extends ImageViewResourceTarget {
    @Override
    protected void setResource(Object obj) {
        // The resource must be a Drawable, or this throws ClassCastException.
        setDrawable((Drawable) obj);
    }

    public DrawableImageTarget(ImageView imageView) {
        super(imageView);
    }

    protected void setDrawable(Drawable drawable) {
        ((ImageView) view).setImageDrawable(drawable);
    }
}
