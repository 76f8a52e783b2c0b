package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.R;

import lib.ViewGroupHost;

/**
 * Binding for the activity_video_call layout. The root is the container itself, and no child views
 * are looked up.
 */
public final class ActivityVideoCallBinding {
  private final ViewGroupHost rootView;

  public final ViewGroupHost videoCallContainer;

  private ActivityVideoCallBinding(ViewGroupHost rootView,
      ViewGroupHost videoCallContainer) {
    this.rootView = rootView;
    this.videoCallContainer = videoCallContainer;
  }

  public final ViewGroupHost getRoot() {
    return rootView;
  }

  public static ActivityVideoCallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityVideoCallBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityVideoCallBinding bind(View rootView) {
    // Without this check the casts below accept null and the binding would hold null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root. Throws ClassCastException if the root is not a ViewGroupHost.
    ViewGroupHost videoCallContainer = (ViewGroupHost) rootView;

    return new ActivityVideoCallBinding((ViewGroupHost) rootView, videoCallContainer);
  }
}
