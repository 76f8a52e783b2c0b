package com.prirero.android.cardblock.elements;

import android.view.View;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Base of the card elements. An element is read from the card's JSON by its "type", with its
 * settings under "config"; the element's own setters are for its presenter, not for the JSON.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", defaultImpl = Void.class)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE,
        fieldVisibility = JsonAutoDetect.Visibility.NONE)
public abstract class CardElementImpl<C> implements CardElement {

    @JsonProperty("config")
    private C cardElementConfig;

    protected View parent;

    public C getCardElementConfig() {
        return cardElementConfig;
    }

    public void setCardElementConfig(C cardElementConfig) {
        this.cardElementConfig = cardElementConfig;
    }

    public View getParent() {
        return parent;
    }

    public void setParent(View parent) {
        this.parent = parent;
    }

    @Override
    public CardElementType getElementType() {
        return CardElementType.UNKNOWN;
    }
}
