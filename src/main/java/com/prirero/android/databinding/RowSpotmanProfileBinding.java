/*
 * Holds direct references to the five child views of the row_spotman_profile layout, whose root is
 * a RelativeLayout. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up each child by ID in a fixed order and passes them all to the private constructor. An
 * instance exists only after every lookup succeeds, so callers can read the public fields without
 * null checks. A missing view ends the call with a NullPointerException naming the first absent
 * ID.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class RowSpotmanProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RowSpotmanProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull View backgroundOverlay,
      @NonNull ImageView image, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.backgroundOverlay = backgroundOverlay;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSpotmanProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no LayoutParams from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSpotmanProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to addView below, so an
    // attachToParent of true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.row_spotman_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSpotmanProfileBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // Lookups run as backgroundImage, backgroundOverlay, image, subtitle, title; id always holds
      // the last ID tried, so with both image and title absent the message names image.
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.backgroundOverlay;
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      // Reached only after all five lookups succeed; the root is cast to RelativeLayout without a
      // check.
      return new RowSpotmanProfileBinding((RelativeLayout) rootView, backgroundImage,
          backgroundOverlay, image, subtitle, title);
    }
    // getResourceName turns the integer ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
