/*
 * Holds typed references to the required views of an inflated row_spotman_item layout, and exposes
 * the root a second time as relativeLayout. The inflate overloads inflate the layout and pass the
 * root to bind, which can also be called on an existing row view. bind looks up badge,
 * horizontalDivider, image, subtitle and title, and builds the binding only when all of them are
 * found. A missing id is reported by name in a NullPointerException.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;
import android.widget.RelativeLayout;

/**
 * Holds the views of the {@code row_spotman_item.xml} layout.
 */
public final class RowSpotmanItemBinding {
    private final RelativeLayout rootView;
    public final TextView badge;
    public final View horizontalDivider;
    public final ImageView image;
    /**
     * Refers to the same object as rootView, because bind passes the cast root for both
     * constructor arguments.
     */
    public final RelativeLayout relativeLayout;
    public final TextView subtitle;
    public final TextView title;

    public final View getRoot() {
        return getRootLayout();
    }

    private RowSpotmanItemBinding(RelativeLayout rootView, TextView badge,
            View horizontalDivider, ImageView image, RelativeLayout relativeLayout,
            TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.badge = badge;
        this.horizontalDivider = horizontalDivider;
        this.image = image;
        this.relativeLayout = relativeLayout;
        this.subtitle = subtitle;
        this.title = title;
    }

    public final RelativeLayout getRootLayout() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the row starts detached.
     */
    public static RowSpotmanItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only provides layout parameters during inflation. Attaching is the separate
     * addView call, which fails on a null parent.
     */
    public static RowSpotmanItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_spotman_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast to RelativeLayout between the image and subtitle lookups. A root of another
     * type throws ClassCastException there, before subtitle and title are checked. That cast does
     * not change id, so there is no lookup for relativeLayout to fail.
     */
    public static RowSpotmanItemBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that could
        // not be found.
        int id;
        missingId: {
            id = R.id.badge;
            TextView badge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            // Stored as a plain View, so any view class under this id is accepted.
            id = R.id.horizontalDivider;
            View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
            if (horizontalDivider == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The root view itself is the relativeLayout element
            RelativeLayout relativeLayout = (RelativeLayout) rootView;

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

            // The same root object fills both the rootView and relativeLayout parameters, so
            // getRootLayout() and relativeLayout return one instance.
            return new RowSpotmanItemBinding(relativeLayout, badge, horizontalDivider, image, relativeLayout,
                    subtitle, title);
        }
        // For example, if badge is found and horizontalDivider is not, id is
        // R.id.horizontalDivider here, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
