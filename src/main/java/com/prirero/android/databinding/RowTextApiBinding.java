/*
 * Binds the row_text_api layout, whose root is a ConstraintLayout holding three text views and an
 * image. Both inflate overloads end in bind, which resolves body, image_place, subtitle and title
 * in that order. It builds the binding only when all four are found, so the public fields are
 * never null afterwards. Otherwise it throws a NullPointerException naming the first absent ID.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.android.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class RowTextApiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  /**
   * Bound to the view with ID image_place.
   */
  @NonNull
  public final ImageView imagePlace;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RowTextApiBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull ImageView imagePlace, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.imagePlace = imagePlace;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTextApiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating against a null parent gives the root no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTextApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params here; when attachToParent is true, addView
    // attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_text_api, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTextApiBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // Lookups stop at the first null, so if body and title were both missing only body's ID
      // would be reported.
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.image_place;
      ImageView imagePlace = ViewBindings.findChildViewById(rootView, id);
      if (imagePlace == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new RowTextApiBinding((ConstraintLayout) rootView, body, imagePlace, subtitle, title);
    }
    // getResourceName renders the failing integer ID as a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
