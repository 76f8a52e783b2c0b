/*
 * Binds the activity_video_call layout, whose only exposed view is its ConstraintLayout root,
 * offered both as the root and as videoCallContainer.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.R;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActivityVideoCallBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout videoCallContainer;

  private ActivityVideoCallBinding(ConstraintLayout rootView,
      ConstraintLayout videoCallContainer) {
    this.rootView = rootView;
    this.videoCallContainer = videoCallContainer;
  }

  public final ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityVideoCallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityVideoCallBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only when attachToParent is true, so that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityVideoCallBinding bind(View rootView) {
    // No child is looked up, so there is no missing id to report; a null root fails with its own
    // message instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root. Throws ClassCastException if the root is not a ConstraintLayout.
    ConstraintLayout videoCallContainer = (ConstraintLayout) rootView;

    return new ActivityVideoCallBinding((ConstraintLayout) rootView, videoCallContainer);
  }
}
