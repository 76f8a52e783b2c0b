package com.prirero.android.cardblock.elements;

/** The kinds of card element, named by the "type" of each element in the card's JSON. */
public enum CardElementType {
    IMAGE,
    MEDIATEXT,
    TAG,
    ACTIONS,
    CAROUSEL,
    UNKNOWN
}
