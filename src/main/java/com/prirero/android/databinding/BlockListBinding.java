/*
 * Binds the block_list layout: a RelativeLayout root, a Button, a title TextView and a
 * LinearLayout container. bind takes blockListContainer from the root itself and finds the other
 * three by ID in order. It throws a NullPointerException naming the first missing one; inflate
 * creates the tree and delegates to bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class BlockListBinding {
    private final RelativeLayout rootView;
    /**
     * Same object as rootView: bind assigns it from the root by cast, not by lookup, so it is
     * never reported missing.
     */
    public final RelativeLayout blockListContainer;
    public final Button blockRightButton;
    public final TextView blockTitle;
    public final LinearLayout listRowBlocksContainer;
    
    private BlockListBinding(final RelativeLayout rootView, final RelativeLayout blockListContainer, final Button blockRightButton, final TextView blockTitle, final LinearLayout listRowBlocksContainer) {
        this.rootView = rootView;
        this.blockListContainer = blockListContainer;
        this.blockRightButton = blockRightButton;
        this.blockTitle = blockTitle;
        this.listRowBlocksContainer = listRowBlocksContainer;
    }
    
    public final View getRoot() {
        return getRootLayout();
    }
    
    public final RelativeLayout getRootLayout() {
        return rootView;
    }
    
    public static BlockListBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static BlockListBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.block_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static BlockListBinding bind(final View rootView) {
        int id;
        missingId: {
            // This cast precedes every lookup, so a root that is not a RelativeLayout throws
            // ClassCastException before any child is checked.
            final RelativeLayout blockListContainer = (RelativeLayout) rootView;
            // id names the lookup in progress; with the button present and the title absent, id is
            // R.id.block_title when the break happens.
            id = R.id.block_right_button;
            final Button blockRightButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (blockRightButton == null) {
                break missingId;
            }
            id = R.id.block_title;
            final TextView blockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (blockTitle == null) {
                break missingId;
            }
            id = R.id.list_row_blocks_container;
            final LinearLayout listRowBlocksContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (listRowBlocksContainer == null) {
                break missingId;
            }
            // The root is cast a second time here, so rootView and blockListContainer end up
            // referencing the same view.
            return new BlockListBinding((RelativeLayout) rootView, blockListContainer, blockRightButton, blockTitle, listRowBlocksContainer);
        }
        // For the example above, the message ends in id/block_title.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
