/*
 * Binds one social feed comment block: a ConstraintLayout root with eleven children (five
 * TextViews, two ImageViews, a Guideline and three LinearLayouts), exposed as final fields.
 * inflate builds the tree and passes it to bind. bind checks all eleven children in a fixed order
 * before constructing the holder, so every field of an existing instance is non-null. The fields
 * are set once, so each binding stays tied to the one tree it was built from.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.android.R;

import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class BlockSocialFeedCommentBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView: bind casts this lookup to TextView, so the layout must declare a TextView
   * or a subclass under this id.
   */
  public final TextView btnExpand;

  /**
   * A Guideline is a ConstraintLayout helper that draws nothing; it is exposed like the other
   * children, so its position can be changed through this field.
   */
  public final Guideline gCenter;

  public final ImageView ivCommentImage;

  public final ImageView ivProfile;

  public final LinearLayout llAttachments;

  public final LinearLayout llLeftActions;

  public final LinearLayout llRightActions;

  public final TextView tvComment;

  public final TextView tvInfo;

  public final TextView tvName;

  public final TextView tvTime;

  private BlockSocialFeedCommentBinding(ConstraintLayout rootView, TextView btnExpand,
      Guideline gCenter, ImageView ivCommentImage,
      ImageView ivProfile, LinearLayout llAttachments,
      LinearLayout llLeftActions, LinearLayout llRightActions,
      TextView tvComment, TextView tvInfo, TextView tvName,
      TextView tvTime) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.gCenter = gCenter;
    this.ivCommentImage = ivCommentImage;
    this.ivProfile = ivProfile;
    this.llAttachments = llAttachments;
    this.llLeftActions = llLeftActions;
    this.llRightActions = llRightActions;
    this.tvComment = tvComment;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * With no parent, the returned root carries no container layout params and is not attached
   * anywhere.
   */
  public static BlockSocialFeedCommentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockSocialFeedCommentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params matching the parent's
    // type, and leaves attaching to the addView that follows.
    View root = inflater.inflate(R.layout.block_social_feed_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockSocialFeedCommentBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btnExpand;
      TextView btnExpand = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.gCenter;
      Guideline gCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gCenter == null) {
        break missingId;
      }

      id = R.id.ivCommentImage;
      ImageView ivCommentImage =
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCommentImage == null) {
        break missingId;
      }

      // For example, if this lookup is the first to return null, the block exits here with id
      // equal to R.id.ivProfile, and the seven later lookups never run.
      id = R.id.ivProfile;
      ImageView ivProfile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.llAttachments;
      LinearLayout llAttachments = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAttachments == null) {
        break missingId;
      }

      id = R.id.llLeftActions;
      LinearLayout llLeftActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLeftActions == null) {
        break missingId;
      }

      id = R.id.llRightActions;
      LinearLayout llRightActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRightActions == null) {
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

      // All eleven lookups succeeded. The root cast is the final check and throws
      // ClassCastException if the bound view is not a ConstraintLayout.
      return new BlockSocialFeedCommentBinding((ConstraintLayout) rootView, btnExpand, gCenter,
          ivCommentImage, ivProfile, llAttachments, llLeftActions, llRightActions, tvComment,
          tvInfo, tvName, tvTime);
    }
    // id is assigned before every lookup, so at this point it names the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
