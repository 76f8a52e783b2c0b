/*
 * Binds block_elevating_container, whose only exposed view is its CardView root; the binding is a
 * typed handle for that root, created by inflate or by bind on an existing view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.cardview.widget.CardView;

public final class BlockElevatingContainerBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  private BlockElevatingContainerBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public final CardView getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is returned detached and layout params declared on it in
   * XML are not applied.
   */
  @NonNull
  public static BlockElevatingContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockElevatingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_elevating_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockElevatingContainerBinding bind(@NonNull View rootView) {
    // Null is rejected by name here, since the cast alone would accept it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BlockElevatingContainerBinding((CardView) rootView);
  }
}
