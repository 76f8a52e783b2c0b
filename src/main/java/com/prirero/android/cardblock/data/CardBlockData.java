package com.prirero.android.cardblock.data;

import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.models.block.MultipleActionBlockData;

import java.util.List;

/** A card block's data, with its content's elements, theme and action at hand. */
public class CardBlockData extends MultipleActionBlockData<CardBlockContent> {

    public List<CardElementImpl> getElements() {
        return getContent() == null ? null : getContent().getElements();
    }

    public CardBlockTheme getCardBlockTheme() {
        return getContent() == null ? null : getContent().getCardBlockTheme();
    }

    public CardBlockAction getCardBlockAction() {
        return getContent() == null ? null : getContent().getCardBlockAction();
    }
}
