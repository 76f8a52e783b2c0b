/*
 * Builds an Android card element that shows an optional image, side title, title and subtitle
 * inside a single RelativeLayout. setupView stores the parent and passes the element config to a
 * presenter that holds this view. The contract setters below only store values in fields. getView
 * builds the layout once from those fields, so they must be set before its first call. Each child
 * gets a fixed id, and the title and subtitle use those ids in their placement rules against the
 * image and the side title.
 */
package com.prirero.android.cardblock.elements.mediatext;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.android.R;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.cardblock.elements.CardElementShape;
import com.prirero.android.cardblock.elements.CardElementType;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

import java.util.ArrayList;
import java.util.Objects;

import util.AvatarTextUtils;
import o.NavEventDispatcher;
import util.ConfigProvider;
import o.ImageLoader;
import util.DimensionUtils;
import util.PlaceholderDrawables;

import org.json.JSONException;

public class MediaTextElementViewImpl extends
        CardElementImpl<MediaTextElementConfig> implements
        MediaTextElementContract.MediaTextView {

    /**
     * Margins in dp, applied to the root container. This must be set before the first getView,
     * because setContainerMarginEventually dereferences it and a null value would throw
     * NullPointerException.
     */
    private CardElementMargin cardElementMargin;

    private MediaTextElementPresenterImpl mediaTextPresenter;

    /**
     * Read only when the container is created, so changing it after the first getView has no
     * visible effect.
     */
    private int backgroundColor;

    /**
     * The image fields below are read only by initImage and by the title and subtitle placement
     * rules, all during the first getView.
     */
    private boolean isImageEnabled;
    private String imageSrc;
    private CardElementPosition imagePosition = CardElementPosition.LEFT;
    private CardElementShape imageShape = CardElementShape.SQUARE;
    /**
     * Image width and height are in dp and are converted to pixels when the layout params are
     * built.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Used only for a non-circular image with no placeholder: a value above 0 loads the image with
     * rounded corners of this radius.
     */
    private int imageCornerRadius;

    private boolean isTitleEnabled;
    private String title;
    private int titleColor;
    private int titleFontSize;
    private TextElementStyleType titleStyleType;
    /**
     * TITLE_TEXT_MAX_LINES_UNLIMITED (0) means no line limit and no ellipsis.
     */
    private int titleMaxNumOfLines;

    private boolean isSideTitleEnabled;
    private String sideTitle;
    private int sideTitleColor;
    private int sideTitleFontSize;
    private TextElementStyleType sideTitleStyleType;
    private CardElementPosition sideTitlePosition = CardElementPosition.RIGHT;

    /**
     * When false, the side title is plain text even if sideTitleAction is set.
     */
    private boolean isSideTitleActionEnabled;
    private MediaTextElementContract.MediaTextSideTitleAction sideTitleAction;

    private boolean isSubtitleEnabled;
    private String subTitle;
    private int subTitleColor;
    private int subTitleFontSize;
    private TextElementStyleType subTitleStyleType;
    private int subTitleMaxNumOfLines;

    /**
     * These go through initImage's setMargins call, where the third argument becomes the right
     * margin. Only the 8 dp right gap is nonzero, and it separates the image from text placed to
     * its right.
     */
    private static final int LEFT_IMAGE_TOP_MARGIN_DP = 0;
    private static final int LEFT_IMAGE_RIGHT_MARGIN_DP = 8;
    private static final int LEFT_IMAGE_BOTTOM_MARGIN_DP = 0;
    private static final int LEFT_IMAGE_LEFT_MARGIN_DP = 0;

    private static final int SIDETEXT_TOP_MARGIN_DP = 0;
    private static final int SIDETEXT_RIGHT_MARGIN_DP = 0;
    private static final int SIDETEXT_BOTTOM_MARGIN_DP = 0;
    private static final int SIDETEXT_LEFT_MARGIN_DP = 0;

    private static final int TEXT_TOP_MARGIN_DP = 0;
    private static final int TEXT_RIGHT_MARGIN_DP = 0;
    private static final int TEXT_BOTTOM_MARGIN_DP = 0;
    private static final int TEXT_LEFT_MARGIN_DP = 0;

    /**
     * A max-lines value of 0 is a sentinel that skips setMaxLines entirely, so the text may wrap
     * to any number of lines.
     */
    private static final int TITLE_TEXT_MAX_LINES_UNLIMITED = 0;
    private static final int SUBTITLE_TEXT_MAX_LINES_UNLIMITED = 0;

    /**
     * Root view, created lazily on the first getView and returned by every later call.
     */
    private RelativeLayout mainContainer;


    /**
     * The presenter is bound to this view at construction and receives the config only later, in
     * setupView.
     */
    public MediaTextElementViewImpl() throws JSONException {
        super();
        this.mediaTextPresenter = new MediaTextElementPresenterImpl(this);
    }

    @Override
    public CardElementType getElementType() {
        return CardElementType.MEDIATEXT;
    }

    @Override
    public void setupView(View parent) {
        // parent must be stored first: every init method reads parent.getContext() while building
        // views.
        setParent(parent);
        mediaTextPresenter.setup(getCardElementConfig());
    }

    /**
     * The first call builds the whole tree from the current fields and returns it. Later calls
     * return the same instance after detaching it from any previous parent. This lets a caller add
     * it again, since Android rejects adding a view that already has a parent. Field changes made
     * after the first build are not reflected.
     */
    @Override
    public View getView() {
        if (mainContainer == null) {
            initContainer();
            setContainerMarginEventually();
            addImageEventually();
            addSideTitleEventually();
            addTitleEventually();
            addSubtitleEventually();
            return mainContainer;
        } else {
            removeViewFromParentEventually();
        }
        return mainContainer;
    }

    /**
     * Detaches the cached container so it can be reattached elsewhere, and does nothing when it
     * has no parent.
     */
    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) mainContainer.getParent();
            viewGroup.removeView(mainContainer);
        }
    }

    /**
     * Creates the root and sets its background from the stored color. The fixed id lets the root
     * be found in the hierarchy.
     */
    public void initContainer() {
        Context context = parent.getContext();

        mainContainer = new RelativeLayout(context);
        mainContainer.setId(R.id.cb_media_text_main_layout);
        mainContainer.setBackgroundColor(backgroundColor);
    }

    public void setContainerMarginEventually() {
        Context context = parent.getContext();
        // LinearLayout params mean the container expects a LinearLayout parent. Width fills that
        // parent, height wraps content, and each dp margin from cardElementMargin is converted to
        // pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(
                DimensionUtils.toPx(cardElementMargin.getLeftMargin()),
                DimensionUtils.toPx(cardElementMargin.getTopMargin()),
                DimensionUtils.toPx(cardElementMargin.getRightMargin()),
                DimensionUtils.toPx(cardElementMargin.getBottomMargin()));
        mainContainer.setLayoutParams(layoutParams);
    }

    /**
     * Adds nothing when the image is disabled. In that case the title falls back to start
     * alignment and the subtitle gets no RIGHT_OF rule.
     */
    private void addImageEventually() {
        if (isImageEnabled == false) {
            return;
        }
        ImageView image = initImage();
        mainContainer.addView(image);
    }

    /**
     * Chooses how the image content is obtained and places it at the top edge with the configured
     * size and horizontal alignment.
     */
    private ImageView initImage() {
        Context context = parent.getContext();

        ImageView image = new ImageView(context);
        image.setId(R.id.cb_media_text_image);
        image.setAdjustViewBounds(true);
        image.setCropToPadding(true);

        // A person without a photo gets a placeholder built from the title's initials
        boolean shouldDrawPlaceholder = (Objects.equals(getCardElementConfig().getFpType(), "person") && TextUtils.isEmpty(imageSrc));
        // Placeholder or plain loading applies to circles and placeholder persons. Example: fpType
        // "person" with an empty imageSrc and a config that has an icon size gets an initials
        // drawable from the title. A circle whose imageSrc contains the no-photo path also gets
        // that drawable when an icon size is configured. Other circles are loaded through
        // loadImageWithCallback.
        if (imageShape == CardElementShape.CIRCLE || shouldDrawPlaceholder == true) {
            if ((shouldDrawPlaceholder == true || imageSrc.contains("icon.nophoto/file.png")) && ConfigProvider.config().hasIconSize()) {
                image.setBackground(PlaceholderDrawables.INSTANCE.createPlaceholder(AvatarTextUtils.initials(title)));
            } else {
                ImageLoader.loadImageWithCallback(imageSrc, image);
            }
        } else if (imageCornerRadius > 0) {
            ImageLoader.loadImageWithRetry(imageSrc, image, null, true, imageCornerRadius);
        }

        int imageWidthPx = DimensionUtils.toPx(imageWidth);
        int imageHeightPx = DimensionUtils.toPx(imageHeight);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidthPx, imageHeightPx);

        // CENTER adds no horizontal rule and so keeps RelativeLayout's default placement. UNKNOWN
        // and any other value fall back to left alignment.
        switch (imagePosition) {
            case LEFT:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case CENTER:
                break;
            case RIGHT:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case UNKNOWN:
            default:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }

        // The image is always pinned to the top, so text beside it lines up with its top edge.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.setMargins(
                DimensionUtils.toPx(LEFT_IMAGE_TOP_MARGIN_DP),
                DimensionUtils.toPx(LEFT_IMAGE_LEFT_MARGIN_DP),
                DimensionUtils.toPx(LEFT_IMAGE_RIGHT_MARGIN_DP),
                DimensionUtils.toPx(LEFT_IMAGE_BOTTOM_MARGIN_DP));

        image.setLayoutParams(layoutParams);

        return image;
    }

    /**
     * The side title is added before the title and subtitle, which refer to its id in LEFT_OF
     * rules when it is enabled.
     */
    private void addSideTitleEventually() {
        if (isSideTitleEnabled == false) {
            return;
        }
        TextView sideTitleText = initSideTitle();
        mainContainer.addView(sideTitleText);
    }

    private TextView initSideTitle() {
        Context context = parent.getContext();
        TextView textView = new TextView(context);

        textView.setId(R.id.cb_media_text_sidetitle);
        textView.setText(sideTitle);
        textView.setTextColor(sideTitleColor);
        // The int is passed to setTextSize(float), which treats the value as scaled pixels (sp).
        textView.setTextSize(sideTitleFontSize);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The default position is RIGHT. CENTER adds no horizontal rule, and UNKNOWN and any
        // unmatched value fall back to left.
        switch (sideTitlePosition) {
            case RIGHT:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case LEFT:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case CENTER:
                break;
            case UNKNOWN:
            default:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }

        // The style must be set before building, because a switch on a null enum throws
        // NullPointerException. Unmatched values render NORMAL.
        switch (sideTitleStyleType) {
            case ITALIC:
                textView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                break;
            case BOLD_ITALIC:
                textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                break;
            case BOLD:
                textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
            case NORMAL:
            default:
                textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }

        layoutParams.setMargins(
                DimensionUtils.toPx(SIDETEXT_LEFT_MARGIN_DP),
                DimensionUtils.toPx(SIDETEXT_TOP_MARGIN_DP),
                DimensionUtils.toPx(SIDETEXT_RIGHT_MARGIN_DP),
                DimensionUtils.toPx(SIDETEXT_BOTTOM_MARGIN_DP));

        textView.setLayoutParams(layoutParams);

        // The listener is attached only when actions are enabled, and it uses the action object
        // held at build time.
        if (isSideTitleActionEnabled == true) {
            setActionClickListener(textView, sideTitleAction);
        }

        return textView;
    }

    private void setActionClickListener(View v, MediaTextElementContract.MediaTextSideTitleAction action) {
        v.setOnClickListener(view -> {
            ArrayList<String> urls = new ArrayList<>();
            urls.add("spotme://runscript?{\"path\":\""+action.getActionPath()+"\",\"params\":"+action.getActionParams()+"}");
            NavEventDispatcher.sendTargets(urls);
        });
    }

    private void addTitleEventually() {
        if (isTitleEnabled == false) {
            return;
        }

        TextView titleText = initTitle();
        mainContainer.addView(titleText);
    }

    private TextView initTitle() {
        Context context = parent.getContext();
        TextView textView = new TextView(context);

        textView.setId(R.id.cb_media_text_title);
        textView.setText(title);
        textView.setTextSize(titleFontSize);
        textView.setTextColor(titleColor);
        // A nonzero limit also enables end ellipsis. Example: a limit of 2 shows two lines and
        // ends with "…" when the text is longer.
        if (titleMaxNumOfLines != TITLE_TEXT_MAX_LINES_UNLIMITED) {
            textView.setMaxLines(titleMaxNumOfLines);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }

        // Unlike the side title and subtitle, the title falls back to BOLD for unmatched values,
        // so the default title style is bold.
        switch (titleStyleType) {
            case ITALIC:
                textView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                break;
            case BOLD_ITALIC:
                textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                break;
            case NORMAL:
                textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                break;
            case BOLD:
            default:
                textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The title sits to the right of the image when the image is shown, otherwise at the start
        // edge. It has no vertical rule, so it stays at the top.
        if (isImageEnabled) {
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.cb_media_text_image);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        }

        // LEFT_OF keeps the title's right edge before the side title, so a long title wraps
        // instead of overlapping it.
        if (isSideTitleEnabled) {
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.cb_media_text_sidetitle);
        }

        layoutParams.setMargins(
                DimensionUtils.toPx(TEXT_LEFT_MARGIN_DP),
                DimensionUtils.toPx(TEXT_TOP_MARGIN_DP),
                DimensionUtils.toPx(TEXT_RIGHT_MARGIN_DP),
                DimensionUtils.toPx(TEXT_BOTTOM_MARGIN_DP));

        textView.setLayoutParams(layoutParams);
        return textView;
    }

    private void addSubtitleEventually() {
        if (isSubtitleEnabled == false) {
            return;
        }
        TextView subtitleText = initSubtitle();
        mainContainer.addView(subtitleText);
    }

    private TextView initSubtitle() {
        Context context = parent.getContext();
        TextView textView = new TextView(context);

        textView.setId(R.id.cb_media_text_subtitle);
        textView.setText(subTitle);
        textView.setTextColor(subTitleColor);
        textView.setTextSize(subTitleFontSize);
        // Same sentinel rule as the title: 0 means unlimited lines and no ellipsis.
        if (subTitleMaxNumOfLines != SUBTITLE_TEXT_MAX_LINES_UNLIMITED) {
            textView.setMaxLines(subTitleMaxNumOfLines);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }

        // Unmatched style values render NORMAL, and a null style throws NullPointerException in
        // this switch.
        switch (subTitleStyleType) {
            case BOLD:
                textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
            case ITALIC:
                textView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                break;
            case BOLD_ITALIC:
                textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                break;
            case NORMAL:
            default:
                textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The subtitle shares the title's horizontal start next to the image. Without an image it
        // gets no horizontal rule.
        if (isImageEnabled == true) {
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.cb_media_text_image);
        }

        // With a title, the subtitle stacks below it and has no LEFT_OF constraint. Only when the
        // title is disabled is it kept left of the side title. With neither, it has no vertical
        // rule and sits at the top.
        if (isTitleEnabled == true) {
            layoutParams.addRule(RelativeLayout.BELOW, R.id.cb_media_text_title);
        } else if (isSideTitleEnabled == true) {
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.cb_media_text_sidetitle);
        }

        layoutParams.setMargins(
                DimensionUtils.toPx(TEXT_LEFT_MARGIN_DP),
                DimensionUtils.toPx(TEXT_TOP_MARGIN_DP),
                DimensionUtils.toPx(TEXT_RIGHT_MARGIN_DP),
                DimensionUtils.toPx(TEXT_BOTTOM_MARGIN_DP));

        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * This and the following setters only store values. They affect the view only if called before
     * the first getView, because the tree is built once.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void setMargin(CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }

    /**
     * Enabling the image also changes title and subtitle placement, since both add RIGHT_OF rules
     * against the image id.
     */
    @Override
    public void enableImage() {
        this.isImageEnabled = true;
    }

    @Override
    public void disableImage() {
        this.isImageEnabled = false;
    }

    @Override
    public void setImageSrc(String imageSrcUrl) {
        this.imageSrc = imageSrcUrl;
    }

    @Override
    public void setImagePosition(CardElementPosition imagePosition) {
        this.imagePosition = imagePosition;
    }

    @Override
    public void setImageShape(CardElementShape imageShape) {
        this.imageShape = imageShape;
    }

    @Override
    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    @Override
    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    @Override
    public void setImageCornerRadius(int imageCornerRadius) {
        this.imageCornerRadius = imageCornerRadius;
    }

    @Override
    public void enableTitle() {
        this.isTitleEnabled = true;
    }

    @Override
    public void disableTitle() {
        this.isTitleEnabled = false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    @Override
    public void setTitleFontSize(int titleFontSize) {
        this.titleFontSize = titleFontSize;
    }

    @Override
    public void setTitleFontStyle(TextElementStyleType titleStyleType) {
        this.titleStyleType = titleStyleType;
    }

    @Override
    public void setTitleMaxNumOfLines(int titleMaxNumOfLines) {
        this.titleMaxNumOfLines = titleMaxNumOfLines;
    }

    @Override
    public void setSideTitle(String sideTitle) {
        this.sideTitle = sideTitle;
    }

    @Override
    public void setSideTitleFontStyle(TextElementStyleType sideTitleStyleType) {
        this.sideTitleStyleType = sideTitleStyleType;
    }

    /**
     * Enabling the side title also makes the title, and a subtitle without a title, take a LEFT_OF
     * rule against it.
     */
    @Override
    public void enableSideTitle() {
        this.isSideTitleEnabled = true;
    }

    @Override
    public void disableSideTitle() {
        this.isSideTitleEnabled = false;
    }

    @Override
    public void setSideTitleColor(int sideTitleColor) {
        this.sideTitleColor = sideTitleColor;
    }

    @Override
    public void setSideTitleFontSize(int sideTitleFontSize) {
        this.sideTitleFontSize = sideTitleFontSize;
    }

    @Override
    public void setSideTitlePosition(CardElementPosition sideTitlePosition) {
        this.sideTitlePosition = sideTitlePosition;
    }

    @Override
    public void enableSideTitleAction() {
        this.isSideTitleActionEnabled = true;
    }

    @Override
    public void disableSideTitleAction() {
        this.isSideTitleActionEnabled = false;
    }

    /**
     * The action's path and params are read on every click of the side title, but only if the
     * action was enabled at build time.
     */
    @Override
    public void setSideTitleAction(MediaTextElementContract.MediaTextSideTitleAction sideTitleAction) {
        this.sideTitleAction = sideTitleAction;
    }

    @Override
    public void enableSubtitle() {
        this.isSubtitleEnabled = true;
    }

    @Override
    public void disableSubtitle() {
        this.isSubtitleEnabled = false;
    }

    @Override
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public void setSubTitleColor(int subTitleColor) {
        this.subTitleColor = subTitleColor;
    }

    @Override
    public void setSubTitleFontSize(int subTitleFontSize) {
        this.subTitleFontSize = subTitleFontSize;
    }

    @Override
    public void setSubTitleFontStyle(TextElementStyleType subTitleStyleType) {
        this.subTitleStyleType = subTitleStyleType;
    }

    /**
     * 0 means unlimited, and any other value sets maxLines with end ellipsis on the subtitle.
     */
    @Override
    public void setSubTitleMaxNumOfLines(int subTitleMaxNumOfLines) {
        this.subTitleMaxNumOfLines = subTitleMaxNumOfLines;
    }

}
