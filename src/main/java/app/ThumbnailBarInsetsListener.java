/*
 * Keeps a floating PdfStaticThumbnailBar above the system gesture area by recomputing its bottom
 * margin whenever window insets are applied, using the container's resources to look up the extra
 * gap.
 */
package app;

import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

public final class ThumbnailBarInsetsListener
implements View.OnApplyWindowInsetsListener {
    private ThumbnailBarContainer container;
    private FrameLayout.LayoutParams layoutParams;
    private int minBottomMargin;
    private PdfStaticThumbnailBar thumbnailBar;

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        View hostView = this.container;
        FrameLayout.LayoutParams layoutParams = this.layoutParams;
        int minMargin = this.minBottomMargin;
        View barView = this.thumbnailBar;
        int margin = (int) hostView.getResources().getDimension(com.pspdfkit.R.dimen.pspdf__floating_thumbnail_bar_margin_above_navigation);
        layoutParams.bottomMargin = Math.max(windowInsets.getMandatorySystemGestureInsets().bottom + margin, minMargin);
        barView.setLayoutParams(layoutParams);
        return windowInsets;
    }

    public ThumbnailBarInsetsListener(ThumbnailBarContainer container, FrameLayout.LayoutParams layoutParams, int minBottomMargin, PdfStaticThumbnailBar thumbnailBar) {
        this.container = container;
        this.layoutParams = layoutParams;
        this.minBottomMargin = minBottomMargin;
        this.thumbnailBar = thumbnailBar;
    }
}
