/*
 * Binds a social feed topic block: a ConstraintLayout root with nine children (four TextViews, one
 * ImageView, a Guideline and three LinearLayouts), held as final fields. inflate creates the tree
 * and delegates to bind, which verifies each child by id before building the holder. As a result,
 * no field of a constructed instance is null. Six of its ids also appear in the comment block
 * binding, and each binding resolves them only under its own root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class BlockSocialFeedTopicBinding {
  /**
   * Typed as ConstraintLayout so getRootLayout returns it without a cast; bind performs the single
   * cast when building.
   */
  private final ConstraintLayout rootView;

  public final TextView btnExpand;

  public final Guideline gCenter;

  public final ImageView ivTopicBanner;

  public final LinearLayout llAttachments;

  public final LinearLayout llLeftActions;

  public final LinearLayout llRightActions;

  public final TextView tvDescription;

  public final TextView tvTime;

  public final TextView tvTitle;

  private BlockSocialFeedTopicBinding(ConstraintLayout rootView, TextView btnExpand,
      Guideline gCenter, ImageView ivTopicBanner,
      LinearLayout llAttachments, LinearLayout llLeftActions,
      LinearLayout llRightActions, TextView tvDescription, TextView tvTime,
      TextView tvTitle) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.gCenter = gCenter;
    this.ivTopicBanner = ivTopicBanner;
    this.llAttachments = llAttachments;
    this.llLeftActions = llLeftActions;
    this.llRightActions = llRightActions;
    this.tvDescription = tvDescription;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Detached inflate: no parent, so the root gets no container layout params and is not attached.
   */
  public static BlockSocialFeedTopicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockSocialFeedTopicBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params. The addView below does the
    // attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.block_social_feed_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first null stops the search. The ConstraintLayout cast in the
   * return is reached only when every child was found.
   */
  public static BlockSocialFeedTopicBinding bind(View rootView) {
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

      id = R.id.ivTopicBanner;
      // A view under this id that is not an ImageView throws ClassCastException at this cast,
      // before the null check.
      ImageView ivTopicBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopicBanner == null) {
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

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BlockSocialFeedTopicBinding((ConstraintLayout) rootView, btnExpand, gCenter,
          ivTopicBanner, llAttachments, llLeftActions, llRightActions, tvDescription, tvTime,
          tvTitle);
    }
    // For example, if only tvTitle is absent, the eight earlier lookups pass, id holds
    // R.id.tvTitle, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
