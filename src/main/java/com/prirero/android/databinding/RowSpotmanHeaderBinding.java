/*
 * Wraps an inflated row_spotman_header layout, exposing its required image and title views as
 * final fields. The inflate overloads inflate the layout and pass the root to bind, and bind also
 * works on an existing view. A binding is built only if both ids resolve. Otherwise the first
 * missing id is named in a NullPointerException.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the {@code row_spotman_header.xml} layout.
 */
public final class RowSpotmanHeaderBinding {
    private final RelativeLayout rootView;
    public final ImageView image;
    public final TextView title;

    public final View getRoot() {
        return getRootLayout();
    }

    private RowSpotmanHeaderBinding(RelativeLayout rootView, ImageView image,
            TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
    }

    public final RelativeLayout getRootLayout() {
        return rootView;
    }

    public static RowSpotmanHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowSpotmanHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation does not attach. A requested attach is done by addView, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.row_spotman_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * image is checked before title, so if both are missing the message names only image. Any
     * lookup that fails leaves its id in id for the error message after the block.
     */
    public static RowSpotmanHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new RowSpotmanHeaderBinding((RelativeLayout) rootView, image, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
