/*
 * Wraps the root CardView of the block_feed_topic_elevated layout; no child views are bound. Both
 * inflate overloads end in bind, and the constructor is private, so each instance holds the
 * non-null CardView that bind checked and cast.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.R;

import androidx.cardview.widget.CardView;

public final class BlockFeedTopicElevatedBinding {
    private final CardView rootView;
    
    private BlockFeedTopicElevatedBinding(CardView rootView) {
        this.rootView = rootView;
    }
    
    public final View getRoot() {
        return getRootLayout();
    }
    
    public final CardView getRootLayout() {
        return rootView;
    }
    
    public static BlockFeedTopicElevatedBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static BlockFeedTopicElevatedBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Passing parent with attach false lets the inflater use parent to create the view's
        // layout parameters while still returning the inflated root. Attaching is done separately
        // below, which needs a non-null parent.
        final View root = inflater.inflate(R.layout.block_feed_topic_elevated, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * Throws NullPointerException for null and ClassCastException if the view is not an
     * CardView.
     */
    public static BlockFeedTopicElevatedBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new BlockFeedTopicElevatedBinding((CardView) rootView);
    }
}
