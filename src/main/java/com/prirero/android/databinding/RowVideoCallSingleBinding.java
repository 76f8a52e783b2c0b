/*
 * Binds the row_video_call_single layout, a ConstraintLayout root holding two FrameLayouts (active
 * and video_container) and two text views (name and short_name). Both inflate overloads end in
 * bind. bind resolves active, name, short_name and video_container in that order and constructs
 * the binding only when all four exist, so the public fields are never null. Otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.android.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class RowVideoCallSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout active;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView shortName;

  /**
   * A FrameLayout looked up by the ID video_container.
   */
  @NonNull
  public final FrameLayout videoContainer;

  private RowVideoCallSingleBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout active,
      @NonNull TextView name, @NonNull TextView shortName,
      @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.active = active;
    this.name = name;
    this.shortName = shortName;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVideoCallSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root without LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVideoCallSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached uses the parent only for layout params; addView attaches when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_video_call_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVideoCallSingleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // Lookups stop at the first null; for example, a missing name ends the search before
      // short_name and video_container are tried.
      id = R.id.active;
      FrameLayout active = ViewBindings.findChildViewById(rootView, id);
      if (active == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.short_name;
      TextView shortName = ViewBindings.findChildViewById(rootView, id);
      if (shortName == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException after all four children were found.
      return new RowVideoCallSingleBinding((ConstraintLayout) rootView, active, name, shortName,
          videoContainer);
    }
    // id still holds the failing ID, which getResourceName converts to package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
