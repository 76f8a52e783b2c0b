package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.android.R;

import o.AvatarImage;
import o.ContainerLayout;
import o.ViewFinder;

/**
 * Binding for row_person. rowPersonContainer and the root are the same ContainerLayout instance.
 */
public final class RowPersonBinding {
    private final ContainerLayout rootView;

    public final AvatarImage image;

    public final ImageView imageArrow;

    public final TextView position;

    public final ContainerLayout rowPersonContainer;

    public final TextView subtitle;

    public final TextView title;

    public final View getRoot() {
        return getRootView();
    }

    /**
     * bind passes the same object as both containerLayout and containerLayout2.
     */
    private RowPersonBinding(ContainerLayout containerLayout, AvatarImage avatarImage, ImageView imageView, TextView textView, ContainerLayout containerLayout2, TextView textView2, TextView textView3) {
        this.rootView = containerLayout;
        this.image = avatarImage;
        this.imageArrow = imageView;
        this.position = textView;
        this.rowPersonContainer = containerLayout2;
        this.subtitle = textView2;
        this.title = textView3;
    }

    public final ContainerLayout getRootView() {
        return this.rootView;
    }

    public static RowPersonBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static RowPersonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.row_person, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Only image, image_arrow, position, subtitle and title are searched. The container needs no
     * lookup, so it can never be the view reported missing.
     */
    public static RowPersonBinding bind(View view) {
        int i = R.id.image;
        AvatarImage avatarImage = (AvatarImage) ViewFinder.findChildView(view, R.id.image);
        if (avatarImage != null) {
            i = R.id.image_arrow;
            ImageView imageView = (ImageView) ViewFinder.findChildView(view, R.id.image_arrow);
            if (imageView != null) {
                i = R.id.position;
                TextView textView = (TextView) ViewFinder.findChildView(view, R.id.position);
                if (textView != null) {
                    // The root view doubles as the row container
                    ContainerLayout containerLayout = (ContainerLayout) view;
                    i = R.id.subtitle;
                    TextView textView2 = (TextView) ViewFinder.findChildView(view, R.id.subtitle);
                    if (textView2 != null) {
                        i = R.id.title;
                        TextView textView3 = (TextView) ViewFinder.findChildView(view, R.id.title);
                        if (textView3 != null) {
                            // The root is passed twice, once as rootView and once as
                            // rowPersonContainer. The cast above throws ClassCastException if the
                            // root is not a ContainerLayout.
                            return new RowPersonBinding(containerLayout, avatarImage, imageView, textView, containerLayout, textView2, textView3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
