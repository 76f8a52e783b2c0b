/*
 * Shows one carousel page: an image loaded from the "img" argument, plus a title and top, golden
 * and bottom captions taken from the fragment arguments. Text is set only for non-empty values,
 * and showData and hideData toggle the visibility of only those views. Once the image loads, its
 * parent is resized to the image and the golden caption is pushed down to 62% of the image height.
 * Directives given through setDirectives before onCreateView are applied there by themeViews, and
 * addOnTapAction needs the views created.
 */
package com.prirero.android.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.R;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;

import common.Logger;
import o.ImageLoader;

/**
 * Single carousel page showing an image with optional title and captions
 */
public class CarouselPageFragment extends Fragment {

    protected static final String TAG = "CarouselPageFragment";
    ImageView imageView;
    TextView captionGolden;
    private String imgPath;
    private TextView title;
    private TextView captionTop;
    private TextView captionBottom;
    private String imageTitle;
    private String imageCaptionTop;
    String imageCaptionGolden;
    private String imageCaptionBottom;
    /**
     * Read only in onCreateView, so directives set afterwards do not restyle the page.
     */
    private JsonNode mDirectives;

    public CarouselPageFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_carousel_page, container, false);

        imageView = root.findViewById(R.id.image);
        title = root.findViewById(R.id.title);
        captionTop = root.findViewById(R.id.caption_top);
        captionGolden = root.findViewById(R.id.caption_golden);
        captionBottom = root.findViewById(R.id.caption_bottom);

        // Arguments must be present; a missing key yields null, which the emptiness checks below
        // skip.
        imageTitle = getArguments().getString("title");
        imageCaptionTop = getArguments().getString("caption_top");
        imageCaptionGolden = getArguments().getString("caption_golden");
        imageCaptionBottom = getArguments().getString("caption_bottom");
        imgPath = getArguments().getString("img");

        if (!TextUtils.isEmpty(imageTitle)) {
            title.setText(imageTitle);
        }

        if (!TextUtils.isEmpty(imageCaptionTop)) {
            captionTop.setText(imageCaptionTop);
        }
        if (!TextUtils.isEmpty(imageCaptionGolden)) {
            captionGolden.setText(imageCaptionGolden);
        }
        if (!TextUtils.isEmpty(imageCaptionBottom)) {
            captionBottom.setText(imageCaptionBottom);
        }

        // Resizing is posted to the image view so it runs after layout, when getWidth and
        // getHeight report the measured size.
        ImageLoader.loadImageWithCallback(imgPath, imageView, new ImageLoader.ImageCallback() {
            @Override
            public void onLoadingComplete(Drawable bitmapDrawable) {
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        ((View) imageView.getParent()).getLayoutParams().width = imageView.getWidth();
                        ((View) imageView.getParent()).getLayoutParams().height = imageView.getHeight();

                        // The top margin is the image height times 0.62, truncated: 500 gives 310,
                        // and 333 gives 206.
                        if (!TextUtils.isEmpty(imageCaptionGolden)) {
                            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) captionGolden.getLayoutParams();
                            rp.setMargins(0, (int) (imageView.getHeight() * 0.62), 0, 0);
                            captionGolden.setLayoutParams(rp);
                        }
                    }
                });
            }
        });

        // Theming runs after the views are bound and filled, so styles override the layout
        // defaults.
        if (this.mDirectives != null) {
            themeViews(this.mDirectives);
        }

        return root;
    }

    /**
     * Views without text are left at whatever visibility the layout gives them.
     */
    public void showData() {
        if (!TextUtils.isEmpty(imageTitle)) {
            title.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(imageCaptionTop)) {
            captionTop.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(imageCaptionGolden)) {
            captionGolden.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(imageCaptionBottom)) {
            captionBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The title becomes INVISIBLE and keeps its space, while the captions become GONE and
     * collapse.
     */
    public void hideData() {
        if (!TextUtils.isEmpty(imageTitle)) {
            title.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(imageCaptionTop)) {
            captionTop.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(imageCaptionGolden)) {
            captionGolden.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(imageCaptionBottom)) {
            captionBottom.setVisibility(View.GONE);
        }
    }

    /**
     * A tap on the image runs the nav doc's LastPageTap events with empty render values.
     */
    public void addOnTapAction(final NavFragment navFragment, final NavDoc navDoc) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navFragment.executeEvents(navDoc.getNavEventSpecs(), NavEvent.NavEventType.LastPageTap, new RenderValues());
            }
        });
    }

    /**
     * The title is styled from the root directives, and each caption from the "title" entry of
     * header_view, content_view or footer_view. Each alignment then comes from
     * <section>.title.alignment: "left" or "right" adds the matching parent-alignment rule, and
     * any other value keeps the existing rules. A missing node throws, which is caught and logged,
     * and each section has its own try block so one missing section does not skip the others.
     */
    protected void themeViews(JsonNode directives) {
        // Main image title
        Themer.applyTextStyle("title", title, directives);
        // The top caption
        Themer.applyTextStyle("title", captionTop, directives.get("header_view"));
        // The middle caption
        Themer.applyTextStyle("title", captionGolden, directives.get("content_view"));
        // The bottom caption
        Themer.applyTextStyle("title", captionBottom, directives.get("footer_view"));

        // Get TOP alignment
        try {
            String aligment = directives.get("header_view").get("title").get("alignment").asText();
            // Set TOP alignment
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) captionTop.getLayoutParams();
            if (aligment.equals("left")) {
                rp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (aligment.equals("right")) {
                rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            captionTop.setLayoutParams(rp);
        } catch (Exception e) {
            Logger.log(TAG, "No alignment for top caption");
        }

        // Get GOLDEN alignment
        try {
            String aligment = directives.get("content_view").get("title").get("alignment").asText();
            // Set GOLDEN alignment
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) captionGolden.getLayoutParams();
            if (aligment.equals("left")) {
                rp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (aligment.equals("right")) {
                rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            captionGolden.setLayoutParams(rp);
        } catch (Exception e) {
            Logger.log(TAG, "No alignment for golden caption");
        }

        // Get BOTTOM alignment
        try {
            String aligment = directives.get("footer_view").get("title").get("alignment").asText();
            // Set BOTTOM alignment
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) captionBottom.getLayoutParams();
            if (aligment.equals("left")) {
                rp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (aligment.equals("right")) {
                rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            captionBottom.setLayoutParams(rp);
        } catch (Exception e) {
            Logger.log(TAG, "No alignment for bottom caption");
        }
    }

    public JsonNode getDirectives() {
        return this.mDirectives;
    }

    public void setDirectives(JsonNode directives) {
        this.mDirectives = directives;
    }
}
