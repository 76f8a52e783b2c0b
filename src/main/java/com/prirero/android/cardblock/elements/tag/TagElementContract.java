package com.prirero.android.cardblock.elements.tag;

import com.prirero.android.cardblock.elements.CardElementMargin;

import java.util.List;

/** The tag element of a card: a title over a row of tags, of which one may be selected. */
public interface TagElementContract {

    interface TagElementPresenter {
        void setup(TagElementConfig config);
    }

    interface TagElementView {
        void setMargin(CardElementMargin cardElementMargin);

        void enableTitle();

        void disableTitle();

        void setTitle(String text);

        void enableList();

        void disableList();

        void setList(List<TagElementImpl> elements);

        void enableSelectable();

        void disableSelectable();

        void setBackgroundColor(int colorInt);
    }
}
