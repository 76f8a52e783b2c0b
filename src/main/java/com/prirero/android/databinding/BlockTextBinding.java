/*
 * Binds a text block: a ConstraintLayout root with three TextViews, three ImageViews, a
 * LinearLayout, a Barrier and one untyped View, all held as final fields. inflate creates the tree
 * and hands it to bind, which resolves the ids in order and constructs the holder only when each
 * one is present. Otherwise bind throws a NullPointerException naming the first absent id. The
 * binding only holds references; it sets no text, images or visibility itself.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.android.R;

import androidx.constraintlayout.widget.Barrier;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class BlockTextBinding {
  private final ConstraintLayout rootView;

  public final TextView blockBody;

  public final ImageView blockLeftImage;

  public final ImageView blockRightImage;

  public final TextView blockSubtitle;

  public final TextView blockTitle;

  public final ImageView blockTitleImage;

  /**
   * Held as a plain View because bind does no cast for this id, so any view type is accepted.
   */
  public final View colouredSideTag;

  /**
   * A Barrier is a ConstraintLayout helper positioned from the views it references; it draws
   * nothing itself.
   */
  public final Barrier leftBarrier;

  public final LinearLayout llTexts;

  private BlockTextBinding(ConstraintLayout rootView, TextView blockBody,
      ImageView blockLeftImage, ImageView blockRightImage,
      TextView blockSubtitle, TextView blockTitle,
      ImageView blockTitleImage, View colouredSideTag,
      Barrier leftBarrier, LinearLayout llTexts) {
    this.rootView = rootView;
    this.blockBody = blockBody;
    this.blockLeftImage = blockLeftImage;
    this.blockRightImage = blockRightImage;
    this.blockSubtitle = blockSubtitle;
    this.blockTitle = blockTitle;
    this.blockTitleImage = blockTitleImage;
    this.colouredSideTag = colouredSideTag;
    this.leftBarrier = leftBarrier;
    this.llTexts = llTexts;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Builds a detached tree with no container layout params; adding it to a hierarchy is left to
   * the caller.
   */
  public static BlockTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false lets the inflater derive layout params from it.
    // Attaching happens only through addView, when attachToParent is true.
    View root = inflater.inflate(R.layout.block_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine lookups in fixed order; the first null ends the block and is the one reported. A root
   * that is not a ConstraintLayout throws ClassCastException only after all lookups succeed.
   */
  public static BlockTextBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.block_body;
      TextView blockBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blockBody == null) {
        break missingId;
      }

      id = R.id.block_left_image;
      ImageView blockLeftImage =
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (blockLeftImage == null) {
        break missingId;
      }

      id = R.id.block_right_image;
      ImageView blockRightImage =
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (blockRightImage == null) {
        break missingId;
      }

      id = R.id.block_subtitle;
      TextView blockSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blockSubtitle == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.block_title_image;
      ImageView blockTitleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (blockTitleImage == null) {
        break missingId;
      }

      id = R.id.coloured_side_tag;
      // This lookup has no cast, so unlike the neighbouring lookups it cannot throw
      // ClassCastException.
      View colouredSideTag = ViewBindings.findChildViewById(rootView, id);
      if (colouredSideTag == null) {
        break missingId;
      }

      id = R.id.left_barrier;
      // Cast like the other typed children; a different view type under left_barrier throws
      // ClassCastException here.
      Barrier leftBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (leftBarrier == null) {
        break missingId;
      }

      id = R.id.llTexts;
      LinearLayout llTexts = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTexts == null) {
        break missingId;
      }

      return new BlockTextBinding((ConstraintLayout) rootView, blockBody, blockLeftImage,
          blockRightImage, blockSubtitle, blockTitle, blockTitleImage, colouredSideTag,
          leftBarrier, llTexts);
    }
    // Reached only through a break. For example, if block_title and llTexts are both absent, id
    // holds R.id.block_title, because the lookups stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
