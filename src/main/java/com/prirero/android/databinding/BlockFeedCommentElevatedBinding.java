package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.R;

import internal.ElevatedRootView;

/**
 * Binding for block_feed_comment_elevated that exposes only its root. bind looks up no children.
 */
public final class BlockFeedCommentElevatedBinding {
    private final ElevatedRootView rootView;

    private BlockFeedCommentElevatedBinding(ElevatedRootView rootView) {
        this.rootView = rootView;
    }

    /**
     * A null root is rejected explicitly. A root that is not an ElevatedRootView throws
     * ClassCastException from the cast.
     */
    public static BlockFeedCommentElevatedBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new BlockFeedCommentElevatedBinding((ElevatedRootView) rootView);
    }

    public static BlockFeedCommentElevatedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BlockFeedCommentElevatedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.block_feed_comment_elevated, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ElevatedRootView getRoot() {
        return rootView;
    }
}
