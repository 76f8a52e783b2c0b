/*
 * Inflates the cell_message layout, or binds an existing view, and exposes its LinearLayout root
 * with a card, an ImageView for the sender image and label and title text views. bind looks the
 * children up in order, casting the root as cellMessageLayout between the card and the image
 * lookups, and throws a NullPointerException naming the first child it cannot find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import android.widget.ImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

public final class CellMessageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cellMessageCard;

  /**
   * Same object as rootView and the result of getRootView; it is not a separate child view.
   */
  @NonNull
  public final LinearLayout cellMessageLayout;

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

  private CellMessageBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cellMessageCard, @NonNull LinearLayout cellMessageLayout,
      @NonNull ImageView imageSender, @NonNull TextView label, @NonNull TextView title) {
    this.rootView = rootView;
    this.cellMessageCard = cellMessageCard;
    this.cellMessageLayout = cellMessageLayout;
    this.imageSender = imageSender;
    this.label = label;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static CellMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root; a true attachToParent adds it afterwards
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cellMessageCard;
      CardView cellMessageCard = ViewBindings.findChildViewById(rootView, id);
      if (cellMessageCard == null) {
        break missingId;
      }

      // Runs only after the card lookup succeeds; a root that is not a LinearLayout throws
      // ClassCastException here, before label and title are checked.
      LinearLayout cellMessageLayout = (LinearLayout) rootView;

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

      return new CellMessageBinding((LinearLayout) rootView, cellMessageCard, cellMessageLayout,
          imageSender, label, title);
    }
    // For example, with the card and image present but no label, id still holds R.id.label and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
