/*
 * A binding whose root is itself the TextView of R.layout.watermark. Both inflate overloads end in
 * bind, which casts that root.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

/**
 * Binding for the watermark layout that activity_prirero includes: a single TextView with no
 * required children.
 */
public final class WatermarkBinding {
  @NonNull
  private final TextView rootView;

  private WatermarkBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatermarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added to the parent afterwards only when attachToParent is
    // true, so the one-argument overload returns an unattached view.
    View root = inflater.inflate(R.layout.watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatermarkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast needs the layout's root to be a TextView; any other root type throws
    // ClassCastException here.
    return new WatermarkBinding((TextView) rootView);
  }
}
