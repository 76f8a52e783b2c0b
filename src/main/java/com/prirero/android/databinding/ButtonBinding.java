/*
 * Inflates the button layout, or binds an existing view, and exposes its FrameLayout root with a
 * divider view, an icon and a text view. bind checks the three children in the order divider,
 * icon, text and throws a NullPointerException naming the first missing one; otherwise it casts
 * the root and builds the binding.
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

import android.widget.FrameLayout;
import androidx.viewbinding.ViewBindings;

public final class ButtonBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  @NonNull
  public View getRoot() {
    return rootView;
  }

  private ButtonBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull ImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.divider = divider;
    this.icon = icon;
    this.text = text;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated with attachToRoot false so the returned view is the layout root itself;
    // attaching, when asked, happens through addView.
    View root = inflater.inflate(R.layout.button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path can name the exact child that was missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, only after all three
      // children are found.
      return new ButtonBinding((FrameLayout) rootView, divider, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
