/*
 * Builds a card block's views from its CardBlockInfo. On first setup, each embedded card element's
 * view is appended to the card's linear layout and the placeholder image is hidden. Theming then
 * sets the card background color and, when an action is configured, a click listener that
 * dispatches a runscript navigation target. The inherited viewHolder and the cardElements list are
 * shared state, and a null cardElements marks that setup has not yet run. A customized contrast
 * mode overrides any configured background color.
 */
package com.prirero.android.cardblock;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prirero.android.cardblock.data.CardBlockAction;
import com.prirero.android.cardblock.data.CardBlockContent;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElement;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;

import java.util.ArrayList;
import java.util.List;

import common.Logger;
import androidx.cardview.widget.CardView;
import common.ServiceLocator;
import o.NavEventDispatcher;

public class CardBlockCreator extends NewBlockCreator<CardBlockContent, CardBlockCreator.CardBlockViewHolder> {
    private final ContrastModeHelper contrastModeHelper = ServiceLocator.getContrastModeHelper();
    public static final String CARD_DEFAULT_WHITE_BACKGROUND_COLOR = "#ffffffff";
    /**
     * Null means setupBlockView has not built the element views. Setting a non-null list through
     * setCardElements before setup makes setup skip building.
     */
    private List<CardElementImpl> cardElements;

    @Override
    public BlockCreator setupBlockView() {
        super.setupBlockView();
        if (cardElements == null) { //run only once
            // Starts as an empty list, so without embedded data nothing is added, yet the list
            // becomes non-null and later setup calls skip this block.
            cardElements = new ArrayList<>();
            final CardBlockInfo blockInfo = (CardBlockInfo) getBlockInfo();
            if (blockInfo.getEmbeddedBlockData() != null) {
                cardElements = blockInfo.getEmbeddedBlockData().getElements();
            }
            addCardElementsViews(); //add card element views
            hideCardPlaceHolder(); //hide placeholder content
        }
        return this;
    }

    public void addCardElementsViews(){
        // An exception stops the loop and is logged, while elements already attached stay in the
        // layout.
        try{
            if (viewHolder != null) { //when viewHolder is null then something is wrong with view logic
                // Each element builds its view against the block's itemView, and the views are
                // appended in list order.
                for (CardElement cardElement : cardElements) {
                    cardElement.setupView(viewHolder.itemView);
                    View cardElementViewAdded = cardElement.getView();
                    viewHolder.blockCardLayout.addView(cardElementViewAdded); //attach card element as view to cardLayout
                }
            }
        }catch (Exception e){
            Logger.logError(e);
        }
    }

    public void hideCardPlaceHolder(){
        if (viewHolder != null) { //when viewHolder is null then something is wrong with view logic
            // The new params make the layout full width with a height that follows the added
            // elements.
            viewHolder.blockCardLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder.cardBlockPlaceholder.setVisibility(ViewGroup.GONE);
        }
    }


    @Override
    public BlockCreator themeBlockView() {
        // The background color is set before the click listener.
        setCardBackgroundColor();
        setActionClickListener();
        return this;
    }

    /**
     * The color resolves as follows. With contrast customized, Background3 is used, or white if
     * Background3 is unavailable. Otherwise a configured color such as "#ff0000" is parsed, with
     * white as the fallback. Without a configured color, white is used. Any exception, including
     * one from absent embedded data in this chain, is logged and the same contrast-or-white
     * fallback is applied.
     */
    public void setCardBackgroundColor(){
        try {
            final CardBlockInfo blockInfo = (CardBlockInfo) getBlockInfo();
            if(blockInfo.getEmbeddedBlockData().getCardBlockTheme() != null &&
                    blockInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor() != null &&
                    !blockInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor().isEmpty()) {
                final String cardBackgroundColor = blockInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor();
                ((CardView) viewHolder.rootCardView).setCardBackgroundColor(
                        contrastModeHelper.isCustomized() ? contrastModeHelper.colorOrDefault(
                                ContrastModeColor.Background3, Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR))
                                : ThemeHelper.getInstance().parseColorOrDefault(cardBackgroundColor, Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR)));
            }else{
                ((CardView) viewHolder.rootCardView).setCardBackgroundColor(
                        contrastModeHelper.isCustomized() ? contrastModeHelper.colorOrDefault(
                                ContrastModeColor.Background3, Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR))
                                : Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR));
            }
        }catch (Exception e){
            showErrorLog("Block-Card - Exception while setting the background color card: " + e);
            ((CardView) viewHolder.rootCardView).setCardBackgroundColor(
                    contrastModeHelper.isCustomized() ? contrastModeHelper.colorOrDefault(
                            ContrastModeColor.Background3, Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR))
                            : Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR));
        }
    }

    private void setActionClickListener(){
        // Without embedded data there is no action, so no click listener is set.
        final CardBlockInfo blockInfo = (CardBlockInfo) getBlockInfo();
        if (blockInfo.getEmbeddedBlockData() == null) {
            return;
        }
        final CardBlockAction cardBlockAction = blockInfo.getEmbeddedBlockData().getCardBlockAction();
        if(cardBlockAction != null) {
            // The listener goes on the root card view, so the whole card is clickable, and a later
            // call replaces it.
            viewHolder.rootCardView.setOnClickListener(view -> {
                List<String> list = new ArrayList<>();
                // The path is inserted as a quoted JSON string and the params as raw JSON text,
                // e.g. path "a/b" and params {"x":1} give the query
                // {"path":"a/b","params":{"x":1}}.
                list.add("spotme://runscript?{\"path\":\"" + cardBlockAction.getActionPath() + "\",\"params\":" + cardBlockAction.getActionParams() + "}");
                NavEventDispatcher.sendTargets(list);
            });
        }
    }

    public void showErrorLog(String logMessage) {
        Logger.error(logMessage);
    }

    /**
     * The root view itself is cast to CardView in setCardBackgroundColor, so the inflated root
     * must be a CardView.
     */
    public static class CardBlockViewHolder extends BlockViewHolder {
        public ViewGroup rootCardView;
        public LinearLayout blockCardLayout;
        public ImageView cardBlockPlaceholder;

        public LinearLayout getBlockCardLayout() {
            return blockCardLayout;
        }

        public CardBlockViewHolder(ViewGroup rootView) {
            super(rootView);
            rootCardView = rootView;
            blockCardLayout = rootView.findViewById(com.prirero.android.R.id.blockCardLayout);
            cardBlockPlaceholder = rootView.findViewById(com.prirero.android.R.id.cardBlockPlaceholder);
        }
    }

    /**
     * Lets callers supply the view holder directly, for example before setupBlockView runs.
     */
    public void setCardBlockViewHolder(CardBlockViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public void setCardElements(List<CardElementImpl> cardElements){
        this.cardElements = cardElements;
    }
}
