/*
 * Builds the Android view for an image card element: a FrameLayout that can hold an image loaded
 * from a source and, on top of it, a bar of title and subtitle text anchored to the bottom.
 * setupView stores the parent view and hands the element config to the presenter, which was
 * created with a reference to this view. The setter, enable and disable methods only store values
 * in fields. getView builds the view tree from those fields once and caches it, so parent and
 * margin must be set before the first getView, and field changes made after that build do not
 * reach the existing views.
 */
package com.prirero.android.cardblock.elements.image;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.android.R;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementType;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

import androidx.core.graphics.drawable.DrawableKt;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import util.DimensionUtils;
import o.ImageLoader;

/**
 * Config-driven view for one image element; all layout is created in code rather than inflated,
 * using resource ids so the parts can be found later.
 */
public class ImageElementViewImpl extends CardElementImpl<ImageElementConfig> implements ImageElementContract.ImageElementView {

    /**
     * Fixed dp margins around the overlay title and subtitle, converted to pixels with dpToPx each
     * time the text layout is built.
     */
    private static final int TITLE_TEXT_LEFT_MARGIN_DP = 16;
    private static final int TITLE_TEXT_TOP_MARGIN_DP = 8;
    private static final int TITLE_TEXT_RIGHT_MARGIN_DP = 16;
    private static final int TITLE_TEXT_BOTTOM_MARGIN_DP = 4;
    private static final int SUBTITLE_TEXT_LEFT_MARGIN_DP = 16;
    private static final int SUBTITLE_TEXT_TOP_MARGIN_DP = 4;
    private static final int SUBTITLE_TEXT_RIGHT_MARGIN_DP = 16;
    private static final int SUBTITLE_TEXT_BOTTOM_MARGIN_DP = 8;
    /**
     * A title max-lines value equal to this leaves the title without a line cap; any other value
     * caps it and adds an end ellipsis.
     */
    private static final int TITLE_TEXT_MAX_LINES_UNLIMITED = 0;

    private LinearLayout imageLayoutPlaceHolder;
    private ImageElementContract.ImageElementPresenter imageElementPresenter;

    /**
     * Null until the first getView; once set, getView returns this same instance instead of
     * rebuilding it.
     */
    private FrameLayout mainContainer;

    /**
     * Must be set before getView, because setContainerMarginEventually reads its four margins
     * without a null check.
     */
    private CardElementMargin cardElementMargin;
    private String imageSrc;
    private int imageWidth;
    private int imageHeight;
    /**
     * A value above zero switches the image to fit-center sizing with this width instead of
     * imageWidth.
     */
    private int imageMaxWidth;
    /**
     * In dp; above zero, the loaded image is replaced by a rounded copy with this radius.
     */
    private int imageCornerRadius;
    private int backgroundColor;

    private boolean isImageEnabled;
    /**
     * Starts as an empty string so the isEmpty test in addOverlayTextEventually works when no
     * title was ever set.
     */
    private String overlayTitle = "";
    /**
     * Defaults to 0, which equals TITLE_TEXT_MAX_LINES_UNLIMITED, so the title has no line cap
     * unless a value is set.
     */
    private int maxNumOfLines;
    private TextElementStyleType titleFontStyle;
    private int titleFontSize;
    private int titleFontColor;
    private boolean isOverlayTitleEnabled;
    private boolean isOverlaySubtitleEnabled;
    private String overlaySubtitle = "";
    private TextElementStyleType subtitleFontStyle;
    private int subtitleFontSize;
    private int subtitleFontColor;
    /**
     * Colour int, alpha included, used as the background of the overlay text bar.
     */
    private int overlayColorAndOpacity;

    public ImageElementViewImpl () {
        imageElementPresenter = new ImageElementPresenterImpl(this);
    }

    @Override
    public View getView() {
        // A cached container is reused and only detached, so a RecyclerView-style re-add works
        // without building new child views.
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            initContainer();
            setContainerMarginEventually();
            addImageEventually();
            addOverlayTextEventually();
        }
        return mainContainer;
    }

    /**
     * An Android View can have only one parent, and adding one that still has a parent throws
     * IllegalStateException, so the container is detached from any earlier parent before it is
     * returned again.
     */
    private void removeViewFromParentEventually() {
        //remove view from parent if it was added before
        if (mainContainer.getParent() != null) {
            ((ViewGroup)mainContainer.getParent()).removeView(mainContainer);
        }
    }

    public void initContainer() {
        // parent is assigned in setupView, so calling this before setupView fails when it reads
        // the context.
        Context context = parent.getContext();

        mainContainer = new FrameLayout(context);
        mainContainer.setId(R.id.cb_image_main_layout);
        mainContainer.setBackgroundColor(backgroundColor);
    }

    public void setContainerMarginEventually() {
        parent.getContext();
        // The params are the LinearLayout kind, so the margins take effect when the container is
        // placed in a LinearLayout; width fills the parent and height wraps the image and overlay.
        LinearLayout.LayoutParams parentMarginLayoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        parentMarginLayoutParams.setMargins(
                DimensionUtils.dpToPx(cardElementMargin.getLeftMargin()),
                DimensionUtils.dpToPx(cardElementMargin.getTopMargin()),
                DimensionUtils.dpToPx(cardElementMargin.getRightMargin()),
                DimensionUtils.dpToPx(cardElementMargin.getBottomMargin()));

        mainContainer.setLayoutParams(parentMarginLayoutParams);
    }

    /**
     * When the image is disabled, only the background colour and any overlay text go into the
     * frame.
     */
    private void addImageEventually() {
        if (isImageEnabled) {
            ImageView imageView = initImage();
            mainContainer.addView(imageView);
        }
    }

    private ImageView initImage() {
        Context context = parent.getContext();

        ImageView imageView = new ImageView(context);
        imageView.setId(R.id.cb_image_image);
        // adjustViewBounds lets the view resize to keep the image aspect ratio inside the given
        // bounds.
        imageView.setAdjustViewBounds(true);
        imageView.setCropToPadding(true);
        FrameLayout.LayoutParams imageViewLayoutParams;
        // Example: imageMaxWidth 200 and imageWidth 300 give a 200 dp wide FIT_CENTER image, while
        // imageMaxWidth 0 gives a 300 dp wide CENTER_CROP image; both use imageHeight for the
        // height.
        if (imageMaxWidth > 0) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageViewLayoutParams =
                    new FrameLayout.LayoutParams(
                            DimensionUtils.dpToPx(imageMaxWidth),
                            DimensionUtils.dpToPx(imageHeight));
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViewLayoutParams =
                    new FrameLayout.LayoutParams(
                            DimensionUtils.dpToPx(imageWidth),
                            DimensionUtils.dpToPx(imageHeight));
        }
        // Centres the image both ways inside the frame when the frame is larger than the image.
        imageViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(imageViewLayoutParams);
        // The callback receives the loaded drawable; when the corner radius is 0 it leaves the
        // image view untouched.
        ImageLoader.loadImageWithCallback(imageSrc, imageView,
                new ImageLoader.ImageCallback() {
                    @Override
                    public void onLoadingComplete(Drawable loadedDrawable) {
                        if (imageCornerRadius > 0) {
                            // RoundedBitmapDrawable works on a bitmap, so the drawable is first
                            // drawn into a bitmap at its intrinsic size before the radius is
                            // applied.
                            RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(context.getResources(),
                                    DrawableKt.toBitmap(loadedDrawable, loadedDrawable.getIntrinsicWidth(), loadedDrawable.getIntrinsicHeight(), null));
                            roundedDrawable.setCornerRadius(DimensionUtils.dpToPx(imageCornerRadius));
                            imageView.setImageDrawable(roundedDrawable);
                        }
                    }
                });
        return imageView;
    }

    /**
     * The bar is added when either text is non-empty, but each TextView also needs its enable
     * flag, so the bar can end up with no children.
     */
    private void addOverlayTextEventually() {
        if (!overlayTitle.isEmpty() || !overlaySubtitle.isEmpty()) {
            LinearLayout textLayout = initTextLayout();
            // Added after the image, so in the FrameLayout it is drawn over the image.
            mainContainer.addView(textLayout);
        }

    }

    private LinearLayout initTextLayout() {
        Context context = parent.getContext();

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setId(R.id.cb_image_text_layout);
        FrameLayout.LayoutParams textLayoutParams =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
        // Bottom gravity pins the text bar to the lower edge of the frame, over the image.
        textLayoutParams.gravity = Gravity.BOTTOM;
        linearLayout.setLayoutParams(textLayoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(overlayColorAndOpacity);
        if (isOverlayTitleEnabled){
            TextView titleTextView = new TextView(context);
            titleTextView.setId(R.id.cb_image_title_text);
            titleTextView.setText(overlayTitle);
            titleTextView.setGravity(Gravity.CENTER_VERTICAL);
            titleTextView.setTextColor(titleFontColor);
            titleTextView.setTextSize(titleFontSize);
            // Example: maxNumOfLines 2 cuts the title after two lines with a trailing ellipsis; 0
            // leaves it uncapped.
            if (maxNumOfLines != TITLE_TEXT_MAX_LINES_UNLIMITED) {
                titleTextView.setMaxLines(maxNumOfLines);
                titleTextView.setEllipsize(TextUtils.TruncateAt.END);
            }
            // Only BOLD, ITALIC and BOLD_ITALIC are mapped; every other style value falls back to
            // a normal typeface.
            switch (titleFontStyle) {
                case BOLD:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
                case ITALIC:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                default:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    break;
            }

            // Each text view wraps its width, so the text starts at the left margin while the bar
            // behind it spans the full width.
            LinearLayout.LayoutParams titleTextViewLayoutParams =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);

            titleTextViewLayoutParams.setMargins(
                    DimensionUtils.dpToPx(TITLE_TEXT_LEFT_MARGIN_DP),
                    DimensionUtils.dpToPx(TITLE_TEXT_TOP_MARGIN_DP),
                    DimensionUtils.dpToPx(TITLE_TEXT_RIGHT_MARGIN_DP),
                    DimensionUtils.dpToPx(TITLE_TEXT_BOTTOM_MARGIN_DP));

            titleTextView.setLayoutParams(titleTextViewLayoutParams);

            linearLayout.addView(titleTextView);
        }

        if (isOverlaySubtitleEnabled){
            TextView subTitleTextView = new TextView(context);
            subTitleTextView.setId(R.id.cb_image_subtitle_text);
            subTitleTextView.setText(overlaySubtitle);
            subTitleTextView.setGravity(Gravity.CENTER_VERTICAL);
            subTitleTextView.setTextColor(subtitleFontColor);
            subTitleTextView.setTextSize(subtitleFontSize);
            subTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
            // Same style mapping as the title; any value other than the three listed gives a
            // normal typeface.
            switch (subtitleFontStyle) {
                case BOLD:
                    subTitleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
                case ITALIC:
                    subTitleTextView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    subTitleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                default:
                    subTitleTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    break;
            }

            // Subtitle margins mirror the title's, with the larger gap at the bottom so the last
            // line sits off the bar's edge.
            LinearLayout.LayoutParams subTitleTextViewLayoutParams =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);

            subTitleTextViewLayoutParams.setMargins(
                    DimensionUtils.dpToPx(SUBTITLE_TEXT_LEFT_MARGIN_DP),
                    DimensionUtils.dpToPx(SUBTITLE_TEXT_TOP_MARGIN_DP),
                    DimensionUtils.dpToPx(SUBTITLE_TEXT_RIGHT_MARGIN_DP),
                    DimensionUtils.dpToPx(SUBTITLE_TEXT_BOTTOM_MARGIN_DP));

            subTitleTextView.setLayoutParams(subTitleTextViewLayoutParams);
            linearLayout.addView(subTitleTextView);
        }
        return linearLayout;
    }

    @Override
    public CardElementType getElementType() {
        return CardElementType.IMAGE;
    }

    @Override
    public void setupView(View parentView) {
        // The parent must be stored first, because every builder method takes its Context from it
        // when getView runs.
        this.parent = parentView;
        imageElementPresenter.setup(getCardElementConfig());
    }

    @Override
    public void enableImage() {
        isImageEnabled = true;
    }

    @Override
    public void disableImage() {
        isImageEnabled = false;
    }

    @Override
    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    @Override
    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    @Override
    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    @Override
    public void setImageMaxWidth(int imageMaxWidth) {
        this.imageMaxWidth = imageMaxWidth;
    }

    @Override
    public void setImageCornerRadius(int imageCornerRadius) {
        this.imageCornerRadius = imageCornerRadius;
    }

    @Override
    public void setOverlayTitle(String overlayTitle) {
        this.overlayTitle = overlayTitle;
    }

    @Override
    public void setOverlayTitleFontSize(int overlayTitleFontSize) {
        this.titleFontSize = overlayTitleFontSize;
    }

    @Override
    public void setOverlayTitleFontStyle(TextElementStyleType overlayTitleFontStyle) {
        titleFontStyle = overlayTitleFontStyle;
    }

    @Override
    public void setOverlayTitleFontColor(int overlayTitleFontColor) {
        titleFontColor = overlayTitleFontColor;
    }

    /**
     * Passing TITLE_TEXT_MAX_LINES_UNLIMITED (0) removes the line cap.
     */
    @Override
    public void setOverlayTitleMaxNumOfLines(int maxNumOfLines) {
        this.maxNumOfLines = maxNumOfLines;
    }

    @Override
    public void enableOverlayTitle() {
        isOverlayTitleEnabled = true;
    }

    @Override
    public void disableOverlayTitle() {
        isOverlayTitleEnabled = false;
    }

    @Override
    public void enableOverlaySubtitle() {
        isOverlaySubtitleEnabled = true;
    }

    @Override
    public void disableOverlaySubtitle() {
        isOverlaySubtitleEnabled = false;
    }

    @Override
    public void setOverlaySubtitle(String overlaySubtitle) {
        this.overlaySubtitle = overlaySubtitle;
    }

    @Override
    public void setOverlaySubtitleFontSize(int overlaySubtitleFontSize) {
        subtitleFontSize = overlaySubtitleFontSize;
    }

    @Override
    public void setOverlaySubtitleFontStyle(TextElementStyleType overlaySubtitleFontStyle) {
        subtitleFontStyle = overlaySubtitleFontStyle;
    }

    @Override
    public void setOverlaySubtitleFontColor(int overlaySubtitleFontColor) {
        subtitleFontColor = overlaySubtitleFontColor;
    }

    @Override
    public void setOverlayColorAndOpacity(int overlayColorAndOpacity) {
        this.overlayColorAndOpacity = overlayColorAndOpacity;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // Applied to the frame in initContainer, so it shows around and behind the image.
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void setMargin(CardElementMargin cardElementMargin) {
        // Required before getView; its dp values become the container's layout margins.
        this.cardElementMargin = cardElementMargin;
    }
}
