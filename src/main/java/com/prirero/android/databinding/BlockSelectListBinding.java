/*
 * Wraps an inflated block_select_list tree whose root is a LinearLayout and holds direct
 * references to its RecyclerView and title TextView. Both inflate overloads build the tree and
 * pass it to bind, which resolves each child by id once. bind can also wrap a tree that was
 * inflated elsewhere. A missing child makes bind throw a NullPointerException that names that id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class BlockSelectListBinding {
  private final LinearLayout rootView;

  public final RecyclerView selectableBlockListRecyclerView;

  public final TextView selectableBlockListTitle;

  private BlockSelectListBinding(LinearLayout rootView,
      RecyclerView selectableBlockListRecyclerView,
      TextView selectableBlockListTitle) {
    this.rootView = rootView;
    this.selectableBlockListRecyclerView = selectableBlockListRecyclerView;
    this.selectableBlockListTitle = selectableBlockListTitle;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is left detached.
   */
  public static BlockSelectListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockSelectListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while keeping the root detached until the addView below. That is why attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.block_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockSelectListBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.selectableBlockListRecyclerView;
      RecyclerView selectableBlockListRecyclerView =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (selectableBlockListRecyclerView == null) {
        break missingId;
      }

      id = R.id.selectableBlockListTitle;
      TextView selectableBlockListTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectableBlockListTitle == null) {
        break missingId;
      }

      return new BlockSelectListBinding((LinearLayout) rootView, selectableBlockListRecyclerView,
          selectableBlockListTitle);
    }
    // Reached only through a break, so id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
