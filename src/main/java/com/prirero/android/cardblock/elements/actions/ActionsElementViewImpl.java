/*
 * Builds a horizontal action bar for a card: a RelativeLayout holding an optional left group
 * pinned to the leading edge and an optional right group pinned to the trailing edge, each a row
 * of label, icon or icon-plus-label views. setupView stores the parent and hands the element
 * config to the presenter, while the setters and enable/disable methods store the state that
 * getView later reads. The first getView call builds the whole tree from that state using the
 * parent's context, so the parent must already be set through setupView. Later calls reuse the
 * same container, detaching it from any earlier parent. A click on any action view sends a script
 * URI through the navigation dispatcher.
 */
package com.prirero.android.cardblock.elements.actions;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.android.R;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;

import java.util.ArrayList;
import java.util.List;

import o.NavEventDispatcher;
import o.ImageLoader;
import common.Logger;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static util.DimensionUtils.dpToPx;

public class ActionsElementViewImpl extends CardElementImpl<ActionsElementConfig> implements ActionsElementContract.ActionsElementView {
	public static final int ACTION_LABEL_TOP_MARGIN_DP    = 5;
	public static final int ACTION_LABEL_RIGHT_MARGIN_DP  = 8;
	public static final int ACTION_LABEL_BOTTOM_MARGIN_DP = 5;
	public static final int ACTION_LABEL_LEFT_MARGIN_DP   = 8;
	public static final int ACTION_ICON_TOP_MARGIN_DP     = 5;
	public static final int ACTION_ICON_RIGHT_MARGIN_DP   = 8;
	public static final int ACTION_ICON_BOTTOM_MARGIN_DP  = 5;
	public static final int ACTION_ICON_LEFT_MARGIN_DP    = 8;
	public static final int ACTION_ICON_HEIGHT_DP         = 30;
	public static final int ACTION_ICON_WIDTH_DP          = 30;
	public static final int ZERO_MARGIN                   = 0;

	private ActionsElementContract.ActionsElementPresenter    actionsElementPresenter = new ActionsElementPresenterImpl(this);
	/**
	 * Only when a flag is true does getView build that side's container, and the matching list is
	 * then read; a null list throws, the exception is logged and that side is left out.
	 */
	private boolean                                           isLeftActionsEnabled;
	private boolean                                           isRightActionsEnabled;
	private LinearLayout                                      leftContainer;
	private RelativeLayout                                    mainContainer;
	private LinearLayout                                      rightContainer;
	private List<ActionElementImpl> leftActions;
	private List<ActionElementImpl> rightActions;
	private CardElementMargin       cardElementMargin;
	private int                     backgroundColor;

	@Override
	public void setBackgroundColor(int color) {
		this.backgroundColor = color;
	}

	@Override
	public void setMargin(CardElementMargin margin) {
		this.cardElementMargin = margin;
	}

	@Override
	public void setLeftActions(List<ActionElementImpl> actions) {
		this.leftActions = actions;
	}

	@Override
	public void setRightActions(List<ActionElementImpl> actions) {
		this.rightActions = actions;
	}

	@Override
	public void enableLeftActions() {
		isLeftActionsEnabled = true;
	}

	@Override
	public void disableLeftActions() {
		isLeftActionsEnabled = false;
	}

	@Override
	public void enableRightActions() {
		isRightActionsEnabled = true;
	}

	@Override
	public void disableRightActions() {
		isRightActionsEnabled = false;
	}

	@Override
	public void setupView(View parent) {
		setParent(parent);
		actionsElementPresenter.setup(getCardElementConfig());
	}

	@Override
	public View getView() {
		// A non-null container means the tree was already built or was injected through
		// setMainContainer; it is reused rather than rebuilt, so state changed after the first
		// build does not reach the view.
		if (mainContainer != null) {
			// Detaching lets the caller add the same view to a new parent, since an Android View
			// can have only one parent at a time.
			removeViewFromParentEventually();
		} else {
			initContainer();
			// Margins are set on mainContainer, so this step must follow initContainer; the left
			// group is built before the right one.
			setMargins();
			setLefActionsEventually();
			setRightActionsEventually();
		}

		return mainContainer;
	}

	private void removeViewFromParentEventually() {
		if (mainContainer.getParent() != null) {
			((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
		}
	}

	public void initContainer() {
		Context context = parent.getContext();
		mainContainer = new RelativeLayout(context);
		mainContainer.setId(R.id.cb_actions_container);
	}

	public void setMargins() {
		Context context = parent.getContext();
		// Each side of cardElementMargin is in dp and is converted to pixels. These are
		// LinearLayout params, so they take effect when the element is placed in a LinearLayout.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
		params.setMargins(
				dpToPx(cardElementMargin.getLeftMargin()),
				dpToPx(cardElementMargin.getTopMargin()),
				dpToPx(cardElementMargin.getRightMargin()),
				dpToPx(cardElementMargin.getBottomMargin())
		);
		mainContainer.setLayoutParams(params);
	}

	public void setLefActionsEventually() {
		// Any exception here, such as an UNKNOWN action type or a null list, is only logged. The
		// left group is then never added to mainContainer, while the right group is still built in
		// its own try block.
		try {
			if (isLeftActionsEnabled) {
				initLeftContainer();

				int   actionsAmount  = leftActions.size();
				int   position       = 0;
				for (ActionsElementContract.ActionElement action : leftActions) {
					// position is incremented before the compare, so it counts from 1. With three
					// actions the flags go first, neither, last, and a single action is both first
					// and last.
					boolean isFirstAction = ++position == 1;
					boolean isLastAction  = actionsAmount == position;

					View actionView = getActionView(action, isFirstAction, isLastAction);

					leftContainer.addView(actionView);
				}

				mainContainer.addView(leftContainer);
			}
		} catch (Exception e) {
			Logger.error(e.getMessage());
		}
	}

	public void initLeftContainer() {
		Context context = parent.getContext();

		leftContainer = new LinearLayout(context);
		leftContainer.setId(R.id.cb_left_actions_container);
		leftContainer.setGravity(Gravity.CENTER_VERTICAL);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);

		// Both the START and LEFT rules are set, so the group hugs the leading edge whether or not
		// the layout resolves the RTL-aware rules.
		params.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		// Ties the left group to the right group's id, so that when both groups exist the left one
		// stays beside the right one instead of running under it.
		params.addRule(RelativeLayout.LEFT_OF, R.id.cb_right_actions_container);
		params.addRule(RelativeLayout.START_OF, R.id.cb_right_actions_container);
		leftContainer.setLayoutParams(params);

		leftContainer.setOrientation(LinearLayout.HORIZONTAL);
	}

	public void setRightActionsEventually() {
		try {
			if (isRightActionsEnabled) {
				initRightContainer();

				int   actionsAmount  = rightActions.size();
				int   position       = 0;
				for (ActionsElementContract.ActionElement action : rightActions) {
					boolean isFirstAction = ++position == 1;
					boolean isLastAction  = actionsAmount == position;

					View actionView = getActionView(action, isFirstAction, isLastAction);

					rightContainer.addView(actionView);
				}

				mainContainer.addView(rightContainer);
			}
		} catch (Exception e) {
			Logger.error(e.getMessage());
		}
	}

	public void initRightContainer() {
		Context context = parent.getContext();

		rightContainer = new LinearLayout(context);
		rightContainer.setId(R.id.cb_right_actions_container);
		rightContainer.setGravity(Gravity.CENTER_VERTICAL);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);

		// These mirror the left group's edge rules. The right group has no rule pointing at the
		// left group, so it keeps its natural width and the left group gives way.
		params.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		rightContainer.setLayoutParams(params);

		rightContainer.setOrientation(LinearLayout.HORIZONTAL);
	}

	public View getActionView(ActionsElementContract.ActionElement element, boolean isFirst, boolean isLast) throws Exception {
		View actionView;
		// UNKNOWN and any other value throw, and the caller's catch then drops that whole side.
		switch (element.getActionType()) {
			case LABEL:
				actionView = getLabelActionView(element, isFirst, isLast);
				break;
			case ICON:
				actionView = getIconActionView(element, isFirst, isLast);
				break;
			case ICON_WITH_LABEL:
				actionView = getIconWithLabelActionView(element, isFirst, isLast);
				break;
			case UNKNOWN:
			default:
				throw new Exception("Invalid ActionType: UNKNOWN");
		}
		return actionView;
	}

	public View getLabelActionView(ActionsElementContract.ActionElement element, boolean isFirst, boolean isLast) {
		Context context = parent.getContext();

		TextView view = new TextView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
		// Outer edges of the row get no horizontal margin and inner edges get 8dp, so neighbours
		// end up 16dp apart. For example, a first label gets (0,5,8,5), a middle one (8,5,8,5),
		// the last (8,5,0,5) and a lone label (0,5,0,5).
		if (isFirst && isLast) {
			params.setMargins(ZERO_MARGIN, dpToPx(ACTION_LABEL_TOP_MARGIN_DP), ZERO_MARGIN, dpToPx(ACTION_LABEL_BOTTOM_MARGIN_DP));
		} else if (isFirst) {
			params.setMargins(ZERO_MARGIN, dpToPx(ACTION_LABEL_TOP_MARGIN_DP), dpToPx(ACTION_LABEL_RIGHT_MARGIN_DP), dpToPx(ACTION_LABEL_BOTTOM_MARGIN_DP));
		} else if (isLast) {
			params.setMargins(dpToPx(ACTION_LABEL_LEFT_MARGIN_DP), dpToPx(ACTION_LABEL_TOP_MARGIN_DP), ZERO_MARGIN, dpToPx(ACTION_LABEL_BOTTOM_MARGIN_DP));
		} else {
			params.setMargins(dpToPx(ACTION_LABEL_LEFT_MARGIN_DP), dpToPx(ACTION_LABEL_TOP_MARGIN_DP), dpToPx(ACTION_LABEL_RIGHT_MARGIN_DP), dpToPx(ACTION_LABEL_BOTTOM_MARGIN_DP));
		}
		view.setLayoutParams(params);

		switch (element.getActionLabelFontStyle()) {
			// default is listed first, but Java still checks the case labels before it, so only
			// values other than NORMAL, ITALIC and BOLD_ITALIC fall through to bold.
			default:
				view.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				break;
			case NORMAL:
				view.setTypeface(Typeface.DEFAULT);
				break;
			case ITALIC:
				view.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
				break;
			case BOLD_ITALIC:
				view.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
				break;
		}
		view.setText(element.getActionLabelText());
		// The single-argument setTextSize reads the size in sp.
		view.setTextSize(element.getActionLabelFontSize());
		view.setSingleLine(true);
		view.setTextColor(element.getActionLabelColor());

		setActionClickListener(view, element);

		return view;
	}

	public View getIconActionView(ActionsElementContract.ActionElement element, boolean isFirst, boolean isLast) {
		Context context = parent.getContext();

		ImageView view = new ImageView(context);
		// Icons get a fixed 30x30dp box, and their margins follow the same first/last pattern as
		// labels.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(ACTION_ICON_WIDTH_DP), dpToPx(ACTION_ICON_HEIGHT_DP));
		if (isFirst && isLast) {
			params.setMargins(ZERO_MARGIN, dpToPx(ACTION_ICON_TOP_MARGIN_DP), ZERO_MARGIN, dpToPx(ACTION_ICON_BOTTOM_MARGIN_DP));
		} else if (isFirst) {
			params.setMargins(ZERO_MARGIN, dpToPx(ACTION_ICON_TOP_MARGIN_DP), dpToPx(ACTION_ICON_RIGHT_MARGIN_DP), dpToPx(ACTION_ICON_BOTTOM_MARGIN_DP));
		} else if (isLast) {
			params.setMargins(dpToPx(ACTION_ICON_LEFT_MARGIN_DP), dpToPx(ACTION_ICON_TOP_MARGIN_DP), ZERO_MARGIN, dpToPx(ACTION_ICON_BOTTOM_MARGIN_DP));
		} else {
			params.setMargins(dpToPx(ACTION_ICON_LEFT_MARGIN_DP), dpToPx(ACTION_ICON_TOP_MARGIN_DP), dpToPx(ACTION_ICON_RIGHT_MARGIN_DP), dpToPx(ACTION_ICON_BOTTOM_MARGIN_DP));
		}
		view.setLayoutParams(params);

		ImageLoader.loadImageWithCallback(element.getActionIconUrl(), view);

		setActionClickListener(view, element);

		return view;
	}

	public View getIconWithLabelActionView(ActionsElementContract.ActionElement element, boolean isFirst, boolean isLast) {
		Context context = parent.getContext();

		LinearLayout container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		container.setGravity(Gravity.CENTER_VERTICAL);
		container.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));

		// Icon and label both get the same first/last margins. In a middle action, the icon's
		// right 8dp and the label's left 8dp leave 16dp between them, while a lone action has no
		// gap. Each child carries its own click listener; the container itself has none.
		View iconView = getIconActionView(element, isFirst, isLast);
		View labelView = getLabelActionView(element, isFirst, isLast);
		container.addView(iconView);
		container.addView(labelView);

		return container;
	}

	public void setActionClickListener(View view, ActionsElementContract.ActionElement element) {
		// The URI is built when the click happens, so it uses the path and params the element
		// returns at that moment.
		view.setOnClickListener(v -> {
			ArrayList<String> list = new ArrayList<>();

			// Script action URI: path and params as a JSON query
			String actionURI = "exampleapp://runscript?{\"path\":\"" + element.getActionPath() + "\",\"params\":"
					+ element.getActionParams() + "}";

			list.add(actionURI);
			// The URI is sent as the only entry of a list.
			NavEventDispatcher.sendTargets(list);
		});
	}


	/**
	 * A non-null container set here makes getView skip building and return this container
	 * directly.
	 */
	public void setMainContainer(RelativeLayout mainContainer) {
		this.mainContainer = mainContainer;
	}

	/**
	 * This writes the same field as setMargin; the value is read only when getView first builds
	 * the container.
	 */
	public void setCardElementMargin(CardElementMargin cardElementMargin) {
		this.cardElementMargin = cardElementMargin;
	}

}
