package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.R;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * This layout has no child references. The binding only wraps its RootLayout root.
 */
public final class BlockSliderElevatedBinding {
  private final ConstraintLayout rootView;

  private BlockSliderElevatedBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static BlockSliderElevatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockSliderElevatedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_slider_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The null check is explicit because there is no child lookup that would fail first. A non-null
   * view that is not a ConstraintLayout throws ClassCastException.
   */
  public static BlockSliderElevatedBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BlockSliderElevatedBinding((ConstraintLayout) rootView);
  }
}
