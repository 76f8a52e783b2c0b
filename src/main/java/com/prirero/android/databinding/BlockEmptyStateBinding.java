/*
 * Binds block_empty_state, a LinearLayout holding an ImageView and a TextView for an empty-state
 * display. Inflated views go through bind, which looks up the image first and the text second, and
 * the binding exists only if both are found.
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

import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;

public final class BlockEmptyStateBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyStateImage;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  private BlockEmptyStateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptyStateImage, @NonNull TextView emptyStateText) {
    this.rootView = rootView;
    this.emptyStateImage = emptyStateImage;
    this.emptyStateText = emptyStateText;
  }

  @NonNull
  public final LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static BlockEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps layout params suited to the parent; addView
    // then appends the root as its last child only on request.
    View root = inflater.inflate(R.layout.block_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockEmptyStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyStateImage;
      ImageView emptyStateImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateImage == null) {
        break missingId;
      }

      id = R.id.emptyStateText;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the LinearLayout cast throws ClassCastException if
      // the root has another type.
      return new BlockEmptyStateBinding((LinearLayout) rootView, emptyStateImage, emptyStateText);
    }
    // id holds the id whose lookup failed, so a missing emptyStateText puts its resource name in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
