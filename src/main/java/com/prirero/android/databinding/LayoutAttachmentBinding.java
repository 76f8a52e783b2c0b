/*
 * Wraps the layout_attachment resource in final fields for its root LinearLayout and four
 * children. inflate builds the tree and delegates to bind. bind looks up each child in turn and
 * either builds the binding or throws, naming the first view it could not find.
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
import androidx.viewbinding.ViewBindings;

public final class LayoutAttachmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * This is the same object as rootView, because bind takes it from a cast of the root instead of
   * an ID lookup.
   */
  @NonNull
  public final LinearLayout wrappingLayout;

  private LayoutAttachmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout textContainer, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle, @NonNull LinearLayout wrappingLayout) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.textContainer = textContainer;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.wrappingLayout = wrappingLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_attachment, parent, false);
    // The inflater was told not to attach, so the view joins parent only through this addView, and
    // only when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAttachmentBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in the order ivIcon, textContainer, tvDescription, tvTitle. The first
    // null ends the block with id still set to that view's ID.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes after all four lookups. A missing child is therefore reported even
      // when the root has the wrong type, and only a complete tree can reach this
      // ClassCastException.
      LinearLayout wrappingLayout = (LinearLayout) rootView;

      return new LayoutAttachmentBinding((LinearLayout) rootView, ivIcon, textContainer,
          tvDescription, tvTitle, wrappingLayout);
    }
    // The resource name names the first missing child. For example, if both tvDescription and
    // tvTitle are absent, only tvDescription appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
