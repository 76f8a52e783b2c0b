package o;

import android.graphics.drawable.Drawable;

public interface DrawableTarget extends LoadTarget {
    Drawable getDrawable();
}
