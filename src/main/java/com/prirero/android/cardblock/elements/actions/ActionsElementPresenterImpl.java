/*
 * Turns an ActionsElementConfig into calls on the actions view: left actions first, then right
 * actions, then the container margin. A side whose action list is null or empty is disabled and a
 * warning is logged. Missing margin sides default to 8 dp. A null config throws RuntimeException
 * before any view call, so the view is left untouched.
 */
package com.prirero.android.cardblock.elements.actions;

import com.prirero.android.cardblock.elements.CardElementMargin;

import java.util.List;

import common.Logger;

public class ActionsElementPresenterImpl implements ActionsElementContract.ActionsElementPresenter {
    private ActionsElementContract.ActionsElementView actionsElementView;
    /**
     * All four default container margins are 8 dp.
     */
    public static final int MAIN_ACTION_CONTAINER_DEFAULT_RIGHT_MARGIN_DP = 8;
    public static final int MAIN_ACTION_CONTAINER_DEFAULT_LEFT_MARGIN_DP = 8;
    public static final int MAIN_ACTION_CONTAINER_DEFAULT_TOP_MARGIN_DP = 8;
    public static final int MAIN_ACTION_CONTAINER_DEFAULT_BOTTOM_MARGIN_DP= 8;

    public ActionsElementPresenterImpl(ActionsElementContract.ActionsElementView actionsElementView) {
        this.actionsElementView = actionsElementView;
    }

    @Override
    public void setup(ActionsElementConfig actionsConfig) {
        if(actionsConfig != null) {
            //left action config
            setupLeftActions(actionsConfig);
            //right actions config
            setupRightActions(actionsConfig);
            //margin config of actions element container
            setActionsMargin(actionsConfig);
        }else{
            throw new RuntimeException("Actions config is NULL!");
        }
    }

    public void setupLeftActions(ActionsElementConfig actionsConfig) {
        final List<ActionElementImpl> actionLeft = actionsConfig.getLeftActions();
        // A null list and an empty list are treated the same. The side is enabled before its
        // actions are passed to the view.
        if(actionLeft != null && !actionLeft.isEmpty()) {
            actionsElementView.enableLeftActions();
            actionsElementView.setLeftActions(actionLeft);
        }else{
            actionsElementView.disableLeftActions();
            showWarningLog("Block-Card: Actions left" +
                    " configuration is missing!");
        }
    }

    public void setupRightActions(ActionsElementConfig actionsConfig) {
        final List<ActionElementImpl> actionRight = actionsConfig.getRightActions();
        if(actionRight != null && !actionRight.isEmpty()) {
            actionsElementView.enableRightActions();
            actionsElementView.setRightActions(actionRight);
        }else{
            actionsElementView.disableRightActions();
            showWarningLog("Block-Card: Actions right" +
                    " configuration is missing!");
        }
    }

    public void setActionsMargin(ActionsElementConfig actionsConfig) {
        // A margin from the config is changed in place, so the config itself keeps the defaults
        // afterwards, e.g. left 16 with the other sides null becomes 16, 8, 8, 8.
        CardElementMargin actionsMargin = actionsConfig.getCardElementMargin();
        if(actionsMargin != null) {
            if(actionsMargin.getLeftMargin() == null) actionsMargin.setLeftMargin(MAIN_ACTION_CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            if(actionsMargin.getTopMargin() == null) actionsMargin.setTopMargin(MAIN_ACTION_CONTAINER_DEFAULT_TOP_MARGIN_DP);
            if(actionsMargin.getRightMargin() == null) actionsMargin.setRightMargin(MAIN_ACTION_CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            if(actionsMargin.getBottomMargin() == null) actionsMargin.setBottomMargin(MAIN_ACTION_CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
        }else{
            //set default margin for actions container
            actionsMargin = new CardElementMargin();
            actionsMargin.setLeftMargin(MAIN_ACTION_CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            actionsMargin.setTopMargin(MAIN_ACTION_CONTAINER_DEFAULT_TOP_MARGIN_DP);
            actionsMargin.setRightMargin(MAIN_ACTION_CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            actionsMargin.setBottomMargin(MAIN_ACTION_CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
        }
        actionsElementView.setMargin(actionsMargin);
    }

    /**
     * Warnings go through Logger.log rather than an error-level call.
     */
    public void showWarningLog(String logMessage) {
        Logger.log(logMessage);
    }
}
