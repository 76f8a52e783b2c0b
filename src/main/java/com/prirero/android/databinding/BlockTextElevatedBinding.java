/*
 * Inflates the block_text_elevated layout, or wraps an existing view, and exposes its CardView
 * root with a nested BlockTextBinding for the child whose id is content. Both inflate overloads
 * end in bind, which is the only place the child lookup and the root cast happen.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

public final class BlockTextElevatedBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Filled by BlockTextBinding.bind on the content child, not on the root.
   */
  @NonNull
  public final BlockTextBinding content;

  @NonNull
  public View getRoot() {
    return rootView;
  }

  private BlockTextElevatedBinding(@NonNull CardView rootView,
      @NonNull BlockTextBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @NonNull
  public CardView getRootView() {
    return rootView;
  }

  @NonNull
  public static BlockTextElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockTextElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and added afterwards, so attachToParent true needs a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.block_text_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockTextElevatedBinding bind(@NonNull View rootView) {
    View content = ViewBindings.findChildViewById(rootView, R.id.content);
    // A missing content child fails with its resource name before the nested bind or the root cast
    // runs.
    if (content == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.content)));
    }
    BlockTextBinding binding_content = BlockTextBinding.bind(content);

    // Throws ClassCastException if the layout root is not an CardView.
    return new BlockTextElevatedBinding((CardView) rootView, binding_content);
  }
}
