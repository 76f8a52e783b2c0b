/*
 * Wraps the block_feed_inline layout: inflate builds the tree from that layout, and bind collects
 * nine child views by ID into final fields next to the RelativeLayout root. Unlike the comment and
 * topic bindings, no field stands for the root itself, so the root's type is checked only when the
 * instance is built. A missing child stops bind with a NullPointerException naming the first
 * absent ID.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.android.R;

import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBindings;

public final class BlockFeedInlineBinding {
    /**
     * Returned by getRoot and not otherwise exposed.
     */
    private final RelativeLayout rootView;

    public final ImageView ivCommentImage;

    public final ImageView ivProfile;

    public final LinearLayout llActions;

    public final LinearLayout llInnerBlocks;

    public final ImageView playFullScreenVideo;

    public final RelativeLayout rlImage;

    public final TextView tvComment;

    public final TextView tvName;

    public final TextView tvTime;

    /**
     * Private, and only bind calls it, after every child has passed its null check, so no public
     * field is ever null.
     */
    private BlockFeedInlineBinding(RelativeLayout rootView, ImageView ivCommentImage, ImageView ivProfile, LinearLayout llActions, LinearLayout llInnerBlocks, ImageView playFullScreenVideo, RelativeLayout rlImage, TextView tvComment, TextView tvName, TextView tvTime) {
        this.rootView = rootView;
        this.ivCommentImage = ivCommentImage;
        this.ivProfile = ivProfile;
        this.llActions = llActions;
        this.llInnerBlocks = llInnerBlocks;
        this.playFullScreenVideo = playFullScreenVideo;
        this.rlImage = rlImage;
        this.tvComment = tvComment;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    /**
     * Lookups run in declaration order. id still holds the failing ID when a lookup breaks out. A
     * child of the wrong type throws ClassCastException instead of the missing-view exception. The
     * root must be a RelativeLayout, but only the final cast checks it, after every child is found.
     */
    public static BlockFeedInlineBinding bind(View rootView) {
        int id;
        // A missing child view breaks out to the exception below.
        missingId: {
            id = R.id.ivCommentImage;
            // findChildViewById searches below the root's children only, and returns null for a
            // root that is not a ViewGroup. Such a root therefore ends in the missing-view
            // exception for ivCommentImage rather than a ClassCastException.
            ImageView ivCommentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCommentImage == null) {
                break missingId;
            }
            id = R.id.ivProfile;
            ImageView ivProfile = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }
            id = R.id.llActions;
            LinearLayout llActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llActions == null) {
                break missingId;
            }
            id = R.id.llInnerBlocks;
            LinearLayout llInnerBlocks = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llInnerBlocks == null) {
                break missingId;
            }
            id = R.id.playFullScreenVideo;
            ImageView playFullScreenVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (playFullScreenVideo == null) {
                break missingId;
            }
            id = R.id.rlImage;
            // If the five lookups above succeed and this one returns null, the block exits with id
            // equal to R.id.rlImage, and the message ends in that ID's resource name.
            RelativeLayout rlImage = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlImage == null) {
                break missingId;
            }
            id = R.id.tvComment;
            TextView tvComment = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }
            id = R.id.tvName;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tvTime;
            TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            // A root that is not a RelativeLayout fails only at this cast, so when both problems
            // exist the missing-view exception is the one thrown.
            return new BlockFeedInlineBinding((RelativeLayout) rootView, ivCommentImage, ivProfile, llActions, llInnerBlocks, playFullScreenVideo, rlImage, tvComment, tvName, tvTime);
        }
        // Reached only through a break. getResourceName produces the package:type/entry form, and
        // throws Resources.NotFoundException if the ID is not in the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static BlockFeedInlineBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching: the tree comes back detached, and its root layout parameters
        // are not built for any container.
        return inflate(inflater, null, false);
    }

    public static BlockFeedInlineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout root. With true it
        // would return the parent, which bind could not use.
        View root = inflater.inflate(R.layout.block_feed_inline, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws NullPointerException here, before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
