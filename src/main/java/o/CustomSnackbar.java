/*
 * Builds a custom bottom bar that shows one text message: makeSnackbar climbs the view tree from a
 * given view to pick a parent, chooses a content layout from theme attributes, inflates it and
 * wraps it in the bar. The bar's layout stretches full-width content to its own width when
 * measuring, and on newer platforms accessibility settings may lengthen timed durations.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public class CustomSnackbar extends BaseTransientBottomBar<CustomSnackbar> {
    private static final int LAYOUT_WITH_BUTTON = R.layout.mtrl_layout_snackbar_include;
    private static final int LAYOUT_WITHOUT_BUTTON = R.layout.design_layout_snackbar_include;
    private static final int[] SNACKBAR_ATTRS = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};
    /**
     * Taken from the parent's context in the constructor and queried by getDuration for a
     * recommended timeout.
     */
    private final AccessibilityManager accessibilityManager;
    private boolean isPaused;

    private CustomSnackbar(Context context, ViewGroup parent, View content, com.google.android.material.snackbar.ContentViewCallback contentViewCallback) {
        super(context, parent, content, contentViewCallback);
        accessibilityManager = (AccessibilityManager) parent.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    @Override
    public final void show() {
        super.show();
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final int getDuration() {
        int duration = super.getDuration();
        // -2 is the indefinite length, which must pass through unchanged rather than be treated as
        // milliseconds.
        if (duration == -2) {
            return -2;
        }
        // From Android Q the system may lengthen the timeout to suit the user's accessibility
        // settings for content with icons and text; older versions return the stored duration as
        // is.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                accessibilityManager.getRecommendedTimeoutMillis(duration,
                        AccessibilityManager.FLAG_CONTENT_ICONS | AccessibilityManager.FLAG_CONTENT_TEXT) :
                duration;
    }

    /**
     * Throws IllegalArgumentException when no CoordinatorLayout or FrameLayout exists at or above
     * the view, which includes a null view.
     */
    public static CustomSnackbar makeSnackbar(View view, CharSequence text, int duration) {
        ViewGroup resultParent = null;
        View origin = view;
        // A CoordinatorLayout or a FrameLayout with the content id ends the walk at once; any
        // other FrameLayout is only remembered, and a higher one replaces it. Example: a view in
        // FrameLayout A inside CoordinatorLayout B gives B, while A under a plain LinearLayout
        // root gives A.
        do {
            if (origin instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                resultParent = (ViewGroup) origin;
                break;
            } else if (origin instanceof FrameLayout) {
                if (origin.getId() == android.R.id.content) {
                    // 如果我们已经到达了 FrameLayout，请使用该 FrameLayout，
                    // 也可能是窗口的装饰 FrameLayout
                    resultParent = (ViewGroup) origin;
                    break;
                } else {
                    // 其他框布局将替换为后备布局
                    resultParent = (ViewGroup) origin;
                }
            }

            if (origin != null) {
                // 获取父项、如果为 null 则中断，否则继续查找
                final ViewParent parent = origin.getParent();
                origin = parent instanceof View ? (View) parent : null;
            }
        } while (origin != null);
        // No CoordinatorLayout or FrameLayout was found above the given view
        if (resultParent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");

        }

        final Context context = resultParent.getContext();

        final LayoutInflater inflater = LayoutInflater.from(context);
        // Indexes follow SNACKBAR_ATTRS order, 0 for the button style and 1 for the text view
        // style; an unresolved attribute yields -1.
        final TypedArray a = context.obtainStyledAttributes(SNACKBAR_ATTRS);
        final int mSnackbarButtonStyleRes = a.getResourceId(0, -1);
        final int mSnackbarTextViewStyleRes = a.getResourceId(1, -1);
        a.recycle();
        // Both styles must resolve for the button-capable layout; a theme missing either falls
        // back to the design layout.
        final int mLayoutRes = (mSnackbarButtonStyleRes != -1 && mSnackbarTextViewStyleRes != -1)
                ? LAYOUT_WITH_BUTTON
                : LAYOUT_WITHOUT_BUTTON;
        // attachToRoot is false, so the inflated view comes back detached and only takes layout
        // params from the parent.
        final SnackbarContentLayout content = (SnackbarContentLayout)
                inflater.inflate(mLayoutRes, resultParent, false);

        // The inflated content serves both as the bar's content view and as its
        // ContentViewCallback, which SnackbarContentLayout implements.
        CustomSnackbar snackbar = new CustomSnackbar(
                context,
                resultParent,
                content,
                content
        );

        // The cast fails unless the bar's first child is a SnackbarContentLayout.
        SnackbarContentLayout snackbarLayout = (SnackbarContentLayout) snackbar.view.getChildAt(0);
        snackbarLayout.getMessageView().setText(text);
        // The stored duration is read back through the getDuration override, so the accessibility
        // adjustment applies to it.
        snackbar.setDuration(duration);
        return snackbar;
    }

    public static final class SnackbarLayout extends BaseTransientBottomBar.SnackbarBaseLayout {
        public SnackbarLayout(Context context) {
            super(context);
        }

        public SnackbarLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            final int childCount = this.getChildCount();
            final int minWidth = this.getMeasuredWidth();
            final int paddingH = this.getPaddingLeft() + this.getPaddingRight();

            for (int i = 0; i < childCount; ++i) {
                final View childView = this.getChildAt(i);
                ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();

                // Only MATCH_PARENT-width children are re-measured, to exactly the bar's measured
                // width minus horizontal padding, keeping their measured height; e.g. width 400
                // with 16 padding on each side gives 368.
                if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    childView.measure(
                            MeasureSpec.makeMeasureSpec(minWidth - paddingH, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(childView.getMeasuredHeight(), MeasureSpec.EXACTLY));
                }
            }
        }
    }
}
