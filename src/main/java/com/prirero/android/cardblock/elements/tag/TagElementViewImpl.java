/*
 * Builds a card element that shows an optional bold title above a horizontally scrolling row of
 * coloured tag chips, where tapping a chip can run a script and change which chip is selected. The
 * constructor creates a presenter bound to this view, and setupView stores the parent and passes
 * the card config to it. The contract setters below fill the title, list and selectable flags, the
 * title text and the tag list, which getView reads when it builds the layout on its first call.
 * Each chip's click handler sends its action script, updates selection on the shared
 * TagElementImpl objects when selectable, and then recolours every chip through tagsMap.
 */
package com.prirero.android.cardblock.elements.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.android.R;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementType;
import com.prirero.android.cardblock.elements.actions.ActionElementImpl;
import com.prirero.android.helpers.ThemeHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import util.DimensionUtils;
import o.NavEventDispatcher;

public class TagElementViewImpl extends CardElementImpl<TagElementConfig> implements TagElementContract.TagElementView {

    /**
     * Read without a null check by setContainerMarginEventually, so setMargin must be called
     * before the first getView.
     */
    private CardElementMargin cardElementMargin;
    private TagElementPresenterImpl tagElementPresenter;
    private ThemeHelper themeHelper;
    /**
     * Links each tag element to the chip built for it; insertion order keeps the chips in the same
     * order as tagElements, and updateTagsBackgroundColor walks it to recolour chips after a tap.
     */
    private LinkedHashMap<TagElementImpl, TagView> tagsMap = new LinkedHashMap<>();

    private List<TagElementImpl> tagElements;
    private String title;
    private boolean isTitleEnabled;
    private boolean isListEnabled;
    private boolean isSelectable;
    private RelativeLayout mainContainer;
    private HorizontalScrollView horizontalScrollView;

    /**
     * Fill for unselected chips, so only their stroke outline shows.
     */
    private static final String TRANSPARENT_COLOR = "#00000000";
    private static final String DEFAULT_TAG_BACKGROUND_COLOR = "#f4511e";
    private static final String DEFAULT_TAG_STROKE_COLOR = "#f4511e";
    public static final String DEFAULT_TITLE_COLOR = "#808080";
    private static final int TITLE_TEXT_LEFT_MARGIN_DP = 8;
    private static final int TITLE_TEXT_RIGHT_MARGIN_DP = 0;
    private static final int TITLE_TEXT_TOP_MARGIN_DP = 0;
    private static final int TITLE_TEXT_BOTTOM_MARGIN_DP = 8;
    /**
     * Used in place of the 8dp top margin when no title is shown, so the row starts flush with the
     * container top.
     */
    private static final int HORIZONTAL_SCROLL_TOP_NO_TITLE_MARGIN_DP = 0;
    private static final int HORIZONTAL_SCROLL_TOP_MARGIN_DP = 8;
    private static final int HORIZONTAL_SCROLL_LEFT_MARGIN_DP = 0;
    private static final int HORIZONTAL_SCROLL_RIGHT_MARGIN_DP = 0;
    private static final int HORIZONTAL_SCROLL_BOTTOM_MARGIN_DP = 0;
    private static final int HORIZONTAL_LIST_LEFT_PADDING = 0;
    private static final int HORIZONTAL_LIST_TOP_PADDING = 0;
    private static final int HORIZONTAL_LIST_RIGHT_PADDING = 0;
    private static final int HORIZONTAL_LIST_BOTTOM_PADDING = 0;
    /**
     * Width in dp of the empty spacer views placed before the first chip and after the last one.
     */
    private static final int TAGS_LIST_HORIZONTAL_PADDING = 4;

    public TagElementViewImpl() {
        themeHelper = ThemeHelper.getInstance();
        tagElementPresenter = new TagElementPresenterImpl(this);
    }

    @Override
    public CardElementType getElementType() {
        return CardElementType.TAG;
    }

    @Override
    public void setupView(View parent) {
        setParent(parent);
        tagElementPresenter.setup(getCardElementConfig());
    }

    @Override
    public void setMargin(CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }

    /**
     * On the first call the steps must run in this order: initContainer creates the scroll view,
     * which addTitleEventually may re-lay out and addElementsEventually fills. Later calls return
     * the same container after detaching it from its current parent, because adding a view that
     * already has a parent throws IllegalStateException.
     */
    @Override
    public View getView() {
        if(mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            initContainer();
            setContainerMarginEventually();
            addTitleEventually();
            addElementsEventually();
        }
        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        if(mainContainer.getParent() != null) {
            ((ViewGroup)mainContainer.getParent()).removeView(mainContainer);
        }
    }

    /**
     * Needs parent to be set, so setupView must run first. The scroll view starts out laid out
     * below the title's id.
     */
    public void initContainer() {
        Context context = parent.getContext();
        mainContainer = new RelativeLayout(context);
        mainContainer.setId(R.id.cb_tag_list_main_layout);

        horizontalScrollView = new HorizontalScrollView(context);
        RelativeLayout.LayoutParams scrollLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // RelativeLayout resolves this rule at layout time, so the title can be added after the
        // scroll view. When the title is disabled, updateHorizontalScrollViewMargin replaces these
        // params with ones that have no BELOW rule.
        scrollLayoutParams.addRule(RelativeLayout.BELOW, R.id.cb_tag_list_title);
        scrollLayoutParams.setMargins(DimensionUtils.dpToPx(HORIZONTAL_SCROLL_LEFT_MARGIN_DP), DimensionUtils.dpToPx(HORIZONTAL_SCROLL_TOP_MARGIN_DP),
                                        DimensionUtils.dpToPx(HORIZONTAL_SCROLL_RIGHT_MARGIN_DP), DimensionUtils.dpToPx(HORIZONTAL_SCROLL_BOTTOM_MARGIN_DP));

        horizontalScrollView.setLayoutParams(scrollLayoutParams);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        horizontalScrollView.setFocusable(true);
        horizontalScrollView.setFocusableInTouchMode(true);

        mainContainer.addView(horizontalScrollView);
    }

    /**
     * Uses LinearLayout params, so these margins take effect when the container sits inside a
     * LinearLayout. Each side converts the card's dp margin to pixels, for example a left margin
     * of 16 becomes dpToPx(16).
     */
    public void setContainerMarginEventually() {
        Context context = parent.getContext();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DimensionUtils.dpToPx(cardElementMargin.getLeftMargin()), DimensionUtils.dpToPx(cardElementMargin.getTopMargin()),
                                    DimensionUtils.dpToPx(cardElementMargin.getRightMargin()), DimensionUtils.dpToPx(cardElementMargin.getBottomMargin()));
        mainContainer.setLayoutParams(layoutParams);
    }

    public void addTitleEventually() {
        if(isTitleEnabled) {
            TextView titleText = initTitle();
            mainContainer.addView(titleText);
        } else {
            updateHorizontalScrollViewMargin();
        }
    }

    /**
     * Replaces the whole params object, which drops both the BELOW rule and the 8dp top gap, so
     * the row sits at the top of the container.
     */
    private void updateHorizontalScrollViewMargin() {
        Context context = parent.getContext();
        RelativeLayout.LayoutParams scrollLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollLayoutParams.setMargins(DimensionUtils.dpToPx(HORIZONTAL_SCROLL_LEFT_MARGIN_DP), DimensionUtils.dpToPx(HORIZONTAL_SCROLL_TOP_NO_TITLE_MARGIN_DP),
                DimensionUtils.dpToPx(HORIZONTAL_SCROLL_RIGHT_MARGIN_DP), DimensionUtils.dpToPx(HORIZONTAL_SCROLL_BOTTOM_MARGIN_DP));
        horizontalScrollView.setLayoutParams(scrollLayoutParams);
    }

    /**
     * Gets the id the scroll view's BELOW rule refers to. It is left aligned with 8dp on the left
     * and 8dp below it, before the row.
     */
    private TextView initTitle() {
        Context context = parent.getContext();
        TextView titleText = new TextView(context);
        titleText.setId(R.id.cb_tag_list_title);
        titleText.setText(title);
        titleText.setTextColor(themeHelper.parseColor(DEFAULT_TITLE_COLOR));
        titleText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleTextParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleTextParams.setMargins(DimensionUtils.dpToPx(TITLE_TEXT_LEFT_MARGIN_DP),
                                    DimensionUtils.dpToPx(TITLE_TEXT_TOP_MARGIN_DP),
                                        DimensionUtils.dpToPx(TITLE_TEXT_RIGHT_MARGIN_DP),
                                            DimensionUtils.dpToPx(TITLE_TEXT_BOTTOM_MARGIN_DP));
        titleText.setLayoutParams(titleTextParams);
        return titleText;
    }

    /**
     * When the list is disabled, the scroll view stays empty and no chips or click handlers are
     * created.
     */
    public void addElementsEventually() {
        if(isListEnabled) {
            LinearLayout horizontalList = initList();
            horizontalScrollView.addView(horizontalList);
        }
    }

    /**
     * Resulting row: a 4dp spacer, the chips in list order (each with an 8dp right margin from
     * TagView), then another 4dp spacer.
     */
    private LinearLayout initList() {
        Context context = parent.getContext();
        LinearLayout horizontalList = new LinearLayout(context);
        horizontalList.setOrientation(LinearLayout.HORIZONTAL);
        horizontalList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        horizontalList.setPadding(DimensionUtils.dpToPx(HORIZONTAL_LIST_LEFT_PADDING), DimensionUtils.dpToPx(HORIZONTAL_LIST_TOP_PADDING),
                                    DimensionUtils.dpToPx(HORIZONTAL_LIST_RIGHT_PADDING), DimensionUtils.dpToPx(HORIZONTAL_LIST_BOTTOM_PADDING));

        initTagsMap();
        View leftSpace = new View(context);
        leftSpace.setLayoutParams(new LinearLayout.LayoutParams(DimensionUtils.dpToPx(TAGS_LIST_HORIZONTAL_PADDING), ViewGroup.LayoutParams.MATCH_PARENT));
        horizontalList.addView(leftSpace);

        for(TagView tagView : tagsMap.values()) {
            horizontalList.addView(tagView);
        }

        View rightSpace = new View(context);
        rightSpace.setLayoutParams(new LinearLayout.LayoutParams(DimensionUtils.dpToPx(TAGS_LIST_HORIZONTAL_PADDING), ViewGroup.LayoutParams.MATCH_PARENT));
        horizontalList.addView(rightSpace);
        return horizontalList;
    }

    /**
     * Needs setList to have supplied a non-null list. Each chip gets its label, its colours from
     * the element's current selection state, and a click handler if the element has an action.
     */
    private void initTagsMap() {
        Context context = parent.getContext();
        for(TagElementImpl tagElement : tagElements) {
            TagView tagView = new TagView(context);
            tagView.setText(tagElement.getLabel());
            setTagBackgroundAndStrokeColor(tagView, tagElement);
            setTagAction(tagView, tagElement);
            tagsMap.put(tagElement, tagView);
        }
    }

    /**
     * Selected chips use the selected text colour and are filled and stroked with the element's
     * backgroundColor. Unselected chips use the default text colour and a transparent fill, with
     * the same colour on the stroke only. A null or empty backgroundColor falls back to the
     * default constants. For example, backgroundColor "#2196f3" gives a filled chip when selected
     * and an outlined one when not.
     */
    private void setTagBackgroundAndStrokeColor(TagView tagView, TagElementImpl tagElement) {
        String backgroundColor = tagElement.getBackgroundColor();
        if(tagElement.isSelected()) {
            tagView.setTextColor(themeHelper.parseColor(tagElement.getTextSelectedColor()));
            if(backgroundColor != null && !backgroundColor.isEmpty()) {
                tagView.setTagBackgroundColor(themeHelper.parseColorOrDefault(backgroundColor, Color.parseColor(DEFAULT_TAG_BACKGROUND_COLOR)));
                tagView.setTagStrokeColor(themeHelper.parseColorOrDefault(backgroundColor, Color.parseColor(DEFAULT_TAG_STROKE_COLOR)));
            } else {
                tagView.setTagBackgroundColor(themeHelper.parseColor(DEFAULT_TAG_BACKGROUND_COLOR));
                tagView.setTagStrokeColor(themeHelper.parseColor(DEFAULT_TAG_STROKE_COLOR));
            }
        } else {
            tagView.setTextColor(themeHelper.parseColor(tagElement.getTextDefaultColor()));
            tagView.setTagBackgroundColor(themeHelper.parseColor(TRANSPARENT_COLOR));
            if(backgroundColor != null && !backgroundColor.isEmpty()) {
                tagView.setTagStrokeColor(themeHelper.parseColorOrDefault(backgroundColor, Color.parseColor(DEFAULT_TAG_STROKE_COLOR)));
            } else {
                tagView.setTagStrokeColor(themeHelper.parseColor(DEFAULT_TAG_BACKGROUND_COLOR));
            }
        }
    }

    /**
     * Chips whose element has no action get no listener, so tapping them neither runs a script nor
     * changes selection.
     */
    private void setTagAction(TagView tagView, TagElementImpl tagElement) {
        ActionElementImpl action = tagElement.getAction();
        if(action != null) {
            setActionClickListener(tagView, tagElement, action);
        }
    }

    /**
     * Sends the script first, then updates selection, then recolours every chip so the chip that
     * was selected before loses its fill.
     */
    public void setActionClickListener(TagView tagView, TagElementImpl tagElement, ActionElementImpl action) {
        tagView.setOnClickListener(view -> {
            runScript(action);
            changeSelectableStatus(tagElement);
            updateTagsBackgroundColor();
        });
    }

    private void runScript(ActionElementImpl action) {
        List<String> scripts = new ArrayList<>();
        String script = "prirero://runscript?{"
                            + "\"path\":"
                            + "\"" + action.getActionPath() + "\""
                            + "," + "\"params\":" + action.getActionParams() + "}";
        scripts.add(script);
        NavEventDispatcher.sendTargets(scripts);
    }

    /**
     * With selection enabled, it clears every element and then marks only the tapped one, so one
     * tag is selected after each tap. Otherwise selection state is left as it was and the recolour
     * that follows changes nothing.
     */
    private void changeSelectableStatus(TagElementImpl selectedTagElement) {
        if(this.isSelectable) {
            for(TagElementImpl tagElement : tagElements) {
                tagElement.selected(false);
            }
            selectedTagElement.selected(true);
        }
    }

    /**
     * Recomputes each chip's colours from its element's current selected flag.
     */
    private void updateTagsBackgroundColor() {
        for(TagElementImpl tagElement : tagsMap.keySet()) {
            TagView tagView = tagsMap.get(tagElement);
            setTagBackgroundAndStrokeColor(tagView, tagElement);
        }
    }

    @Override
    public void enableTitle() {
        isTitleEnabled = true;
    }

    @Override
    public void disableTitle() {
        isTitleEnabled = false;
    }

    @Override
    public void setTitle(String text) {
        title = text;
    }

    @Override
    public void enableList() {
        isListEnabled = true;
    }

    @Override
    public void disableList() {
        isListEnabled = false;
    }

    @Override
    public void setList(List<TagElementImpl> elements) {
        tagElements = elements;
    }

    @Override
    public void enableSelectable() {
        isSelectable = true;
    }

    @Override
    public void disableSelectable() {
        isSelectable = false;
    }

    @Override
    public void setBackgroundColor(int colorInt) {
    }
}
