/*
 * Binds block_card, exposing the CardView root, the blockCardLayout LinearLayout and the
 * cardBlockPlaceholder ImageView. inflate hands the created view to bind, which checks the two
 * children in order and throws naming the first one missing.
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

public final class BlockCardBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout blockCardLayout;

  @NonNull
  public final ImageView cardBlockPlaceholder;

  /**
   * Refers to the same CardView object as rootView, held as a public field so callers can reach
   * the root without calling getRootView.
   */
  @NonNull
  public final CardView rootCardView;

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  private BlockCardBinding(@NonNull CardView rootView,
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
  public static BlockCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides the reported id: if both children are missing, the message names
      // blockCardLayout because the first break wins.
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

      // rootCardView and the first constructor argument are the same object cast twice; a root
      // that is not a CardView throws ClassCastException here, after both child lookups have
      // succeeded.
      CardView rootCardView = (CardView) rootView;
      return new BlockCardBinding((CardView) rootView, blockCardLayout,
          cardBlockPlaceholder, rootCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
