/*
 * Inflates the block_toggle_elevated layout or wraps an existing view, exposing only its CardView
 * root; no child views are looked up.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.cardview.widget.CardView;

public final class BlockToggleElevatedBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public View getRoot() {
    return rootView;
  }

  private BlockToggleElevatedBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public CardView getRootView() {
    return rootView;
  }

  @NonNull
  public static BlockToggleElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockToggleElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when attachToParent is true; that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.block_toggle_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockToggleElevatedBinding bind(@NonNull View rootView) {
    // Needed despite the annotation because casting null succeeds and would otherwise yield a
    // binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CardView throws ClassCastException here.
    return new BlockToggleElevatedBinding((CardView) rootView);
  }
}
