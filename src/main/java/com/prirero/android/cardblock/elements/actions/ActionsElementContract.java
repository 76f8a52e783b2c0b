package com.prirero.android.cardblock.elements.actions;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

import java.util.List;

/** The actions row of a card: its presenter maps the config onto the view. */
public interface ActionsElementContract {

    interface ActionElement {
        ActionElementType getActionType();

        String getActionLabelText();

        String getActionIconUrl();

        String getActionPath();

        JsonNode getActionParams();

        int getActionLabelColor();

        int getActionLabelFontSize();

        TextElementStyleType getActionLabelFontStyle();
    }

    interface ActionsElementPresenter {
        void setup(ActionsElementConfig actionsConfig);
    }

    interface ActionsElementView {
        void setBackgroundColor(int color);

        void setMargin(CardElementMargin margin);

        void setLeftActions(List<ActionElementImpl> actions);

        void setRightActions(List<ActionElementImpl> actions);

        void enableLeftActions();

        void disableLeftActions();

        void enableRightActions();

        void disableRightActions();
    }
}
