package com.prirero.android.cardblock.elements.image;

import android.text.TextUtils;

import com.prirero.android.cardblock.elements.CardElementDefaults;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

/**
 * Maps an image config onto the view. Without a width or a max width the image fits a max width
 * of 360 dp; the title strip shows when it has a title or a subtitle.
 */
public class ImageElementPresenterImpl implements ImageElementContract.ImageElementPresenter {
    public static final int IMAGE_DEFAULT_HEIGHT_DP = 180;
    public static final int IMAGE_DEFAULT_MAX_WIDTH_DP = 360;
    public static final int TITLE_DEFAULT_FONT_SIZE_SP = 18;
    public static final int SUBTITLE_DEFAULT_FONT_SIZE_SP = 14;
    public static final String OVERLAY_TEXT_DEFAULT_COLOR = "#ffffff";
    public static final String OVERLAY_DEFAULT_COLOR = "#66000000";
    public static final String BACKGROUND_DEFAULT_COLOR = "#00000000";
    public static final int CONTAINER_DEFAULT_MARGIN_DP = 0;

    private final ImageElementContract.ImageElementView view;

    public ImageElementPresenterImpl(ImageElementContract.ImageElementView view) {
        this.view = view;
    }

    @Override
    public void setup(ImageElementConfig config) {
        if (config == null) {
            throw new RuntimeException("Image config is NULL!");
        }
        if (TextUtils.isEmpty(config.getSrc())) {
            view.disableImage();
        } else {
            view.enableImage();
            view.setImageSrc(config.getSrc());
        }
        int width = config.getWidth() == null ? 0 : config.getWidth();
        int maxWidth = config.getMaxWidth() == null ? 0 : config.getMaxWidth();
        view.setImageWidth(width);
        view.setImageMaxWidth(width <= 0 && maxWidth <= 0 ? IMAGE_DEFAULT_MAX_WIDTH_DP : maxWidth);
        view.setImageHeight(CardElementDefaults.size(config.getHeight(), IMAGE_DEFAULT_HEIGHT_DP));
        view.setImageCornerRadius(config.getCornerRadius() == null ? 0 : config.getCornerRadius());

        if (TextUtils.isEmpty(config.getTitle())) {
            view.disableOverlayTitle();
        } else {
            view.enableOverlayTitle();
            view.setOverlayTitle(config.getTitle());
        }
        view.setOverlayTitleFontSize(CardElementDefaults.size(config.getTitleSize(), TITLE_DEFAULT_FONT_SIZE_SP));
        view.setOverlayTitleFontStyle(CardElementDefaults.style(config.getTitleStyle(), TextElementStyleType.BOLD));
        view.setOverlayTitleFontColor(CardElementDefaults.color(config.getTitleColor(), OVERLAY_TEXT_DEFAULT_COLOR));
        view.setOverlayTitleMaxNumOfLines(config.getTitleMaxLines() == null ? 0 : config.getTitleMaxLines());

        if (TextUtils.isEmpty(config.getSubtitle())) {
            view.disableOverlaySubtitle();
        } else {
            view.enableOverlaySubtitle();
            view.setOverlaySubtitle(config.getSubtitle());
        }
        view.setOverlaySubtitleFontSize(CardElementDefaults.size(config.getSubtitleSize(), SUBTITLE_DEFAULT_FONT_SIZE_SP));
        view.setOverlaySubtitleFontStyle(CardElementDefaults.style(config.getSubtitleStyle(), TextElementStyleType.NORMAL));
        view.setOverlaySubtitleFontColor(CardElementDefaults.color(config.getSubtitleColor(), OVERLAY_TEXT_DEFAULT_COLOR));

        view.setOverlayColorAndOpacity(CardElementDefaults.color(config.getOverlayColor(), OVERLAY_DEFAULT_COLOR));
        view.setBackgroundColor(CardElementDefaults.color(config.getBackgroundColor(), BACKGROUND_DEFAULT_COLOR));
        view.setMargin(CardElementDefaults.margin(config.getMargin(), CONTAINER_DEFAULT_MARGIN_DP,
                CONTAINER_DEFAULT_MARGIN_DP, CONTAINER_DEFAULT_MARGIN_DP, CONTAINER_DEFAULT_MARGIN_DP));
    }
}
