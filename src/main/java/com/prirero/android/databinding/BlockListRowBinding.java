/*
 * Binds the block_list_row layout: a RelativeLayout root with an ImageView, subtitle and title
 * TextViews, and a plain View. bind finds the four children by ID in a fixed order and throws for
 * the first missing one. inflate creates the tree and hands its root to bind.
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

public final class BlockListRowBinding {
    private final RelativeLayout rootView;
    public final ImageView blockRightImage;
    public final TextView blockSubtitle;
    public final TextView blockTitle;
    /**
     * Held as a plain View, so any view type with this ID is accepted.
     */
    public final View colouredSideTag;
    
    private BlockListRowBinding(final RelativeLayout rootView, final ImageView blockRightImage, final TextView blockSubtitle, final TextView blockTitle, final View colouredSideTag) {
        this.rootView = rootView;
        this.blockRightImage = blockRightImage;
        this.blockSubtitle = blockSubtitle;
        this.blockTitle = blockTitle;
        this.colouredSideTag = colouredSideTag;
    }
    
    public final View getRoot() {
        return getRootLayout();
    }
    
    public final RelativeLayout getRootLayout() {
        return rootView;
    }
    
    public static BlockListRowBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static BlockListRowBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // parent is used for layout parameters only; the explicit addView below attaches the row
        // and needs a non-null parent.
        final View root = inflater.inflate(R.layout.block_list_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static BlockListRowBinding bind(final View rootView) {
        // Holds the ID of the current lookup; a break leaves it on the first view that was not
        // found.
        int id;
        missingId: {
            id = R.id.block_right_image;
            final ImageView blockRightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (blockRightImage == null) {
                break missingId;
            }
            id = R.id.block_subtitle;
            final TextView blockSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (blockSubtitle == null) {
                break missingId;
            }
            id = R.id.block_title;
            final TextView blockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (blockTitle == null) {
                break missingId;
            }
            id = R.id.coloured_side_tag;
            // No cast here, so this lookup can fail only by returning null, never with
            // ClassCastException.
            final View colouredSideTag = ViewBindings.findChildViewById(rootView, id);
            if (colouredSideTag == null) {
                break missingId;
            }
            // A root that is not a RelativeLayout throws ClassCastException only at this point,
            // after all four children were found.
            return new BlockListRowBinding((RelativeLayout) rootView, blockRightImage, blockSubtitle, blockTitle, colouredSideTag);
        }
        // If only coloured_side_tag is missing, the first three lookups succeed and the message
        // ends in id/coloured_side_tag.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
