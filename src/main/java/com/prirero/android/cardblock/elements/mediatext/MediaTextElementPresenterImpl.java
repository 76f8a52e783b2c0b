package com.prirero.android.cardblock.elements.mediatext;

import android.text.TextUtils;

import com.prirero.android.cardblock.elements.CardElementDefaults;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.cardblock.elements.CardElementShape;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

/**
 * Maps a media-text config onto the view. Each text shows only when it is non-empty; a person's
 * card shows its image even without a source, so its initials can stand in.
 */
public class MediaTextElementPresenterImpl implements MediaTextElementContract.MediaTextPresenter {
    public static final int IMAGE_DEFAULT_SIZE_DP = 48;
    public static final int TITLE_DEFAULT_FONT_SIZE_SP = 16;
    public static final int TEXT_DEFAULT_FONT_SIZE_SP = 14;
    public static final String TITLE_DEFAULT_COLOR = "#000000";
    public static final String TEXT_DEFAULT_COLOR = "#808080";
    public static final String BACKGROUND_DEFAULT_COLOR = "#00000000";
    public static final int CONTAINER_DEFAULT_MARGIN_DP = 8;

    private final MediaTextElementContract.MediaTextView view;

    public MediaTextElementPresenterImpl(MediaTextElementContract.MediaTextView view) {
        this.view = view;
    }

    @Override
    public void setup(MediaTextElementConfig config) {
        if (config == null) {
            throw new RuntimeException("Media text config is NULL!");
        }
        String imageSrc = config.getImageSrc() == null ? "" : config.getImageSrc();
        if (imageSrc.isEmpty() && !"person".equals(config.getFpType())) {
            view.disableImage();
        } else {
            view.enableImage();
        }
        view.setImageSrc(imageSrc);
        view.setImagePosition(config.getImagePosition() == null ? CardElementPosition.LEFT
                : CardElementPosition.fromString(config.getImagePosition()));
        view.setImageShape(CardElementShape.fromString(config.getImageShape()));
        view.setImageWidth(CardElementDefaults.size(config.getImageWidth(), IMAGE_DEFAULT_SIZE_DP));
        view.setImageHeight(CardElementDefaults.size(config.getImageHeight(), IMAGE_DEFAULT_SIZE_DP));
        view.setImageCornerRadius(config.getImageCornerRadius() == null ? 0 : config.getImageCornerRadius());

        if (TextUtils.isEmpty(config.getTitle())) {
            view.disableTitle();
        } else {
            view.enableTitle();
        }
        view.setTitle(config.getTitle() == null ? "" : config.getTitle());
        view.setTitleColor(CardElementDefaults.color(config.getTitleColor(), TITLE_DEFAULT_COLOR));
        view.setTitleFontSize(CardElementDefaults.size(config.getTitleSize(), TITLE_DEFAULT_FONT_SIZE_SP));
        view.setTitleFontStyle(CardElementDefaults.style(config.getTitleStyle(), TextElementStyleType.BOLD));
        view.setTitleMaxNumOfLines(config.getTitleMaxLines() == null ? 0 : config.getTitleMaxLines());

        if (TextUtils.isEmpty(config.getSideTitle())) {
            view.disableSideTitle();
        } else {
            view.enableSideTitle();
            view.setSideTitle(config.getSideTitle());
        }
        view.setSideTitleColor(CardElementDefaults.color(config.getSideTitleColor(), TEXT_DEFAULT_COLOR));
        view.setSideTitleFontSize(CardElementDefaults.size(config.getSideTitleSize(), TEXT_DEFAULT_FONT_SIZE_SP));
        view.setSideTitleFontStyle(CardElementDefaults.style(config.getSideTitleStyle(), TextElementStyleType.NORMAL));
        view.setSideTitlePosition(config.getSideTitlePosition() == null ? CardElementPosition.RIGHT
                : CardElementPosition.fromString(config.getSideTitlePosition()));
        MediaTextElementConfig.SideTitleAction action = config.getSideTitleAction();
        if (action == null || TextUtils.isEmpty(action.getActionPath())) {
            view.disableSideTitleAction();
        } else {
            view.enableSideTitleAction();
            view.setSideTitleAction(action);
        }

        if (TextUtils.isEmpty(config.getSubtitle())) {
            view.disableSubtitle();
        } else {
            view.enableSubtitle();
            view.setSubTitle(config.getSubtitle());
        }
        view.setSubTitleColor(CardElementDefaults.color(config.getSubtitleColor(), TEXT_DEFAULT_COLOR));
        view.setSubTitleFontSize(CardElementDefaults.size(config.getSubtitleSize(), TEXT_DEFAULT_FONT_SIZE_SP));
        view.setSubTitleFontStyle(CardElementDefaults.style(config.getSubtitleStyle(), TextElementStyleType.NORMAL));
        view.setSubTitleMaxNumOfLines(config.getSubtitleMaxLines() == null ? 0 : config.getSubtitleMaxLines());

        view.setBackgroundColor(CardElementDefaults.color(config.getBackgroundColor(), BACKGROUND_DEFAULT_COLOR));
        view.setMargin(CardElementDefaults.margin(config.getMargin(), CONTAINER_DEFAULT_MARGIN_DP,
                CONTAINER_DEFAULT_MARGIN_DP, CONTAINER_DEFAULT_MARGIN_DP, CONTAINER_DEFAULT_MARGIN_DP));
    }
}
