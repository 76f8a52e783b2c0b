/*
 * Draws one tag chip: a centred 14sp text view on the shape_chip background, with an 8dp right
 * margin that spaces it from the next chip. Its fill and stroke colours can be changed at run time
 * through the background drawable.
 */
package com.prirero.android.cardblock.elements.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.prirero.android.R;
import com.prirero.android.helpers.ThemeHelper;

import util.DimensionUtils;

public class TagView extends AppCompatTextView {

    private ThemeHelper themeHelper;

    public static final int TAG_LEFT_MARGIN_DP = 0;
    public static final int TAG_RIGHT_MARGIN_DP = 8;
    private static final int TAG_TOP_MARGIN_DP = 0;
    private static final int TAG_BOTTOM_MARGIN_DP = 0;
    private static final int TEXT_SIZE_SP = 14;
    private static final int SHAPE_STROKE_DP = 2;

    public TagView(Context context) {
        super(context);
        themeHelper = ThemeHelper.getInstance();
        init();
    }

    private void init() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DimensionUtils.dpToPx(TAG_LEFT_MARGIN_DP), DimensionUtils.dpToPx(TAG_TOP_MARGIN_DP),
                                    DimensionUtils.dpToPx(TAG_RIGHT_MARGIN_DP), DimensionUtils.dpToPx(TAG_BOTTOM_MARGIN_DP));
        setLayoutParams(layoutParams);
        setGravity(Gravity.CENTER);
        // setTagBackgroundColor and setTagStrokeColor cast this background to GradientDrawable, so
        // the resource must stay a shape drawable or the cast fails.
        setBackground(getContext().getDrawable(R.drawable.shape_chip));
        setTextColor(Color.WHITE);
        // setTextSize(float) takes sp units, so the text follows the user's font scale.
        setTextSize(TEXT_SIZE_SP);
    }

    public void setTagBackgroundColor(@ColorInt int color) {
        // mutate gives this chip its own drawable state, so recolouring one chip does not change
        // other chips that use the same resource.
        GradientDrawable drawable = (GradientDrawable) getBackground().mutate();
        drawable.setColor(color);
    }

    public void setTagStrokeColor(@ColorInt int color) {
        GradientDrawable drawable = (GradientDrawable) getBackground().mutate();
        // The stroke width is reset to 2dp on every call together with the new colour.
        drawable.setStroke(DimensionUtils.dpToPx(SHAPE_STROKE_DP), color);
    }

    public void setTagTextColor(@ColorInt int color) {
        setTextColor(color);
    }
}
