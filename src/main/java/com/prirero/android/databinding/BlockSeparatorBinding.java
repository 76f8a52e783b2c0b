/*
 * Binds block_separator, a LinearLayout root that holds a single view with id vSeparator. inflate
 * creates the tree and bind resolves that one child, throwing a NullPointerException naming the id
 * if it is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class BlockSeparatorBinding {
  private final LinearLayout rootView;

  /**
   * Kept as a plain View with no cast, so any view type under this id is accepted.
   */
  public final View vSeparator;

  private BlockSeparatorBinding(LinearLayout rootView, View vSeparator) {
    this.rootView = rootView;
    this.vSeparator = vSeparator;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final LinearLayout getRootLayout() {
    return rootView;
  }

  public static BlockSeparatorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockSeparatorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one lookup, id can only be R.id.vSeparator when the error path runs.
   */
  public static BlockSeparatorBinding bind(View rootView) {
    // The required child is looked up; if missing it is reported by name.
    int id;
    missingId: {
      id = R.id.vSeparator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      return new BlockSeparatorBinding((LinearLayout) rootView, vSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
