/*
 * Binds the block_select layout: a RelativeLayout root with a divider View, an ImageView icon and
 * a TextView, all found by ID. inflate builds the tree and hands its root to bind. bind looks the
 * three up in order and either builds the binding or throws, naming the first missing ID.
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

public final class BlockSelectBinding {
    private final RelativeLayout rootView;
    /**
     * Typed as a plain View, so any view with this ID satisfies the lookup.
     */
    public final View selectBlockDivider;
    public final ImageView selectBlockIcon;
    public final TextView selectBlockText;
    
    private BlockSelectBinding(final RelativeLayout rootView, final View selectBlockDivider, final ImageView selectBlockIcon, final TextView selectBlockText) {
        this.rootView = rootView;
        this.selectBlockDivider = selectBlockDivider;
        this.selectBlockIcon = selectBlockIcon;
        this.selectBlockText = selectBlockText;
    }
    
    public final View getRoot() {
        return getRootLayout();
    }
    
    public final RelativeLayout getRootLayout() {
        return rootView;
    }
    
    public static BlockSelectBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static BlockSelectBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // parent only supplies layout parameters here; addView below attaches the view and
        // requires a non-null parent.
        final View root = inflater.inflate(R.layout.block_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static BlockSelectBinding bind(final View rootView) {
        // Holds the ID of the current lookup so the error path names the missing view.
        int id;
        missingId: {
            id = R.id.selectBlockDivider;
            final View selectBlockDivider = ViewBindings.findChildViewById(rootView, id);
            if (selectBlockDivider == null) {
                break missingId;
            }
            id = R.id.selectBlockIcon;
            final ImageView selectBlockIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (selectBlockIcon == null) {
                break missingId;
            }
            id = R.id.selectBlockText;
            final TextView selectBlockText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (selectBlockText == null) {
                break missingId;
            }
            // The root cast comes after all lookups, so a missing child is reported before a wrong
            // root type throws ClassCastException.
            return new BlockSelectBinding((RelativeLayout) rootView, selectBlockDivider, selectBlockIcon, selectBlockText);
        }
        // If the divider and icon exist but selectBlockText does not, the message ends in
        // id/selectBlockText.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
