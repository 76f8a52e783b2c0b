/*
 * Binds the fullscreen image layout: an ImageView preview and a Toolbar under a ConstraintLayout
 * root. inflate builds the layout, optionally attaches it, and then calls bind. bind checks
 * imagePreview first and then toolbar, and throws a NullPointerException naming the first id it
 * cannot find, so an instance always holds both views.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.prirero.android.R;

import android.widget.ImageView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FragmentImageFullscreenBinding {
  @NonNull
  public final ImageView imagePreview;

  /**
   * Typed ConstraintLayout because bind casts the root to that type before creating the instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentImageFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imagePreview, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imagePreview = imagePreview;
    this.toolbar = toolbar;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentImageFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static FragmentImageFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks only two ids; if both are missing, the message names imagePreview, because the lookup
   * stops there.
   */
  @NonNull
  public static FragmentImageFullscreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imagePreview;
      ImageView imagePreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Both children were found, but the root must still be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new FragmentImageFullscreenBinding((ConstraintLayout) rootView, imagePreview, toolbar);
    }
    // Runs only after a break, with id left on the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
