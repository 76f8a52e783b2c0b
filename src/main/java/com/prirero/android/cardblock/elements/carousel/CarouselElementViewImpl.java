/*
 * Builds a carousel card element as a view tree: an optional header row with a single-line title
 * on the left and a detail label on the right, above a horizontally paged strip of card blocks.
 * The constructor hands this view to a new CarouselElementPresenterImpl, and setupView stores the
 * parent and passes the element config to that presenter's setup, while the enable, disable and
 * set methods only record state in fields. getView builds the tree from those fields on its first
 * call and caches it in mainContainer, so state must be recorded before then. The strip holds one
 * CardBlockCreator per CardBlockInfo, served by a CarouselElementPagerAdapter.
 */
package com.prirero.android.cardblock.elements.carousel;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.prirero.android.R;
import com.prirero.android.cardblock.CardBlockCreator;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

import java.util.ArrayList;
import java.util.List;

import util.DimensionUtils;
import util.PagerContainer;
import o.NavEventDispatcher;

public class CarouselElementViewImpl extends CardElementImpl<CarouselElementConfig>
        implements CarouselElementContract.CarouselElementView {

    /**
     * Every dp constant below is converted to pixels with DimensionUtils.dpToPx at the point of
     * use.
     */
    private static final int PAGE_MARGIN_DP = 8;                    // 8dp
    private static final int TITLE_TOP_MARGIN_DP = 0;               // 0dp
    private static final int TITLE_BOTTOM_MARGIN_DP = 0;            // 0dp
    private static final int TITLE_LEFT_MARGIN_DP = 0;              // 0dp
    private static final int TITLE_RIGHT_MARGIN_DP = 8;             // 8dp

    private static final int PAGER_LEFT_PADDING_DP = 8;             // 8dp
    private static final int PAGER_RIGHT_PADDING_DP = 8;            // 8dp
    private static final int PAGER_TOP_PADDING_DP = 0;              // 0dp
    private static final int PAGER_BOTTOM_PADDING_DP = 0;           // 0dp

    private static final int PAGER_LEFT_MARGIN_DP = 0;              // 0dp
    private static final int PAGER_RIGHT_MARGIN_DP = 0;             // 0dp
    private static final int PAGER_TOP_MARGIN_DP = 0;               // 0dp
    private static final int PAGER_BOTTOM_MARGIN_DP = 0;            // 0dp

    private static final int CARD_PAGE_MARGIN_TOP_DP = 8;           // 8dp
    private static final int CARD_PAGE_MARGIN_BOTTOM_DP = 8;        // 8dp
    private static final int CARD_PAGE_MARGIN_LEFT_DP = 0;          // 0dp
    private static final int CARD_PAGE_MARGIN_RIGHT_DP = 0;         // 0dp

    private static final int TITLE_DETAIL_CONTAINER_LEFT_MARGIN_DP = 8;   // 8dp
    private static final int TITLE_DETAIL_CONTAINER_RIGHT_MARGIN_DP = 8;  // 8dp
    private static final int TITLE_DETAIL_CONTAINER_BOTTOM_MARGIN_DP = 8; // 8dp
    private static final int TITLE_DETAIL_CONTAINER_TOP_MARGIN_DP = 0;    // 0dp

    private static final int DETAIL_LABEL_LEFT_MARGIN_DP = 8;   // 8dp
    private static final int DETAIL_LABEL_RIGHT_MARGIN_DP = 0;  // 0dp
    private static final int DETAIL_LABEL_BOTTOM_MARGIN_DP = 0; // 0dp
    private static final int DETAIL_LABEL_TOP_MARGIN_DP = 0;    // 0dp

    /**
     * Header state read by addTitleAndDetailContainerEventually, addTitleEventually and
     * addDetailEventually, and only on the first getView call.
     */
    private boolean isTitleEnabled;
    private int backgroundColor;
    private String title;
    private int titleFontColor;
    private int titleFontSize;
    private TextElementStyleType titleFontStyle;

    private boolean isDetailEnabled;
    private String detailLabel;
    private int detailLabelFontColor;
    private int detailLabelFontSize;
    private TextElementStyleType detailLabelFontStyle;
    private CarouselElementContract.CarouselDetailAction detailAction;
    private boolean isDetailActionEnabled;
    /**
     * Page height in dp; any value above zero fixes the strip's height, and zero or less lets it
     * wrap its content.
     */
    private int childHeight;
    private double childWeight;
    /**
     * Replaced wholesale by setChilds, and iterated by initBlockCreators, so it must not be null
     * when the tree is built.
     */
    private List<CardBlockInfo> cardBlockInfos = new ArrayList<>();

    private boolean isPagerContainerEnabled;
    /**
     * Rebuilt by initBlockCreators and given to the pager adapter, one entry per CardBlockInfo in
     * the same order.
     */
    private ArrayList<CardBlockCreator> blockCreators = new ArrayList<>();
    private CarouselElementPagerAdapter carouselElementPagerAdapter;

    private CarouselElementContract.CarouselElementPresenter carouselPresenter;

    private CardElementMargin cardElementMargin;
    private RelativeLayout titleAndDetailContainer;
    /**
     * Root of the built tree; null until the first getView, and its being non-null is what marks
     * the tree as already built.
     */
    private RelativeLayout mainContainer;

    public CarouselElementViewImpl() {
        carouselPresenter = new CarouselElementPresenterImpl(this);
    }

    @Override
    public void setupView(View parent) {
        // The parent must be stored before any build step runs, because each one takes its Context
        // from parent.
        setParent(parent);
        CarouselElementConfig elementConfig = getCardElementConfig();
        carouselPresenter.setup(elementConfig);
    }

    @Override
    public View getView() {
        if (mainContainer != null) {
            // A view can have only one parent, so it is detached here to let the caller add it to
            // a new parent without ViewGroup.addView throwing IllegalStateException.
            removeViewFromParentEventually();
        } else {
            // The order matters: mainContainer must exist before anything is added to it, the
            // header container before the title and detail that go inside it, and the pager
            // container before setAdapterEventually looks up the pager by id.
            initContainer();
            setContainerMarginEventually();
            addTitleAndDetailContainerEventually();
            addTitleEventually();
            addDetailEventually();
            addPagerContainerEventually();
            setAdapterEventually();
        }
        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    public void initContainer() {
        mainContainer = new RelativeLayout(parent.getContext());
        mainContainer.setId(R.id.cb_carousel_container);
        mainContainer.setBackgroundColor(backgroundColor);
    }

    /**
     * Requires setMargin to have been called, since cardElementMargin is dereferenced without a
     * null check.
     */
    public void setContainerMarginEventually() {
        Context context = parent.getContext();
        // The FrameLayout constants hold the same MATCH_PARENT and WRAP_CONTENT values as
        // LinearLayout's, so the container fills the parent's width and wraps its height.
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        containerParams.setMargins(
                DimensionUtils.dpToPx(cardElementMargin.getLeftMargin()),
                DimensionUtils.dpToPx(cardElementMargin.getTopMargin()),
                DimensionUtils.dpToPx(cardElementMargin.getRightMargin()),
                DimensionUtils.dpToPx(cardElementMargin.getBottomMargin()));
        mainContainer.setLayoutParams(containerParams);
    }

    public void addTitleAndDetailContainerEventually() {
        Context context = parent.getContext();
        // The header row exists when either part is enabled; the title and detail steps add into
        // titleAndDetailContainer and rely on this same condition having created it.
        if (isTitleEnabled || isDetailEnabled) {
            titleAndDetailContainer = new RelativeLayout(context);
            titleAndDetailContainer.setId(R.id.cb_carousel_title_detail_container);

            RelativeLayout.LayoutParams titleAndDetailContainerParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            titleAndDetailContainerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            titleAndDetailContainerParams.setMargins(
                    DimensionUtils.dpToPx(TITLE_DETAIL_CONTAINER_LEFT_MARGIN_DP),
                    DimensionUtils.dpToPx(TITLE_DETAIL_CONTAINER_TOP_MARGIN_DP),
                    DimensionUtils.dpToPx(TITLE_DETAIL_CONTAINER_RIGHT_MARGIN_DP),
                    DimensionUtils.dpToPx(TITLE_DETAIL_CONTAINER_BOTTOM_MARGIN_DP));
            titleAndDetailContainer.setLayoutParams(titleAndDetailContainerParams);
            mainContainer.addView(titleAndDetailContainer);
        }
    }

    public void addTitleEventually() {
        Context context = parent.getContext();
        // A null titleFontStyle makes the switch below throw a NullPointerException, so the style
        // must be set whenever the title is enabled.
        if (isTitleEnabled) {
            TextView titleTextView = new TextView(context);
            titleTextView.setId(R.id.cb_carousel_title);
            titleTextView.setTextColor(titleFontColor);
            titleTextView.setTextSize(titleFontSize);
            titleTextView.setSingleLine(true);
            titleTextView.setEllipsize(TextUtils.TruncateAt.END);

            switch (titleFontStyle) {
                case NORMAL:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    break;
                case ITALIC:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                case BOLD:
                // The title falls back to bold for any unlisted style, unlike the detail label,
                // which falls back to normal.
                default:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
            }

            RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            titleLayoutParams.setMargins(
                    DimensionUtils.dpToPx(TITLE_LEFT_MARGIN_DP),
                    DimensionUtils.dpToPx(TITLE_TOP_MARGIN_DP),
                    DimensionUtils.dpToPx(TITLE_RIGHT_MARGIN_DP),
                    DimensionUtils.dpToPx(TITLE_BOTTOM_MARGIN_DP)
            );
            titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            titleLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            // Anchoring the title to the left of the detail label caps its width at the space the
            // label leaves, so a long title is cut with an ellipsis instead of running under the
            // label; RelativeLayout resolves this rule even though the label is added after the
            // title.
            if (isDetailEnabled) {
                titleLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.cb_carousel_detail_lable);
            }
            titleTextView.setLayoutParams(titleLayoutParams);
            titleTextView.setText(title);
            titleAndDetailContainer.addView(titleTextView);
        }
    }

    public void addDetailEventually() {
        Context context = parent.getContext();
        // As with the title, detailLabelFontStyle must be non-null here or the switch throws.
        if (isDetailEnabled) {
            TextView detailTextView = new TextView(context);
            detailTextView.setId(R.id.cb_carousel_detail_lable);
            detailTextView.setTextSize(detailLabelFontSize);
            // Single line but without an ellipsize setting, so a label wider than the row is cut
            // off rather than ending in an ellipsis.
            detailTextView.setSingleLine(true);

            switch (detailLabelFontStyle) {
                case ITALIC:
                    detailTextView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    detailTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                case BOLD:
                    detailTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
                case NORMAL:
                default:
                    detailTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    break;
            }

            RelativeLayout.LayoutParams detailTextLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            detailTextLayoutParams.setMargins(
                    DimensionUtils.dpToPx(DETAIL_LABEL_LEFT_MARGIN_DP),
                    DimensionUtils.dpToPx(DETAIL_LABEL_TOP_MARGIN_DP),
                    DimensionUtils.dpToPx(DETAIL_LABEL_RIGHT_MARGIN_DP),
                    DimensionUtils.dpToPx(DETAIL_LABEL_BOTTOM_MARGIN_DP));
            detailTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            detailTextLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            detailTextView.setLayoutParams(detailTextLayoutParams);
            detailTextView.setText(detailLabel);
            detailTextView.setTextColor(detailLabelFontColor);

            // The action object set at build time is captured by the listener; a later
            // setDetailAction does not reach an already built label.
            if (isDetailActionEnabled) {
                setActionClickListener(detailTextView, detailAction);
            }
            titleAndDetailContainer.addView(detailTextView);
        }
    }

    private void setActionClickListener(View actionView, CarouselElementContract.CarouselDetailAction action) {
        // Each click builds a one-element list holding a runscript link whose query is a JSON
        // object: path is placed inside quotes and params is inserted as is, so params must
        // already be JSON text; path a/b with params {"x":1} gives
        // {"path":"a/b","params":{"x":1}}.
        actionView.setOnClickListener(v -> {
            ArrayList<String> links = new ArrayList<>();
            links.add("spotme://runscript?{\"path\":\"" + action.getActionPath() +
                    "\",\"params\":" + action.getActionParams() + "}");
            // Navigation is handed off to the dispatcher, and this view does nothing more after
            // the click.
            NavEventDispatcher.sendTargets(links);
        });
    }

    public void addPagerContainerEventually() {
        Context context = parent.getContext();
        if (isPagerContainerEnabled) {
            PagerContainer pagerContainer = new PagerContainer(context);
            pagerContainer.setId(R.id.cb_carousel_pager_container);

            RelativeLayout.LayoutParams pagerContainerParams;
            // With childHeight 200, the container is 200dp tall converted to pixels; with 0 it
            // wraps the pager's measured height.
            if (childHeight > 0) {
                pagerContainerParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        DimensionUtils.dpToPx(childHeight));
            } else {
                pagerContainerParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
            }

            // When neither title nor detail is enabled there is no sibling with this id, and
            // RelativeLayout then ignores the rule and places the strip at the top.
            pagerContainerParams.addRule(RelativeLayout.BELOW, R.id.cb_carousel_title_detail_container);
            pagerContainerParams.setMargins(
                    DimensionUtils.dpToPx(PAGER_LEFT_MARGIN_DP),
                    DimensionUtils.dpToPx(PAGER_TOP_MARGIN_DP),
                    DimensionUtils.dpToPx(PAGER_RIGHT_MARGIN_DP),
                    DimensionUtils.dpToPx(PAGER_BOTTOM_MARGIN_DP));
            pagerContainer.setLayoutParams(pagerContainerParams);
            // Clipping is turned off so pages can draw into the 8dp side padding, letting the
            // edges of neighbouring pages show beside the current one.
            pagerContainer.setClipToPadding(false);
            pagerContainer.setPadding(
                    DimensionUtils.dpToPx(PAGER_LEFT_PADDING_DP),
                    DimensionUtils.dpToPx(PAGER_TOP_PADDING_DP),
                    DimensionUtils.dpToPx(PAGER_RIGHT_PADDING_DP),
                    DimensionUtils.dpToPx(PAGER_BOTTOM_PADDING_DP));

            WrapContentHeightViewPager pager = new WrapContentHeightViewPager(context);
            FrameLayout.LayoutParams pagerParams;
            // The pager's height mode follows the container: fill a fixed-height container, or
            // wrap content when the container wraps too.
            if (childHeight > 0) {
                pager.disableHeightWrapContent();
                pagerParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            } else {
                pager.enableHeightWrapContent();
                pagerParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            // This id is what setAdapterEventually later looks up to find the pager.
            pager.setId(R.id.cb_carousel_view_pager);
            // The 8dp top and bottom margins space the pages away from the header row and the
            // container's bottom edge.
            pagerParams.setMargins(
                    DimensionUtils.dpToPx(CARD_PAGE_MARGIN_LEFT_DP),
                    DimensionUtils.dpToPx(CARD_PAGE_MARGIN_TOP_DP),
                    DimensionUtils.dpToPx(CARD_PAGE_MARGIN_RIGHT_DP),
                    DimensionUtils.dpToPx(CARD_PAGE_MARGIN_BOTTOM_DP));
            pager.setLayoutParams(pagerParams);
            pagerContainer.setViewPager(pager);
            pagerContainer.addView(pager);
            mainContainer.addView(pagerContainer);
        }
    }

    public void setAdapterEventually() {
        // findViewById returns null when the pager container was never added, which the check
        // below also covers.
        ViewPager viewPager = (ViewPager) mainContainer.findViewById(R.id.cb_carousel_view_pager);
        if (isPagerContainerEnabled && viewPager != null) {
            // Creators are rebuilt before the adapter is made, so the adapter receives the freshly
            // filled list.
            initBlockCreators();
            carouselElementPagerAdapter = new CarouselElementPagerAdapter(blockCreators);
            carouselElementPagerAdapter.setCardWeight(childWeight);
            carouselElementPagerAdapter.setCardHeight(childHeight);
            viewPager.setAdapter(carouselElementPagerAdapter);
            // Setting the limit to the page count keeps every page created while swiping; with 5
            // blocks the limit is 5.
            viewPager.setOffscreenPageLimit(carouselElementPagerAdapter.getCount());
            viewPager.setPageMargin(DimensionUtils.dpToPx(PAGE_MARGIN_DP));
            // Together with the container's disabled padding clipping, this lets adjacent pages be
            // drawn outside the pager's own bounds.
            viewPager.setClipChildren(false);
        }
    }

    public void initBlockCreators() {
        // Clearing first means repeated calls replace the creators instead of adding duplicates.
        blockCreators.clear();
        // Called while the tree is still being built; mainContainer is already set, so getView
        // takes the detach branch and returns it without recursing into another build.
        LayoutInflater inflater = LayoutInflater.from(getView().getContext());
        for (CardBlockInfo cardBlockInfo : cardBlockInfos) {
            // Inflated with a null root, so the layout's own root layout parameters are not
            // applied; the page view is sized by the adapter instead.
            ViewGroup view = (ViewGroup) inflater.inflate(R.layout.block_card, null);
            // Each block gets a freshly generated view id, so blocks built from the same layout do
            // not share an id.
            CardBlockCreator newBlockParentView =
                    (CardBlockCreator) cardBlockInfo.getNewBlockCreator()
                            .createNewBlockView(view, View.generateViewId())
                            .withUpdatedBlockInfo(cardBlockInfo);
            blockCreators.add(newBlockParentView);
        }
    }

    @Override
    public void disableTitle() {
        isTitleEnabled = false;
    }

    @Override
    public void enableTitle() {
        isTitleEnabled = true;
    }

    @Override
    public void enablePagerContainer() {
        isPagerContainerEnabled = true;
    }

    @Override
    public void disablePagerContainer() {
        isPagerContainerEnabled = false;
    }

    @Override
    public void setChildWeight(double childWeight) {
        this.childWeight = childWeight;
    }

    /**
     * The value is taken as dp and converted to pixels only when the pager container is built.
     */
    @Override
    public void setChildHeight(int childHeightInDp) {
        this.childHeight = childHeightInDp;
    }

    @Override
    public void enableDetail() {
        isDetailEnabled = true;
    }

    @Override
    public void disableDetail() {
        isDetailEnabled = false;
    }

    @Override
    public void setDetailLabel(String label) {
        detailLabel = label;
    }

    @Override
    public void setDetailLabelColor(int color) {
        detailLabelFontColor = color;
    }

    @Override
    public void setDetailLabelFontSize(int fontSize) {
        detailLabelFontSize = fontSize;
    }

    @Override
    public void setDetailLabelFontStyle(TextElementStyleType fontStyle) {
        detailLabelFontStyle = fontStyle;
    }

    @Override
    public void enableDetailAction() {
        isDetailActionEnabled = true;
    }

    @Override
    public void disableDetailAction() {
        isDetailActionEnabled = false;
    }

    @Override
    public void setDetailAction(CarouselElementContract.CarouselDetailAction action) {
        detailAction = action;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setTitleColor(int color) {
        this.titleFontColor = color;
    }

    @Override
    public void setTitleFontSize(int fontSize) {
        this.titleFontSize = fontSize;
    }

    @Override
    public void setTitleFontStyle(TextElementStyleType fontStyle) {
        this.titleFontStyle = fontStyle;
    }

    @Override
    public void setChilds(List<CardBlockInfo> blocks) {
        // The list reference is stored as given, and it is iterated on the first build.
        cardBlockInfos = blocks;
    }

    @Override
    public void setBackgroundColor(int color) {
        // Applied to mainContainer only on the first build, in initContainer.
        this.backgroundColor = color;
    }

    @Override
    public void setMargin(CardElementMargin margin) {
        // Read in setContainerMarginEventually, which fails if this was never called before the
        // first build.
        cardElementMargin = margin;
    }
}
