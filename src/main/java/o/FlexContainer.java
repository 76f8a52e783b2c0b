/*
 * Contract a flexbox layout works against: it exposes the container's children, padding, content
 * size, direction and measuring helpers, and accepts FlexLine values through addChildLayout,
 * layoutChild and setFlexLines. Implementations supply the views, so the layout code depends only
 * on these methods.
 */
package o;


import com.google.android.flexbox.FlexLine;
import android.view.View;

import java.util.List;

public interface FlexContainer {
    int getBaselineOffset();

    void addChildLayout(FlexLine flexLine);

    int getMaxChildCount();

    int getScrollOffset(int i, int i2, int i3);

    void layoutChild(View view, int i, int i2, FlexLine flexLine);

    int getScrollOffset();

    int getChildItemCount();

    View getItemAt(int i);

    View getChildById(int i);

    void setChildAt(int i, View view);

    boolean isAttached();

    int getViewWidth(View view);

    int measureView(View view, int i, int i2);

    List<FlexLine> getLayoutParamsList();

    /**
     * Replaces the set of FlexLine entries, paired with getLayoutParamsList, which returns a list
     * of the same type.
     */
    void setFlexLines(List<FlexLine> list);

    int getContainerWidth();

    int getContainerHeight();

    int getPaddingStart();

    int getPaddingEnd();

    int getPaddingLeft();

    int getPaddingRight();

    int getPaddingTop();

    int getPaddingBottom();

    int getContentDirection();

    int getMeasureSpec(int i, int i2, int i3);

    int getMeasuredContentHeight();
}
