/*
 * Binds the fragment_note layout under a RelativeLayout root. Its children are a notes scroll
 * area, a parent icon and title, camera and gallery image views, an attachment row, a centre
 * guideline, and two plain views, noteSeparator and popupMenuAnchor. Either inflate overload
 * builds the view tree and calls bind. bind resolves eleven ids in a fixed order, reuses the root
 * as noteRL, and throws naming the first missing id, so a returned binding has all twelve fields
 * set.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.android.R;

import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class FragmentNoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout attachImagesLayout;

  /**
   * A ConstraintLayout Guideline draws nothing, but it is still found by id like any other child
   * and must be present.
   */
  @NonNull
  public final Guideline gCenter;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivGallery;

  @NonNull
  public final LinearLayout noteParent;

  /**
   * Set from the root itself in bind, so it always equals rootView.
   */
  @NonNull
  public final RelativeLayout noteRL;

  @NonNull
  public final ScrollView noteScrollView;

  /**
   * Declared as a plain View, so bind needs no cast for it and any widget type at that id is
   * accepted.
   */
  @NonNull
  public final View noteSeparator;

  @NonNull
  public final LinearLayout notesLayout;

  @NonNull
  public final ImageView parentIcon;

  @NonNull
  public final TextView parentTitle;

  /**
   * As with noteSeparator, any view type at this id is accepted.
   */
  @NonNull
  public final View popupMenuAnchor;

  private FragmentNoteBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout attachImagesLayout, @NonNull Guideline gCenter,
      @NonNull ImageView ivCamera, @NonNull ImageView ivGallery, @NonNull LinearLayout noteParent,
      @NonNull RelativeLayout noteRL, @NonNull ScrollView noteScrollView,
      @NonNull View noteSeparator, @NonNull LinearLayout notesLayout, @NonNull ImageView parentIcon,
      @NonNull TextView parentTitle, @NonNull View popupMenuAnchor) {
    this.rootView = rootView;
    this.attachImagesLayout = attachImagesLayout;
    this.gCenter = gCenter;
    this.ivCamera = ivCamera;
    this.ivGallery = ivGallery;
    this.noteParent = noteParent;
    this.noteRL = noteRL;
    this.noteScrollView = noteScrollView;
    this.noteSeparator = noteSeparator;
    this.notesLayout = notesLayout;
    this.parentIcon = parentIcon;
    this.parentTitle = parentTitle;
    this.popupMenuAnchor = popupMenuAnchor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; inflation keeps attachToRoot false so
   * bind always receives the RelativeLayout root, not the parent.
   */
  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each break leaves id set to the lookup that failed; for example, with noteParent and
    // parentTitle both absent, the lookup ends at noteParent and the message names it.
    missingId: {
      id = R.id.attachImagesLayout;
      LinearLayout attachImagesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (attachImagesLayout == null) {
        break missingId;
      }

      id = R.id.gCenter;
      Guideline gCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gCenter == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivGallery;
      ImageView ivGallery = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.noteParent;
      LinearLayout noteParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noteParent == null) {
        break missingId;
      }

      // No lookup or null check is needed, because the root itself becomes noteRL.
      RelativeLayout noteRL = (RelativeLayout) rootView;

      id = R.id.noteScrollView;
      ScrollView noteScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (noteScrollView == null) {
        break missingId;
      }

      id = R.id.noteSeparator;
      // No cast here, unlike the typed lookups, because the field is declared as View.
      View noteSeparator = ViewBindings.findChildViewById(rootView, id);
      if (noteSeparator == null) {
        break missingId;
      }

      id = R.id.notesLayout;
      LinearLayout notesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      id = R.id.parentIcon;
      ImageView parentIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (parentIcon == null) {
        break missingId;
      }

      id = R.id.parentTitle;
      TextView parentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (parentTitle == null) {
        break missingId;
      }

      id = R.id.popupMenuAnchor;
      View popupMenuAnchor = ViewBindings.findChildViewById(rootView, id);
      if (popupMenuAnchor == null) {
        break missingId;
      }

      return new FragmentNoteBinding((RelativeLayout) rootView, attachImagesLayout, gCenter,
          ivCamera, ivGallery, noteParent, noteRL, noteScrollView, noteSeparator, notesLayout,
          parentIcon, parentTitle, popupMenuAnchor);
    }
    // Converts the failed id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
