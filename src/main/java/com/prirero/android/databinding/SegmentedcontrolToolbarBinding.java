/*
 * Wraps the segmentedcontrol_toolbar layout, whose root view is itself the only bound view.
 * Because of this, bind does no lookup by child id and only casts the root. Both fields end up
 * pointing to the same SegmentedControl instance.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import o.SegmentedControl;

public final class SegmentedcontrolToolbarBinding {
  @NonNull
  private final SegmentedControl rootView;

  /**
   * This field holds the same object as rootView, since both are set from casts of one view.
   */
  @NonNull
  public final SegmentedControl segmentedControl;

  private SegmentedcontrolToolbarBinding(@NonNull SegmentedControl rootView,
      @NonNull SegmentedControl segmentedControl) {
    this.rootView = rootView;
    this.segmentedControl = segmentedControl;
  }

  @NonNull
  public final View getRoot() {
    return getTypedRoot();
  }

  @NonNull
  public final SegmentedControl getTypedRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentedcontrolToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SegmentedcontrolToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.segmentedcontrol_toolbar, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SegmentedcontrolToolbarBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so a null argument is rejected here with
    // the parameter's name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a SegmentedControl throws ClassCastException here.
    SegmentedControl segmentedControl = (SegmentedControl) rootView;

    return new SegmentedcontrolToolbarBinding((SegmentedControl) rootView, segmentedControl);
  }
}
