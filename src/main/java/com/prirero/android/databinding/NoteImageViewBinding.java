/*
 * Gives typed access to the note_image_view resource: a ConstraintLayout root with three required
 * children, an image, an overlay and a progress bar. inflate builds the tree and delegates to
 * bind. bind looks the children up in the order image, overlay, progressBar and stops at the first
 * one missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class NoteImageViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * This field is typed only as View, so any widget with the overlay ID passes bind without a
   * narrower cast.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final ProgressBar progressBar;

  private NoteImageViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull View overlay, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.image = image;
    this.overlay = overlay;
    this.progressBar = progressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only for layout params. attachToParent true requires a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.note_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteImageViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress. A break therefore reports exactly the
    // child that returned null.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This line runs only when all three children exist. The cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new NoteImageViewBinding((ConstraintLayout) rootView, image, overlay, progressBar);
    }
    // For example, if overlay is missing, the message ends with id/overlay, and progressBar is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
