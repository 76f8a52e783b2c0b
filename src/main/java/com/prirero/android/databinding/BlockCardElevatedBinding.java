/*
 * Binds block_card_elevated with the same three views as the plain card binding: a CardView root,
 * a LinearLayout named blockCardLayout and an ImageView placeholder. Either inflate overload
 * produces the tree and bind validates it, so holding an instance means both children were found
 * below the root.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;

public final class BlockCardElevatedBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout blockCardLayout;

  @NonNull
  public final ImageView cardBlockPlaceholder;

  /**
   * Same object as rootView; since every field is final, the two stay equal for the life of the
   * binding.
   */
  @NonNull
  public final CardView rootCardView;

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  private BlockCardElevatedBinding(@NonNull CardView rootView,
      @NonNull LinearLayout blockCardLayout, @NonNull ImageView cardBlockPlaceholder,
      @NonNull CardView rootCardView) {
    this.rootView = rootView;
    this.blockCardLayout = blockCardLayout;
    this.cardBlockPlaceholder = cardBlockPlaceholder;
    this.rootCardView = rootCardView;
  }

  @NonNull
  public final CardView getRootView() {
    return rootView;
  }

  @NonNull
  public static BlockCardElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockCardElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, then added to parent only when attachToParent is true, so
    // passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.block_card_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCardElevatedBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in order, and the first null stops the block with id left on that view.
    // The cast below throws if the root is not a CardView.
    missingId: {
      id = R.id.blockCardLayout;
      LinearLayout blockCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (blockCardLayout == null) {
        break missingId;
      }

      id = R.id.cardBlockPlaceholder;
      ImageView cardBlockPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (cardBlockPlaceholder == null) {
        break missingId;
      }

      CardView rootCardView = (CardView) rootView;
      return new BlockCardElevatedBinding((CardView) rootView, blockCardLayout,
          cardBlockPlaceholder, rootCardView);
    }
    // The message text comes from the resource table; a missing placeholder, for example, appends
    // the resource name for R.id.cardBlockPlaceholder to the prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
