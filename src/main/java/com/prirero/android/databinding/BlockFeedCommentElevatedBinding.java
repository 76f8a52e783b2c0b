/*
 * Wraps the block_feed_comment_elevated layout, whose only bound view is its CardView root. No
 * children are looked up, so bind succeeds for any non-null CardView, whatever it contains.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.R;

import androidx.cardview.widget.CardView;

public final class BlockFeedCommentElevatedBinding {
    private final CardView rootView;

    private BlockFeedCommentElevatedBinding(CardView rootView) {
        this.rootView = rootView;
    }

    /**
     * A null root is rejected explicitly. A root that is not an CardView throws
     * ClassCastException from the cast.
     */
    public static BlockFeedCommentElevatedBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new BlockFeedCommentElevatedBinding((CardView) rootView);
    }

    public static BlockFeedCommentElevatedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BlockFeedCommentElevatedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Same inflate-then-attach order as the other bindings: the parent only supplies layout
        // parameters, and bind receives the inflated CardView rather than the parent.
        View root = inflater.inflate(R.layout.block_feed_comment_elevated, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public CardView getRoot() {
        return rootView;
    }
}
