package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonUnwrapped;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.models.block.MultipleActionBlockData;

/** A card block ("block_card"), its data read as a card's. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardBlockInfo extends BlockInfo<CardBlockContent, MultipleActionBlockData<CardBlockContent>.Actions> {

    @JsonUnwrapped
    private CardBlockData cardBlockData = new CardBlockData();

    @Override
    public CardBlockData getEmbeddedBlockData() {
        return cardBlockData;
    }
}
