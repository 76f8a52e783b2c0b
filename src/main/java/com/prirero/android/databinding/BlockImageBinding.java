/*
 * Binds the block_image layout: a RelativeLayout root with an ImageView and a TextView, found by
 * ID and kept in public final fields. inflate creates the views and hands the root to bind. bind
 * either returns a binding holding all three views or throws a NullPointerException naming the
 * missing ID.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.android.R;

import android.widget.ImageView;
import androidx.viewbinding.ViewBindings;

public final class BlockImageBinding {
    private final RelativeLayout rootView;
    public final ImageView blockImage;
    public final TextView blockTitle;
    
    private BlockImageBinding(final RelativeLayout rootView, final ImageView blockImage, final TextView blockTitle) {
        this.rootView = rootView;
        this.blockImage = blockImage;
        this.blockTitle = blockTitle;
    }
    
    public final View getRoot() {
        return getRootLayout();
    }
    
    public final RelativeLayout getRootLayout() {
        return rootView;
    }
    
    public static BlockImageBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static BlockImageBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // The inflater gets parent only for layout parameters; attachToParent adds the view below
        // and requires parent to be non-null.
        final View root = inflater.inflate(R.layout.block_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * id tracks the current lookup so the message names the missing view. block_image is checked
     * before block_title, so only the first missing view is reported.
     */
    public static BlockImageBinding bind(final View rootView) {
        int id;
        missingId: {
            id = R.id.block_image;
            // The cast throws ClassCastException if a view with this ID exists but is not an
            // ImageView; only a null result counts as missing.
            final ImageView blockImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (blockImage == null) {
                break missingId;
            }
            id = R.id.block_title;
            final TextView blockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (blockTitle == null) {
                break missingId;
            }
            // The RelativeLayout cast comes last, so a wrong root type surfaces only once both
            // children were found.
            return new BlockImageBinding((RelativeLayout) rootView, blockImage, blockTitle);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
