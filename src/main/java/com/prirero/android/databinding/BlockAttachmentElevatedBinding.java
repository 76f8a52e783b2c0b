/*
 * Binds block_attachment_elevated, a layout with a CardView root and no child views exposed, so
 * the binding holds only that root. inflate creates the view and optionally attaches it before
 * bind wraps it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.cardview.widget.CardView;

public final class BlockAttachmentElevatedBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  private BlockAttachmentElevatedBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public final CardView getRootView() {
    return rootView;
  }

  @NonNull
  public static BlockAttachmentElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockAttachmentElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_attachment_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockAttachmentElevatedBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail here; the cast below would let null through and
    // the binding would then hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BlockAttachmentElevatedBinding((CardView) rootView);
  }
}
