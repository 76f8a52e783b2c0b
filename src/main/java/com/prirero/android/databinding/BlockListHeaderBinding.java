/*
 * Binds the block_list_header layout: a RelativeLayout root with a title and a subtitle TextView
 * found by ID. inflate builds the tree and delegates to bind, which checks the subtitle first and
 * then the title. It builds the binding only when both exist, otherwise throwing with the missing
 * ID's resource name.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class BlockListHeaderBinding {
    private final RelativeLayout rootView;
    public final TextView listHeaderSubtitle;
    public final TextView listHeaderTitle;
    
    private BlockListHeaderBinding(final RelativeLayout rootView, final TextView listHeaderSubtitle, final TextView listHeaderTitle) {
        this.rootView = rootView;
        this.listHeaderSubtitle = listHeaderSubtitle;
        this.listHeaderTitle = listHeaderTitle;
    }
    
    public final View getRoot() {
        return getRootLayout();
    }
    
    public final RelativeLayout getRootLayout() {
        return rootView;
    }
    
    public static BlockListHeaderBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static BlockListHeaderBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // parent supplies layout parameters only; it must be non-null if attachToParent is true,
        // since addView is then called on it.
        final View root = inflater.inflate(R.layout.block_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static BlockListHeaderBinding bind(final View rootView) {
        // Tracks the ID being looked up, so the error path names the view whose lookup returned
        // null.
        int id;
        missingId: {
            id = R.id.listHeaderSubtitle;
            final TextView listHeaderSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (listHeaderSubtitle == null) {
                break missingId;
            }
            id = R.id.listHeaderTitle;
            final TextView listHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (listHeaderTitle == null) {
                break missingId;
            }
            // The root is cast only after both lookups, so a missing child is reported before a
            // root of the wrong type.
            return new BlockListHeaderBinding((RelativeLayout) rootView, listHeaderSubtitle, listHeaderTitle);
        }
        // If both TextViews are missing, only the subtitle is reported, because its lookup breaks
        // first.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
