/*
 * Image button that remembers the visibility last requested through setVisibility. applyVisibility
 * can change what is shown without updating that record when its flag is false.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class VisibilityImageButton extends ImageButton
{
    public int visibility;
    
    public VisibilityImageButton(final Context context) {
        this(context, null);
    }
    
    public VisibilityImageButton(final Context context, final AttributeSet set) {
        this(context, set, 0);
    }
    
    public VisibilityImageButton(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        // Read after super returns, so the field starts from the view's visibility right after
        // construction, including any value set from XML attributes.
        this.visibility = this.getVisibility();
    }
    
    public final void applyVisibility(final int visibility, final boolean b) {
        super.setVisibility(visibility);
        if (b) {
            this.visibility = visibility;
        }
    }
    
    @Override
    public void setVisibility(final int visibility) {
        this.applyVisibility(visibility, true);
    }
}
