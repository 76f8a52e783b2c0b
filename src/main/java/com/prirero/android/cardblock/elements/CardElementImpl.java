package com.prirero.android.cardblock.elements;

import android.view.View;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.cardblock.elements.actions.ActionsElementViewImpl;
import com.prirero.android.cardblock.elements.image.ImageElementViewImpl;
import com.prirero.android.cardblock.elements.tag.TagElementViewImpl;

/**
 * Base of the card elements. An element is read from the card's JSON by its "type", with its
 * settings under "config"; the element's own setters are for its presenter, not for the JSON.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", defaultImpl = Void.class)
@JsonSubTypes({
        @JsonSubTypes.Type(value = ImageElementViewImpl.class, name = "image"),
        @JsonSubTypes.Type(value = TagElementViewImpl.class, name = "tag"),
        @JsonSubTypes.Type(value = ActionsElementViewImpl.class, name = "actions")
})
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
