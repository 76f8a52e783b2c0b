/*
 * Inflates the cell_sponsor layout, or binds an existing view, and exposes its ConstraintLayout
 * root with a sender image and label and title text views. bind casts the root first, as
 * cellMessageLayout, then checks image_sender, label and title in turn, throwing a
 * NullPointerException that names the first missing one.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class CellSponsorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it from the root cast.
   */
  @NonNull
  public final ConstraintLayout cellMessageLayout;

  @NonNull
  public final ImageView imageSender;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView title;

  @NonNull
  public View getRoot() {
    return rootView;
  }

  private CellSponsorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cellMessageLayout, @NonNull ImageView imageSender,
      @NonNull TextView label, @NonNull TextView title) {
    this.rootView = rootView;
    this.cellMessageLayout = cellMessageLayout;
    this.imageSender = imageSender;
    this.label = label;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static CellSponsorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSponsorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached through addView only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_sponsor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSponsorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // and no missing child is reported for it.
      ConstraintLayout cellMessageLayout = (ConstraintLayout) rootView;

      id = R.id.image_sender;
      ImageView imageSender = ViewBindings.findChildViewById(rootView, id);
      if (imageSender == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CellSponsorBinding((ConstraintLayout) rootView, cellMessageLayout, imageSender,
          label, title);
    }
    // For example, with image_sender and label present but title missing, id is R.id.title and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
