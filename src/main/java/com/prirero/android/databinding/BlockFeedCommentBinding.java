/*
 * Wraps the block_feed_comment layout. The view tree is either inflated here or supplied by a
 * caller, then bind looks up twenty child views by resource ID and stores each of them, plus the
 * root, in final fields. Both inflate overloads end in bind, so inflating here and calling bind
 * directly fail the same way when the layout lacks a required view. The only state is the set of
 * view references fixed at construction, so a new view tree needs a new binding.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.android.R;

import androidx.constraintlayout.widget.Guideline;
import android.widget.RelativeLayout;
import o.PlayerView;
import androidx.viewbinding.ViewBindings;

public final class BlockFeedCommentBinding {
    /**
     * Exposed only through getRoot. The same object is also stored in tvMainLayout.
     */
    private final RelativeLayout rootView;

    public final TextView btnExpand;

    /**
     * Typed as plain View, so bind accepts any view class under this ID without a cast, unlike the
     * typed fields.
     */
    public final View footerBlockLineSeparator;

    public final Guideline gCenter;

    public final ImageView ivContextualMenu;

    public final ImageView ivImage;

    public final ImageView ivProfile;

    public final ImageView ivSupplementary;

    public final LinearLayout llAttachments;

    public final LinearLayout llFooterBlock;

    public final LinearLayout llInnerBlocks;

    public final LinearLayout llLeftActions;

    public final LinearLayout llModeratorFooter;

    public final LinearLayout llRightActions;

    /**
     * Also a plain View, so any view class under this ID binds without a ClassCastException.
     */
    public final View moderatorBarBlockLineSeparator;

    public final PlayerView pvVideo;

    public final RelativeLayout rlImage;

    public final TextView tvComment;

    public final TextView tvInfo;

    /**
     * This is not a child lookup: bind assigns the root view itself here, so tvMainLayout and
     * getRoot() are the same reference for every bound instance.
     */
    public final RelativeLayout tvMainLayout;

    public final TextView tvName;

    public final TextView tvSupplementary;

    /**
     * Private, so bind is the only way to build an instance. Every argument bind passes has
     * already passed a null check or is the root cast, so no field is left null.
     */
    private BlockFeedCommentBinding(RelativeLayout rootView, TextView btnExpand, View footerBlockLineSeparator, Guideline gCenter, ImageView ivContextualMenu, ImageView ivImage, ImageView ivProfile, ImageView ivSupplementary, LinearLayout llAttachments, LinearLayout llFooterBlock, LinearLayout llInnerBlocks, LinearLayout llLeftActions, LinearLayout llModeratorFooter, LinearLayout llRightActions, View moderatorBarBlockLineSeparator, PlayerView pvVideo, RelativeLayout rlImage, TextView tvComment, TextView tvInfo, RelativeLayout tvMainLayout, TextView tvName, TextView tvSupplementary) {
        this.rootView = rootView;
        this.btnExpand = btnExpand;
        this.footerBlockLineSeparator = footerBlockLineSeparator;
        this.gCenter = gCenter;
        this.ivContextualMenu = ivContextualMenu;
        this.ivImage = ivImage;
        this.ivProfile = ivProfile;
        this.ivSupplementary = ivSupplementary;
        this.llAttachments = llAttachments;
        this.llFooterBlock = llFooterBlock;
        this.llInnerBlocks = llInnerBlocks;
        this.llLeftActions = llLeftActions;
        this.llModeratorFooter = llModeratorFooter;
        this.llRightActions = llRightActions;
        this.moderatorBarBlockLineSeparator = moderatorBarBlockLineSeparator;
        this.pvVideo = pvVideo;
        this.rlImage = rlImage;
        this.tvComment = tvComment;
        this.tvInfo = tvInfo;
        this.tvMainLayout = tvMainLayout;
        this.tvName = tvName;
        this.tvSupplementary = tvSupplementary;
    }

    /**
     * Binds an already inflated view tree. Children are looked up in declaration order, and the
     * first missing one ends the search. A child found under a required ID but of another type
     * throws ClassCastException from its cast, not the missing-view exception. The root must be a
     * RelativeLayout.
     */
    public static BlockFeedCommentBinding bind(View rootView) {
        // Set before every lookup, so after a break it still names the ID that came back null. For
        // example, if btnExpand through ivContextualMenu are found but ivImage is not, id is
        // R.id.ivImage when the block exits.
        int id;
        // A missing child view breaks out to the exception below.
        missingId: {
            id = R.id.btnExpand;
            // ViewBindings.findChildViewById searches the subtrees of the root's children, not the
            // root itself. A root that is not a ViewGroup gives null at this first lookup and is
            // reported as a missing btnExpand.
            TextView btnExpand = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnExpand == null) {
                break missingId;
            }
            id = R.id.footerBlockLineSeparator;
            // There is no cast on this lookup, so only absence can fail it, not the view's class.
            View footerBlockLineSeparator = ViewBindings.findChildViewById(rootView, id);
            if (footerBlockLineSeparator == null) {
                break missingId;
            }
            id = R.id.gCenter;
            Guideline gCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (gCenter == null) {
                break missingId;
            }
            id = R.id.ivContextualMenu;
            ImageView ivContextualMenu = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivContextualMenu == null) {
                break missingId;
            }
            id = R.id.ivImage;
            ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.ivProfile;
            ImageView ivProfile = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }
            id = R.id.ivSupplementary;
            ImageView ivSupplementary = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSupplementary == null) {
                break missingId;
            }
            id = R.id.llAttachments;
            LinearLayout llAttachments = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAttachments == null) {
                break missingId;
            }
            id = R.id.llFooterBlock;
            LinearLayout llFooterBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llFooterBlock == null) {
                break missingId;
            }
            id = R.id.llInnerBlocks;
            LinearLayout llInnerBlocks = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llInnerBlocks == null) {
                break missingId;
            }
            id = R.id.llLeftActions;
            LinearLayout llLeftActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llLeftActions == null) {
                break missingId;
            }
            id = R.id.llModeratorFooter;
            LinearLayout llModeratorFooter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llModeratorFooter == null) {
                break missingId;
            }
            id = R.id.llRightActions;
            LinearLayout llRightActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llRightActions == null) {
                break missingId;
            }
            id = R.id.moderatorBarBlockLineSeparator;
            View moderatorBarBlockLineSeparator = ViewBindings.findChildViewById(rootView, id);
            if (moderatorBarBlockLineSeparator == null) {
                break missingId;
            }
            id = R.id.pvVideo;
            PlayerView pvVideo = (PlayerView) ViewBindings.findChildViewById(rootView, id);
            if (pvVideo == null) {
                break missingId;
            }
            id = R.id.rlImage;
            RelativeLayout rlImage = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlImage == null) {
                break missingId;
            }
            id = R.id.tvComment;
            TextView tvComment = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }
            id = R.id.tvInfo;
            TextView tvInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }
            // The root fills the tvMainLayout role, so there is no lookup or null check. A root
            // that is not a RelativeLayout fails here with ClassCastException, but only once every
            // earlier child was found.
            RelativeLayout tvMainLayout = (RelativeLayout) rootView;
            // Lookups resume after the root cast, so a missing tvName or tvSupplementary is
            // reported only for a RelativeLayout root; any other root type would already have
            // thrown above.
            id = R.id.tvName;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tvSupplementary;
            TextView tvSupplementary = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSupplementary == null) {
                break missingId;
            }
            // The root cast repeats the one above and cannot fail at this point. rootView and
            // tvMainLayout end up as the same reference.
            return new BlockFeedCommentBinding((RelativeLayout) rootView, btnExpand, footerBlockLineSeparator, gCenter, ivContextualMenu, ivImage, ivProfile, ivSupplementary, llAttachments, llFooterBlock, llInnerBlocks, llLeftActions, llModeratorFooter, llRightActions, moderatorBarBlockLineSeparator, pvVideo, rlImage, tvComment, tvInfo, tvMainLayout, tvName, tvSupplementary);
        }
        // Only reached through a break, so id is the first missing ID. getResourceName turns it
        // into the full package:type/entry name, and throws Resources.NotFoundException instead if
        // the root's resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException, so callers catching other exception types for a bad
        // layout will not see it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static BlockFeedCommentBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root's layout parameters are not
        // built for any container.
        return inflate(inflater, null, false);
    }

    public static BlockFeedCommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters of the parent's
        // type. Attaching is never left to inflate, which keeps the returned view the layout root
        // that bind needs.
        View root = inflater.inflate(R.layout.block_feed_comment, parent, false);
        if (attachToParent) {
            // Attaches after inflation. attachToParent true with a null parent throws
            // NullPointerException here, before bind runs.
            parent.addView(root);
        }
        // Every inflated tree goes through the same checks as a tree a caller supplies.
        return bind(root);
    }

    /**
     * Returns the RelativeLayout given to bind, the same instance as tvMainLayout.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }
}
