/*
 * Binds one block_selectable_item row: a LinearLayout root with an ImageView and a TextView.
 * inflate builds the row and delegates to bind. bind finds both children by id and checks them for
 * null in declared order, and only then builds a holder whose fields never change.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.android.R;

import android.widget.ImageView;
import androidx.viewbinding.ViewBindings;

public final class BlockSelectableItemBinding {
  private final LinearLayout rootView;

  public final ImageView selectableBlockImageView;

  public final TextView selectableBlockTextView;

  private BlockSelectableItemBinding(LinearLayout rootView,
      ImageView selectableBlockImageView,
      TextView selectableBlockTextView) {
    this.rootView = rootView;
    this.selectableBlockImageView = selectableBlockImageView;
    this.selectableBlockTextView = selectableBlockTextView;
  }

  /**
   * getRoot and getRootLayout return the same object; getRootLayout keeps the LinearLayout type
   * for callers that need it.
   */
  public final View getRoot() {
    return getRootLayout();
  }

  public final LinearLayout getRootLayout() {
    return rootView;
  }

  public static BlockSelectableItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockSelectableItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The row joins the parent only through the
    // addView below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.block_selectable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockSelectableItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.selectableBlockImageView;
      // A view of another type under this id throws ClassCastException at this cast, before the
      // null check runs.
      ImageView selectableBlockImageView =
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectableBlockImageView == null) {
        break missingId;
      }

      id = R.id.selectableBlockTextView;
      TextView selectableBlockTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectableBlockTextView == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout throws ClassCastException
      // only once both children were found.
      return new BlockSelectableItemBinding((LinearLayout) rootView, selectableBlockImageView,
          selectableBlockTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
