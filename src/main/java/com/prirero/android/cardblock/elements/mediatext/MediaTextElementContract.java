package com.prirero.android.cardblock.elements.mediatext;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.cardblock.elements.CardElementShape;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

/** The media-text element of a card: an image beside a title, a side title and a subtitle. */
public interface MediaTextElementContract {

    /** The app script that a tap on the side title runs. */
    interface MediaTextSideTitleAction {
        String getActionPath();

        JsonNode getActionParams();
    }

    interface MediaTextPresenter {
        void setup(MediaTextElementConfig config);
    }

    interface MediaTextView {
        void setBackgroundColor(int backgroundColor);

        void setMargin(CardElementMargin cardElementMargin);

        void enableImage();

        void disableImage();

        void setImageSrc(String imageSrcUrl);

        void setImagePosition(CardElementPosition imagePosition);

        void setImageShape(CardElementShape imageShape);

        void setImageWidth(int imageWidth);

        void setImageHeight(int imageHeight);

        void setImageCornerRadius(int imageCornerRadius);

        void enableTitle();

        void disableTitle();

        void setTitle(String title);

        void setTitleColor(int titleColor);

        void setTitleFontSize(int titleFontSize);

        void setTitleFontStyle(TextElementStyleType titleStyleType);

        void setTitleMaxNumOfLines(int titleMaxNumOfLines);

        void setSideTitle(String sideTitle);

        void setSideTitleFontStyle(TextElementStyleType sideTitleStyleType);

        void enableSideTitle();

        void disableSideTitle();

        void setSideTitleColor(int sideTitleColor);

        void setSideTitleFontSize(int sideTitleFontSize);

        void setSideTitlePosition(CardElementPosition sideTitlePosition);

        void enableSideTitleAction();

        void disableSideTitleAction();

        void setSideTitleAction(MediaTextSideTitleAction sideTitleAction);

        void enableSubtitle();

        void disableSubtitle();

        void setSubTitle(String subTitle);

        void setSubTitleColor(int subTitleColor);

        void setSubTitleFontSize(int subTitleFontSize);

        void setSubTitleFontStyle(TextElementStyleType subTitleStyleType);

        void setSubTitleMaxNumOfLines(int subTitleMaxNumOfLines);
    }
}
