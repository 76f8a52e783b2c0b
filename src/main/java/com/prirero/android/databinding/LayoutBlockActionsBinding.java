/*
 * Binds the layout_block_actions resource, whose root is a RelativeLayout, to two required
 * children: an icon and a label. inflate creates the tree and calls bind. bind fails with
 * NullPointerException if either child ID is not found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import android.widget.ImageView;
import androidx.viewbinding.ViewBindings;

public final class LayoutBlockActionsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivActionIcon;

  @NonNull
  public final TextView tvActionLabel;

  private LayoutBlockActionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivActionIcon, @NonNull TextView tvActionLabel) {
    this.rootView = rootView;
    this.ivActionIcon = ivActionIcon;
    this.tvActionLabel = tvActionLabel;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlockActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlockActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets it shape the layout params. A true attachToParent then
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.layout_block_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlockActionsBinding bind(@NonNull View rootView) {
    int id;
    // ivActionIcon is checked first, so if both children are missing the error names ivActionIcon.
    missingId: {
      id = R.id.ivActionIcon;
      ImageView ivActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActionIcon == null) {
        break missingId;
      }

      id = R.id.tvActionLabel;
      TextView tvActionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvActionLabel == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root of another type throws
      // ClassCastException here instead of the missing-ID error.
      return new LayoutBlockActionsBinding((RelativeLayout) rootView, ivActionIcon, tvActionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
