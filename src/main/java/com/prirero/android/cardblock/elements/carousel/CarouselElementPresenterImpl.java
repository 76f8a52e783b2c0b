/*
 * Turns a CarouselElementConfig into calls on the carousel view, replacing missing or out-of-range
 * values with the class defaults. setup rejects a null config with a RuntimeException. It then
 * applies, in order, the title, title size, colour and style, card weight and height, the detail
 * link, the child cards and the margin. Some settings disable part of the view when absent, others
 * fall back to a default, and a few leave the view untouched. A missing title or missing children
 * also logs a warning.
 */
package com.prirero.android.cardblock.elements.carousel;

import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ThemeHelper;

import common.Logger;

public class CarouselElementPresenterImpl implements CarouselElementContract.CarouselElementPresenter {
    public static final String CAROUSEL_TITLE_COLOR_DEFAULT = "#808080";
    public static final String CAROUSEL_DETAIL_LABEL_COLOR_DEFAULT = "#808080";
    public static final int CAROUSEL_TITLE_DEFAULT_FONT_SIZE_SP = 18;
    public static final TextElementStyleType CAROUSEL_TITLE_DEFAULT_FONT_STYLE = TextElementStyleType.BOLD;
    public static final TextElementStyleType CAROUSEL_DETAIL_LABEL_DEFAULT_FONT_STYLE = TextElementStyleType.NORMAL;
    public static final int CAROUSEL_DETAIL_LABEL_SIZE_DEFAULT = 14;
    public static final int CONTAINER_DEFAULT_LEFT_MARGIN_DP = 0;
    public static final int CONTAINER_DEFAULT_TOP_MARGIN_DP = 8;
    public static final int CONTAINER_DEFAULT_RIGHT_MARGIN_DP = 0;
    public static final int CONTAINER_DEFAULT_BOTTOM_MARGIN_DP = 8;

    public static final double DEFAULT_CHILD_WEIGHT = 0.5;

    private ThemeHelper themeHelper;

    private CarouselElementContract.CarouselElementView carouselElementView;

    /**
     * The helper comes from the shared ThemeHelper instance, and setThemeHelper can replace it
     * before setup runs.
     */
    public CarouselElementPresenterImpl(CarouselElementContract.CarouselElementView carouselElementView) {
        themeHelper = ThemeHelper.getInstance();
        this.carouselElementView = carouselElementView;
    }

    @Override
    public void setup(CarouselElementConfig carouselElementConfig) {
        if (carouselElementConfig == null) {
            throw new RuntimeException("Carousel config is NULL!");
        }

        setupTitle(carouselElementConfig);
        setupTitleSize(carouselElementConfig);
        setupTitleColor(carouselElementConfig);
        setupTitleTextStyle(carouselElementConfig);
        setupChildsWeight(carouselElementConfig);
        setupChildsHeight(carouselElementConfig);
        setupDetail(carouselElementConfig);
        setupChilds(carouselElementConfig);
        setupMargin(carouselElementConfig);
    }

    public void setupTitle(CarouselElementConfig carouselElementConfig) {
        String title = carouselElementConfig.getTitle();

        // Null and empty titles both disable the title, and setTitle is then never called.
        if (title == null || title.isEmpty()) {
            carouselElementView.disableTitle();
            showWarningLog("Block-Card: Carousel title configuration is missing, disable it");
        } else {
            carouselElementView.enableTitle();
            carouselElementView.setTitle(title);
        }
    }

    public void setupTitleSize(CarouselElementConfig carouselElementConfig) {
        Integer titleSize = carouselElementConfig.getTitleSize();

        // Non-positive sizes count as missing: 0 or -3 become 18, while 24 is passed through.
        if (titleSize == null || titleSize <= 0) {
            carouselElementView.setTitleFontSize(CAROUSEL_TITLE_DEFAULT_FONT_SIZE_SP);
        } else {
            carouselElementView.setTitleFontSize(titleSize);
        }
    }

    public void setupTitleColor(CarouselElementConfig carouselElementConfig) {
        String titleColor = carouselElementConfig.getTitleColor();

        if (titleColor == null || titleColor.isEmpty()) {
            carouselElementView.setTitleColor(Color.parseColor(CAROUSEL_TITLE_COLOR_DEFAULT));
        } else {
            // A non-empty colour string is parsed by the theme helper, which is given the same
            // default constant as its fallback.
            carouselElementView.setTitleColor(themeHelper.parseColorOrDefault(
                    titleColor,
                    Color.parseColor(CAROUSEL_TITLE_COLOR_DEFAULT)
            ));
        }
    }

    public void setupTitleTextStyle(CarouselElementConfig carouselElementConfig) {
        String titleStyle = carouselElementConfig.getTitleStyle();

        if (titleStyle == null || titleStyle.isEmpty()) {
            carouselElementView.setTitleFontStyle(CAROUSEL_TITLE_DEFAULT_FONT_STYLE);
        } else {
            // Only null or empty strings skip fromString; every other string is passed to it
            // unchanged.
            carouselElementView.setTitleFontStyle(TextElementStyleType.fromString(titleStyle));
        }
    }

    public void setupChildsWeight(CarouselElementConfig carouselElementConfig) {
        Double childsWeight = carouselElementConfig.getCardWeight();

        // Null, 0 or negative weights become 0.5, while 0.8 is passed through unchanged.
        if (childsWeight == null || childsWeight <= 0) {
            carouselElementView.setChildWeight(CarouselElementPresenterImpl.DEFAULT_CHILD_WEIGHT);
        } else {
            carouselElementView.setChildWeight(childsWeight);
        }
    }

    public void setupChildsHeight(CarouselElementConfig carouselElementConfig) {
        Integer childsHeight = carouselElementConfig.getCardHeight();

        // Unlike the weight, height has no default. A missing or non-positive height leaves
        // setChildHeight uncalled, so the view keeps whatever height it already holds.
        if (childsHeight != null && childsHeight > 0) {
            carouselElementView.setChildHeight(childsHeight);
        }
    }

    public void setupDetail(CarouselElementConfig carouselElementConfig) {
        CarouselElementDetailImpl detail = carouselElementConfig.getDetail();

        // The detail sub-steps run only for a set detail; otherwise the whole detail is disabled
        // and none of its setters are called.
        if (detail == null || !detail.isSet()) {
            carouselElementView.disableDetail();
        } else {
            carouselElementView.enableDetail();
            setupDetailLabel(detail);
            setupDetailLabelColor(detail);
            setupDetailLabelSize(detail);
            setupDetailLabelStyle(detail);
            setupDetailAction(detail);
        }
    }

    public void setupDetailLabel(CarouselElementContract.CarouselDetail detail) {
        String detailLabel = detail.getLabel();

        // An empty or null label is skipped rather than sent, so the view keeps its existing
        // label.
        if (detailLabel != null && !detailLabel.isEmpty()) {
            carouselElementView.setDetailLabel(detail.getLabel());
        }
    }

    public void setupDetailLabelColor(CarouselElementContract.CarouselDetail detail) {
        String labelColor = detail.getLabelColor();

        if (labelColor == null || labelColor.isEmpty()) {
            carouselElementView.setDetailLabelColor(Color.parseColor(CAROUSEL_DETAIL_LABEL_COLOR_DEFAULT));
        } else {
            carouselElementView.setDetailLabelColor(themeHelper.parseColorOrDefault(
                    detail.getLabelColor(),
                    Color.parseColor(CAROUSEL_DETAIL_LABEL_COLOR_DEFAULT)
            ));
        }
    }

    public void setupDetailLabelSize(CarouselElementContract.CarouselDetail detail) {
        // Sizes below 1 fall back to 14: for example, 0 gives 14 and 12 stays 12.
        if (detail.getLabelSize() >= 1) {
            carouselElementView.setDetailLabelFontSize(detail.getLabelSize());
        } else {
            carouselElementView.setDetailLabelFontSize(CAROUSEL_DETAIL_LABEL_SIZE_DEFAULT);
        }
    }

    public void setupDetailLabelStyle(CarouselElementContract.CarouselDetail detail) {
        // A null style means NORMAL.
        if (detail.getLabelStyle() != null) {
            carouselElementView.setDetailLabelFontStyle(detail.getLabelStyle());
        } else {
            carouselElementView.setDetailLabelFontStyle(CAROUSEL_DETAIL_LABEL_DEFAULT_FONT_STYLE);
        }
    }

    public void setupDetailAction(CarouselElementContract.CarouselDetail detail) {
        // The detail action is switched on or off depending only on whether the detail supplies
        // one.
        if (detail.getDetailAction() != null) {
            carouselElementView.enableDetailAction();
            carouselElementView.setDetailAction(detail.getDetailAction());
        } else {
            carouselElementView.disableDetailAction();
        }
    }

    public void setupChilds(CarouselElementConfig carouselElementConfig) {
        // A null or empty card list disables the pager and logs a warning, and setChilds is not
        // called.
        if (carouselElementConfig.getCardBlockInfos() == null || carouselElementConfig.getCardBlockInfos().isEmpty()) {
            carouselElementView.disablePagerContainer();
            showWarningLog("Block-Card: Carousel elements configuration is missing, disable it");
        } else {
            carouselElementView.enablePagerContainer();
            carouselElementView.setChilds(carouselElementConfig.getCardBlockInfos());
        }
    }

    public void setupMargin(CarouselElementConfig carouselElementConfig) {
        CardElementMargin cardElementMargin = carouselElementConfig.getCardElementMargin();

        // A missing margin becomes a new one of 0/8/0/8 dp (left, top, right, bottom).
        if (cardElementMargin == null) {
            cardElementMargin = new CardElementMargin();
            cardElementMargin.setLeftMargin(CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            cardElementMargin.setTopMargin(CONTAINER_DEFAULT_TOP_MARGIN_DP);
            cardElementMargin.setRightMargin(CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            cardElementMargin.setBottomMargin(CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
        } else {
            // Only null sides are filled, in place on the object returned by the config. For
            // example, a margin with left 4 and the other sides null ends up 4/8/0/8.
            if (cardElementMargin.getLeftMargin() == null) {
                cardElementMargin.setLeftMargin(CarouselElementPresenterImpl.CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            }

            if (cardElementMargin.getTopMargin() == null) {
                cardElementMargin.setTopMargin(CarouselElementPresenterImpl.CONTAINER_DEFAULT_TOP_MARGIN_DP);
            }

            if (cardElementMargin.getRightMargin() == null) {
                cardElementMargin.setRightMargin(CarouselElementPresenterImpl.CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            }

            if (cardElementMargin.getBottomMargin() == null) {
                cardElementMargin.setBottomMargin(CarouselElementPresenterImpl.CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
            }
        }

        carouselElementView.setMargin(cardElementMargin);
    }

    public void showWarningLog(String warningMessage) {
        Logger.logWarning(warningMessage);
    }

    /**
     * This replaces the helper set in the constructor; colour parsing uses whichever helper is set
     * when setup runs.
     */
    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }
}
