package com.prirero.android.cardblock.elements;

import android.view.View;

/**
 * One element of a card block. The card calls setupView with its own view, then adds getView to its
 * layout.
 */
public interface CardElement {
    void setupView(View parent);

    View getView();

    CardElementType getElementType();
}
