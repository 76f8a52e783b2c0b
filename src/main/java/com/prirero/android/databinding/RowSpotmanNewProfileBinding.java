/*
 * Binds the required views of an inflated row_spotman_new_profile layout to final fields, with a
 * FrameLayout root that is also exposed as profileContainer. The inflate overloads inflate the
 * layout and pass its root to bind, and bind can also wrap an existing view. bind resolves
 * backgroundImage, backgroundOverlay, image, subtitle and title in that order and constructs the
 * binding only when every one is present. The first missing id is named in a NullPointerException.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;
import android.widget.ImageButton;

/**
 * Holds the views of the {@code row_spotman_new_profile.xml} layout.
 */
public final class RowSpotmanNewProfileBinding {
    /**
     * Unlike the RelativeLayout-rooted rows, this layout's top element must be a FrameLayout.
     */
    private final FrameLayout rootView;
    public final ImageView backgroundImage;
    public final View backgroundOverlay;
    public final ImageButton image;
    /**
     * The same object as rootView. bind passes the cast root for both arguments.
     */
    public final FrameLayout profileContainer;
    public final TextView subtitle;
    public final TextView title;

    public final View getRoot() {
        return getRootLayout();
    }

    private RowSpotmanNewProfileBinding(FrameLayout rootView, ImageView backgroundImage,
            View backgroundOverlay, ImageButton image,
            FrameLayout profileContainer, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.backgroundOverlay = backgroundOverlay;
        this.image = image;
        this.profileContainer = profileContainer;
        this.subtitle = subtitle;
        this.title = title;
    }

    public final FrameLayout getRootLayout() {
        return rootView;
    }

    public static RowSpotmanNewProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated unattached and added to parent only when attachToParent is true. That
     * path requires a non-null parent.
     */
    public static RowSpotmanNewProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_spotman_new_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowSpotmanNewProfileBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.backgroundImage;
            ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.backgroundOverlay;
            View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
            if (backgroundOverlay == null) {
                break missingId;
            }

            id = R.id.image;
            // image is an ImageButton here, so a different view class under this id throws
            // ClassCastException.
            ImageButton image = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The root view itself is the profile container
            FrameLayout profileContainer = (FrameLayout) rootView;

            id = R.id.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new RowSpotmanNewProfileBinding(profileContainer, backgroundImage, backgroundOverlay, image,
                    profileContainer, subtitle, title);
        }
        // id still holds the id of the lookup that returned null. For example, it is R.id.subtitle
        // when the first three views are found and subtitle is not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
