package com.prirero.android.cardblock.elements.image;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

/** The image element of a card: an image with an optional title strip over its bottom edge. */
public interface ImageElementContract {

    interface ImageElementPresenter {
        void setup(ImageElementConfig config);
    }

    interface ImageElementView {
        void enableImage();

        void disableImage();

        void setImageSrc(String imageSrc);

        void setImageWidth(int imageWidth);

        void setImageHeight(int imageHeight);

        void setImageMaxWidth(int imageMaxWidth);

        void setImageCornerRadius(int imageCornerRadius);

        void setOverlayTitle(String overlayTitle);

        void setOverlayTitleFontSize(int overlayTitleFontSize);

        void setOverlayTitleFontStyle(TextElementStyleType overlayTitleFontStyle);

        void setOverlayTitleFontColor(int overlayTitleFontColor);

        void setOverlayTitleMaxNumOfLines(int maxNumOfLines);

        void enableOverlayTitle();

        void disableOverlayTitle();

        void enableOverlaySubtitle();

        void disableOverlaySubtitle();

        void setOverlaySubtitle(String overlaySubtitle);

        void setOverlaySubtitleFontSize(int overlaySubtitleFontSize);

        void setOverlaySubtitleFontStyle(TextElementStyleType overlaySubtitleFontStyle);

        void setOverlaySubtitleFontColor(int overlaySubtitleFontColor);

        void setOverlayColorAndOpacity(int overlayColorAndOpacity);

        void setBackgroundColor(int backgroundColor);

        void setMargin(CardElementMargin cardElementMargin);
    }
}
