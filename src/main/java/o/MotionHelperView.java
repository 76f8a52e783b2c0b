/*
 * Helper view that reads boolean onShow and onHide flags from its MotionHelper XML attributes and
 * passes a progress value on to other views. setProgress(float) stores the value, then calls
 * setProgress(View, float) for each target. The targets are the referenced views, or the parent's
 * children that are not MotionHelperView instances when nothing is referenced. The per-view
 * overload does nothing in this class.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public final class MotionHelperView extends ReferenceHelper implements ProgressTarget
{
    private float progress;
    private View[] referencedViews;
    public boolean onShow;
    public boolean onHide;
    
    public MotionHelperView(final Context context) {
        super(context);
        this.onShow = false;
        this.onHide = false;
    }
    
    public MotionHelperView(final Context context, final AttributeSet set) {
        super(context, set);
        this.onShow = false;
        this.onHide = false;
        this.loadAttributes(set);
    }
    
    public MotionHelperView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.onShow = false;
        this.onHide = false;
        this.loadAttributes(set);
    }
    
    @Override
    public final void loadAttributes(final AttributeSet set) {
        super.loadAttributes(set);
        // A null set skips parsing, so only the base class's handling runs. The single-argument
        // constructor never calls this method, so its flags stay false.
        if (set != null) {
            final TypedArray obtainStyledAttributes = this.getContext().obtainStyledAttributes(set, androidx.constraintlayout.widget.R.styleable.MotionHelper);
            for (int indexCount = obtainStyledAttributes.getIndexCount(), i = 0; i < indexCount; ++i) {
                final int index = obtainStyledAttributes.getIndex(i);
                if (index == androidx.constraintlayout.widget.R.styleable.MotionHelper_onShow) {
                    // The current field value is the fallback, so the flag keeps its earlier value
                    // if the attribute yields no boolean.
                    this.onShow = obtainStyledAttributes.getBoolean(index, this.onShow);
                }
                else if (index == androidx.constraintlayout.widget.R.styleable.MotionHelper_onHide) {
                    this.onHide = obtainStyledAttributes.getBoolean(index, this.onHide);
                }
            }
            // The TypedArray goes back to the framework once the loop is finished, and must not be
            // read after recycle.
            obtainStyledAttributes.recycle();
        }
    }
    
    // Applies the progress to the referenced views, or to all sibling views when none are referenced.
    public final void setProgress(final float progress) {
        this.progress = progress;
        int n = 0;
        // referenceCount comes from the base class. The views are fetched again from the parent on
        // every call. The parent must be a HelperLayout or the cast throws ClassCastException, and
        // getViews must return at least referenceCount entries.
        if (this.referenceCount > 0) {
            this.referencedViews = getViews((HelperLayout)this.getParent());
            while (n < this.referenceCount) {
                this.setProgress(this.referencedViews[n], progress);
                ++n;
            }
        }
        else {
            final ViewGroup viewGroup = (ViewGroup)this.getParent();
            for (int childCount = viewGroup.getChildCount(), i = 0; i < childCount; ++i) {
                final View child = viewGroup.getChildAt(i);
                // Siblings that are MotionHelperView instances, this view included, are skipped.
                if (!(child instanceof MotionHelperView)) {
                    this.setProgress(child, progress);
                }
            }
        }
    }
    
    public final void setProgress(final View view, final float n) {
    }
}
