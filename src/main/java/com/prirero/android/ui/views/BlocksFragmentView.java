/*
 * Lays out a page's blocks in a scrolling RelativeLayout, reusing the fragment's existing block
 * creators where they match and making new ones otherwise. layoutBlocks walks blockInfos in order
 * and places each view in the left column, the right column or across both. It does this by adding
 * RelativeLayout rules relative to a placeholder and to the last block of each column, then
 * replaces the fragment's creator list with the creators it used. The column state for a pass
 * lives in BlockLayoutState, which the placement helpers read and update, so they must run in
 * block order within one pass. Theme, pause and resume calls are passed on to every creator the
 * fragment currently holds.
 */
package com.prirero.android.ui.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.fragments.BlocksNavFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.models.block.common.HintEditTextBlockCreator;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.eventspace.R;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import common.Logger;
import o.BaseFragmentView;
import o.BlockScroller;
import o.FeatureFlags;

public final class BlocksFragmentView extends BaseFragmentView<NavDoc, BlocksNavFragment> {
    /**
     * Blocks to show, in display order; while this is null, layoutBlocks does nothing.
     */
    public List<BlockInfo<?, ?>> blockInfos;

    private BlockLayoutState layoutState;

    public BlocksFragmentView(BlocksNavFragment fragment, NavDoc docNode, View inflatedView) {
        super(fragment, docNode, inflatedView);
        this.layoutState = new BlockLayoutState(getRootView());
        // Runs after layoutState is set, since applyTheme styles its container and scroller.
        applyTheme();
    }

    public void layoutBlocks() {
        // Holding the view's monitor keeps two passes from interleaving their changes to the
        // container and to the shared column state.
        synchronized (this) {
            // Read once so the whole pass works on one list even if the field is replaced
            // meanwhile.
            List<BlockInfo<?, ?>> blockInfos = this.blockInfos;
            if (blockInfos == null) {
                return;
            }

            layoutState.container.removeAllViews();
            layoutState.scroller.reset();

            // Column state is reset so every pass starts both columns at the top with a total of
            // zero.
            layoutState.leftBlock = null;
            layoutState.rightBlock = null;
            layoutState.leftHeight = 0;
            layoutState.rightHeight = 0;
            layoutState.pending = GroupBelowPrevious.NONE;
            // RelativeLayout rules build up with each addRule, so rules from the previous pass are
            // stripped from every reused view before it is placed again; when the fragment is gone
            // the list is empty and nothing is stripped.
            for (BlockCreator blockCreator : getFragmentOrNull() != null ? getFragmentOrNull().blockCreators : Collections.<BlockCreator>emptyList()) {
                RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) blockCreator.viewHolder.getBlockView().getLayoutParams());
                for (HomePositionRules rule : HomePositionRules.values()) {
                    layoutParams.removeRule(rule.rule);
                }
            }

            LayoutInflater layoutInflater = getFragment().getActivity().getLayoutInflater();
            // The placeholder is the anchor between the columns: left blocks sit LEFT_OF it and
            // right blocks RIGHT_OF it.
            layoutState.placeholder = layoutInflater.inflate(R.layout.block_placeholder, this.layoutState.container, false);
            layoutState.container.addView(layoutState.placeholder);

            List<BlockCreator<?, ?, ?>> usedCreators = new ArrayList<>();
            JsonNode nav = ThemeHelper.getInstance().getThemeConfig().getNav(navId);
            // viewId is incremented before use, so view ids start at 1: the third block gets id 3.
            for (int viewId = 0; viewId < blockInfos.size(); ) {
                BlockInfo<?, ?> blockInfo = blockInfos.get(viewId);
                viewId++;

                // An existing creator built from this block is reused and only given the new info
                // and id; otherwise a new view is built, given the nav directives, and sized.
                BlockCreator<?, ?, ?> creator = findCreator(blockInfo);

                try {
                    final BlockCreator<?, ?, ?> blockCreator;

                    if (creator == null) {
                        blockCreator = blockInfo.getNewBlockCreator().createNewBlockView(this.layoutState.container, viewId).
                                withNavThemeDirectives(nav).
                                registerReloadTriggers().
                                adjustViewHeight();
                    } else {
                        blockCreator = creator.withUpdatedBlockInfo(blockInfo).
                                withNewViewId(viewId);
                    }

                    // Setup and theming are passed as a callback so they run after the block's
                    // lazy data load.
                    blockCreator.loadLazyBlockData(() -> blockCreator.
                            setupBlockView().
                            themeBlockView());

                    ViewGroup blockView = blockCreator.viewHolder.getBlockView();
                    BlockInfo.UiInfo uiInfo = blockCreator.getUiInfo();
                    // The label lets the block-type switch leave this if early; with no uiInfo the
                    // view is added without placement and the column state stays as it was.
                    layout:
                    if (uiInfo != null) {

                        BlockInfo.UiInfo.Width width = uiInfo.getWidth();
                        // Heights are summed as multipliers, not pixels; only the two column
                        // totals are compared.
                        int height = uiInfo.getHeight().getHeightMultiplier();

                        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) blockView.getLayoutParams());

                        if (FeatureFlags.isNewBlockLayoutEnabled()) {
                            // A pending group keeps the block in the column of the block before
                            // it, unless the block is FULL, which spans both columns.
                            if (this.layoutState.pending != GroupBelowPrevious.NONE) {
                                if (width == BlockInfo.UiInfo.Width.FULL) {
                                    placeFullWidth(layoutParams, blockView, height);
                                } else if (this.layoutState.pending == GroupBelowPrevious.LEFT) {
                                    placeLeft(layoutParams, blockView, height);
                                } else {
                                    placeRight(layoutParams, blockView, height);
                                }

                                this.layoutState.pending = GroupBelowPrevious.NONE;
                            } else {
                                // Example with HALF h1, HALF h1, FULL h2: the first goes left (0
                                // == 0, left becomes 1), the second goes right (1 > 0, right
                                // becomes 1), and the third spans both below the left column,
                                // setting both totals to 3.
                                if (this.layoutState.leftHeight == this.layoutState.rightHeight) {
                                    // With level columns, any width other than FULL starts on the
                                    // left.
                                    if (width != BlockInfo.UiInfo.Width.FULL) {
                                        placeLeft(layoutParams, blockView, height);
                                    } else {
                                        placeFullWidth(layoutParams, blockView, height);
                                    }
                                } else if (this.layoutState.leftHeight > this.layoutState.rightHeight) {
                                    if (width == BlockInfo.UiInfo.Width.HALF) {
                                        placeRight(layoutParams, blockView, height);
                                    } else {
                                        placeFullWidth(layoutParams, blockView, height);
                                    }
                                } else if (this.layoutState.leftHeight < this.layoutState.rightHeight) {
                                    if (width == BlockInfo.UiInfo.Width.HALF) {
                                        placeLeft(layoutParams, blockView, height);
                                    } else {
                                        placeFullWidth(layoutParams, blockView, height);
                                    }
                                }
                            }
                        } else {
                            // With the flag off, every block is stacked full width.
                            placeFullWidth(layoutParams, blockView, height);
                        }

                        // These block types only get their margins cleared and never group the next block
                        BlockInfo<?, ?> blockInfoD = blockCreator.getBlockInfo();
                        if (blockInfoD != null) {
                            switch (blockInfoD.getBlockType()) {
                                case BANNER_IMAGE:
                                    layoutParams.leftMargin = 0;
                                    layoutParams.rightMargin = 0;
                                    // Leaving the labeled block skips setLayoutParams, but the
                                    // params object is the view's own, so the rules and margins
                                    // set above stay on it.
                                    break layout;
                                case SEPARATOR:
                                case TOGGLE:
                                case LIST_HEADER:
                                    layoutParams.leftMargin = 0;
                                    layoutParams.rightMargin = 0;
                                    layoutParams.topMargin = 0;
                                    layoutParams.bottomMargin = 0;
                                    break layout;
                            }
                        }

                        blockView.setLayoutParams(layoutParams);

                        boolean groupRequired = uiInfo.isNextBlockBelowRequired();
                        if (groupRequired) {
                            // A full-width block is both leftBlock and rightBlock, so it matches
                            // here and the next block is grouped on the right.
                            if (blockView == this.layoutState.rightBlock) {
                                this.layoutState.pending = GroupBelowPrevious.RIGHT;
                            } else {
                                this.layoutState.pending = GroupBelowPrevious.LEFT;
                            }
                        }
                    }

                    // A reused view may still be attached to a parent, and ViewGroup.addView
                    // rejects a child that already has one, so it is detached first.
                    if (blockCreator.viewHolder.getBlockView().getParent() != null) {
                        ((ViewGroup) blockCreator.viewHolder.getBlockView().getParent()).removeView(blockCreator.viewHolder.getBlockView());
                    }
                    this.layoutState.container.addView(blockCreator.viewHolder.getBlockView());

                    usedCreators.add(blockCreator);
                } catch (Exception e) {
                    // The failing block is skipped and not kept in usedCreators, so a reused
                    // creator for it is unregistered below.
                    Logger.logError(e, "Malformed block's data found for: " + blockInfo.getId());
                }
            }

            // Remove all view holders that were not used
            List<BlockCreator<?, ?, ?>> blockCreators = (getFragmentOrNull() != null ? getFragmentOrNull().blockCreators : Collections.emptyList());
            // The creators left after removeAll are the ones not used in this pass; each is
            // unregistered from changes, and the list is then rebuilt from usedCreators, so it
            // ends up holding exactly the used creators in block order.
            blockCreators.removeAll(usedCreators);
            for (BlockCreator blockCreator : (getFragmentOrNull() != null ? getFragmentOrNull().blockCreators : Collections.<BlockCreator>emptyList())) {
                blockCreator.unregisterFromChanges();
            }

            List<BlockCreator<?, ?, ?>> creatorsToClear = (getFragmentOrNull() != null ? getFragmentOrNull().blockCreators : Collections.emptyList());
            creatorsToClear.clear();
            List<BlockCreator<?, ?, ?>> creatorsToRefill = (getFragmentOrNull() != null ? getFragmentOrNull().blockCreators : Collections.emptyList());
            creatorsToRefill.addAll(usedCreators);

            // Runs after the creator list is rebuilt, so only blocks on the current page are
            // searched.
            focusHintEditText();
        }
    }

    /**
     * Returns the first creator whose isFromBlockInfo accepts the block, or null when none does or
     * the fragment is gone.
     */
    private BlockCreator<?, ?, ?> findCreator(BlockInfo<?, ?> forBlock) {
        for (BlockCreator<?, ?, ?> creator : getFragmentOrNull() != null ? getFragmentOrNull().blockCreators : Collections.<BlockCreator>emptyList()) {
            if (creator.isFromBlockInfo(forBlock)) {
                return creator;
            }
        }
        return null;
    }

    private void focusHintEditText() {
        // Only a single HintEditText on the page gets focused

        Iterator<BlockCreator<?, ?, ?>> selection = (getFragmentOrNull() != null ? getFragmentOrNull().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList()).iterator();
        Predicate<BlockCreator<?, ?, ?>> isHintEditText = creator -> creator instanceof HintEditTextBlockCreator;
        List<BlockCreator<?, ?, ?>> editTextBlockCreators = Lists.newArrayList(Iterators.filter(selection, isHintEditText));

        // With no such block, or with two or more, nothing is focused.
        if (editTextBlockCreators.size() == 1) {
            HintEditTextBlockCreator creator = (HintEditTextBlockCreator) editTextBlockCreators.get(0);
            creator.focusEditTextAndShowSoftKeyboard();
        }
    }

    /**
     * Every rule the placement helpers may add; layoutBlocks removes all of them from reused views
     * before placing them again.
     */
    public enum HomePositionRules {
        ALIGN_PARENT_LEFT(RelativeLayout.ALIGN_PARENT_LEFT),
        ALIGN_PARENT_RIGHT(RelativeLayout.ALIGN_PARENT_RIGHT),
        LEFT_OF(RelativeLayout.LEFT_OF),
        RIGHT_OF(RelativeLayout.RIGHT_OF),
        ALIGN_PARENT_TOP(RelativeLayout.ALIGN_PARENT_TOP),
        BELOW(RelativeLayout.BELOW);

        final int rule;

        HomePositionRules(int rule) {
            this.rule = rule;
        }
    }

    /**
     * Puts the block at the bottom of the left column: aligned to the parent's left, left of the
     * placeholder, and below leftBlock or at the top. The outer margin is the full padding and the
     * inner margin is half of it, so a padding of 16 px gives margins of 16 and 8; the cast
     * truncates, so 15 px gives 15 and 7.
     */
    private void placeLeft(RelativeLayout.LayoutParams layoutParams, ViewGroup blockView, int height) {
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.LEFT_OF, layoutState.placeholder.getId());

        int margin = (int) blockView.getContext().getResources().getDimension(R.dimen.padding_large);

        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin / 2;

        alignBelowLeft(layoutParams);

        layoutState.leftBlock = blockView;

        layoutState.leftHeight += height;
    }

    /**
     * Stacks under the last block in the left column, or at the top when that column is empty.
     */
    private void alignBelowLeft(RelativeLayout.LayoutParams layoutParams) {
        if (layoutState.leftBlock != null) {
            layoutParams.addRule(RelativeLayout.BELOW, layoutState.leftBlock.getId());
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
    }

    /**
     * Mirror of placeLeft for the right column, with the half margin on the inner, left side.
     */
    private void placeRight(RelativeLayout.LayoutParams layoutParams, ViewGroup blockView, int height) {
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, layoutState.placeholder.getId());

        int margin = (int) blockView.getContext().getResources().getDimension(R.dimen.padding_large);

        layoutParams.leftMargin = margin / 2;
        layoutParams.rightMargin = margin;

        alignBelowRight(layoutParams);

        layoutState.rightBlock = blockView;

        layoutState.rightHeight += height;
    }

    /**
     * Stacks under the last block in the right column, or at the top when that column is empty.
     */
    private void alignBelowRight(RelativeLayout.LayoutParams layoutParams) {
        if (layoutState.rightBlock != null) {
            layoutParams.addRule(RelativeLayout.BELOW, layoutState.rightBlock.getId());
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
    }

    /**
     * Spans both columns below the taller column's last block (the left one on a tie), then sets
     * both totals to the new height and both last blocks to this view, so the next blocks start
     * level below it. Example: left 3, right 1 and height 2 give both totals 5.
     */
    private void placeFullWidth(RelativeLayout.LayoutParams layoutParams, ViewGroup blockView, int height) {
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        int margin = (int) blockView.getContext().getResources().getDimension(R.dimen.padding_large);

        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;

        if (layoutState.leftHeight >= layoutState.rightHeight) {
            alignBelowLeft(layoutParams);
            layoutState.leftHeight += height;
            layoutState.rightHeight = layoutState.leftHeight;
        } else {
            alignBelowRight(layoutParams);
            layoutState.rightHeight += height;
            layoutState.leftHeight = layoutState.rightHeight;
        }

        layoutState.leftBlock = blockView;
        layoutState.rightBlock = blockView;
    }

    /**
     * Column the next block must go in because the previous block asked for a block below it; NONE
     * when the next block is free.
     */
    public enum GroupBelowPrevious {
        NONE, LEFT, RIGHT;
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        JsonNode nav = ThemeHelper.getInstance().getThemeConfig().getNav(navId);
        Themer.applyViewStyle("view", layoutState.container, nav);
        Themer.applyScrollView("view", layoutState.scroller, nav);
    }

    @Override
    public void refresh() {
        // Gives each current creator the current nav directives and re-themes its view, then
        // re-styles the container and scroller.
        JsonNode nav = ThemeHelper.getInstance().getThemeConfig().getNav(navId);
        for (BlockCreator blockCreator : getFragmentOrNull() != null ? getFragmentOrNull().blockCreators : Collections.<BlockCreator>emptyList()) {
            blockCreator.withNavThemeDirectives(nav).reThemeBlockView();
        }

        applyTheme();
    }

    /** Lets each block play again, now that the blocks are laid out. */
    public void unpauseBlocks() {
        // When the fragment is gone, the list is empty and no block is notified.
        for (BlockCreator blockCreator : getFragmentOrNull() != null ? getFragmentOrNull().blockCreators : Collections.<BlockCreator>emptyList()) {
            blockCreator.onBlockVisible();
        }
    }

    /** Pauses what the blocks play, before the screen's view goes. */
    public void pauseBlocks() {
        for (BlockCreator blockCreator : getFragmentOrNull() != null ? getFragmentOrNull().blockCreators : Collections.<BlockCreator>emptyList()) {
            blockCreator.onBlockHidden();
        }
    }

    /**
     * Removes all blocks from the layout.
     */
    public void clearBlocks() {
        // Only the views are removed: the creators, blockInfos and column state stay, and the
        // placeholder goes with the rest until layoutBlocks inflates a new one.
        this.layoutState.container.removeAllViews();
        this.layoutState.scroller.reset();
    }

    @Override
    public ViewState getViewState() {
        return layoutState;
    }

    /**
     * Holds the views found in the root layout and the column bookkeeping for one layoutBlocks
     * pass.
     */
    public final class BlockLayoutState extends ViewState {
        protected final BlockScroller scroller;
        protected final RelativeLayout container;

        /**
         * Last view placed in each column; a full-width view is stored in both.
         */
        ViewGroup leftBlock;
        ViewGroup rightBlock;
        View placeholder;
        GroupBelowPrevious pending = GroupBelowPrevious.NONE;
        /**
         * Running column totals in height-multiplier units.
         */
        int leftHeight = 0;
        int rightHeight = 0;

        public BlockLayoutState(View rootView) {
            super(rootView);
            scroller = rootView.findViewById(R.id.scroller);
            container = rootView.findViewById(R.id.blocks_container);
        }
    }
}
