/*
 * Wraps the view_player_controls_empty layout, whose root FrameLayout is the only view exposed.
 * Because no child is bound, bind does no id lookups. It only checks the root for null and casts
 * it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import android.widget.FrameLayout;

/**
 * The only state is the root. Instances come from bind alone, because the constructor is private.
 */
public final class ViewPlayerControlsEmptyBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewPlayerControlsEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public final View getRoot() {
    return getTypedRoot();
  }

  @NonNull
  public final FrameLayout getTypedRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerControlsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerControlsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the parent only supplies layout parameters. Attaching with a null parent throws
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_player_controls_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerControlsEmptyBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null argument is rejected here with
    // the parameter's name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new ViewPlayerControlsEmptyBinding((FrameLayout) rootView);
  }
}
