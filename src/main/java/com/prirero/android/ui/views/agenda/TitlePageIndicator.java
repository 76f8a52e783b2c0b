/*
 * Draws up to three page titles of an attached ViewPager over a thin footer bar that carries an
 * underline or triangle marker under the centre. The current title is centred, bold and in the
 * selected colour, and its neighbours sit two fifths of the width to either side in the normal
 * colour. setViewPager registers this view as the pager's page-change listener. onPageSelected
 * then stores the new page and redraws, and all three callbacks are passed on to the listener
 * given with setOnPageChangeListener. Setters store a value and invalidate, so a change shows at
 * the next draw.
 */
package com.prirero.android.ui.views.agenda;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Shows the titles of a ViewPager's pages in a row, the current page's title centred and drawn in
 * the selected colour, above a footer line whose marker style is set with
 * setFooterIndicatorStyle.
 */
public class TitlePageIndicator extends View implements ViewPager.OnPageChangeListener {
    public enum IndicatorStyle {
        None, Triangle, Underline
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint footerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Display density turns dp sizes into pixels: 5 dp title padding, 1 to 3 dp footer lines and a
     * 6 dp triangle half-width.
     */
    private final float density;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;
    private float titlePadding;
    private int textColor = 0xFF888888;
    private int selectedColor = 0xFF000000;
    private IndicatorStyle footerIndicatorStyle = IndicatorStyle.Underline;

    public TitlePageIndicator(Context context) {
        this(context, null);
    }

    public TitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // Text size is 15 sp: scaledDensity also follows the user's font-size setting.
        textPaint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        // Centre alignment makes the x given to drawText the middle of each title.
        textPaint.setTextAlign(Paint.Align.CENTER);
        footerPaint.setStyle(Paint.Style.FILL);
        footerPaint.setColor(0xFF33B5E5);
        titlePadding = 5 * density;
    }

    public void setViewPager(ViewPager view) {
        // Unhooks from any previous pager, so this view does not keep getting the old pager's page
        // changes; the new pager must not be null.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setTitlePadding(float titlePadding) {
        this.titlePadding = titlePadding;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setFooterColor(int color) {
        footerPaint.setColor(color);
        invalidate();
    }

    public void setFooterIndicatorStyle(IndicatorStyle style) {
        footerIndicatorStyle = style;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // One text line (descent minus ascent) plus titlePadding above and below, 4 dp for the
        // footer, and the view padding. For example, a 40 px line at density 2 gives 40 + 20 + 8 =
        // 68 px before padding. Width takes whatever the spec offers.
        int height = (int) (getPaddingTop() + getPaddingBottom() + metrics.descent - metrics.ascent + 2 * titlePadding + 4 * density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        float centerX = getWidth() / 2f;
        // Ascent is negative, so subtracting it puts the baseline one ascent below the top padding
        // plus titlePadding.
        float baseline = getPaddingTop() + titlePadding - textPaint.getFontMetrics().ascent;
        // Only the current page and its immediate neighbours, clamped to 0..count-1. With no pager
        // or adapter, count is 0 and the loop body never runs, so the null adapter is never used.
        for (int i = Math.max(0, currentPage - 1); i <= Math.min(count - 1, currentPage + 1); i++) {
            CharSequence title = adapter.getPageTitle(i);
            if (title == null) {
                continue;
            }
            // For example, at width 1000 the previous title is centred at 100, the current one at
            // 500 and the next at 900.
            float x = centerX + (i - currentPage) * getWidth() / 2.5f;
            textPaint.setColor(i == currentPage ? selectedColor : textColor);
            textPaint.setFakeBoldText(i == currentPage);
            canvas.drawText(title.toString(), x, baseline, textPaint);
        }
        // footerTop is 2 dp above the bottom padding; the full-width bar runs from 1 dp to 2 dp
        // below it.
        float footerTop = getHeight() - getPaddingBottom() - 2 * density;
        canvas.drawRect(0, footerTop + density, getWidth(), footerTop + 2 * density, footerPaint);
        if (footerIndicatorStyle == IndicatorStyle.Underline) {
            // The underline spans the middle third of the width and is 3 dp thick, from 1 dp above
            // footerTop to the bar's bottom.
            canvas.drawRect(centerX - getWidth() / 6f, footerTop - density, centerX + getWidth() / 6f, footerTop + 2 * density, footerPaint);
        } else if (footerIndicatorStyle == IndicatorStyle.Triangle) {
            Path path = new Path();
            // The triangle is 12 dp wide, with its apex 7 dp above a base that lies on the top
            // edge of the footer bar; None draws the bar alone.
            path.moveTo(centerX, footerTop - 6 * density);
            path.lineTo(centerX + 6 * density, footerTop + density);
            path.lineTo(centerX - 6 * density, footerTop + density);
            path.close();
            canvas.drawPath(path, footerPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll offsets are not used for drawing; they are only passed on.
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Titles move only when a page is selected, so the row jumps to the new page instead of
        // following the drag.
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
