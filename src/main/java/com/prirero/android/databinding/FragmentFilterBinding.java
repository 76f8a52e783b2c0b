/*
 * Binds the filter screen layout, whose root ConstraintLayout is also exposed as filtersCL,
 * together with an expandable filter list and a loading spinner. inflate builds the layout,
 * optionally attaches it to a parent, and hands the root to bind. bind casts the root, then checks
 * the two child ids in order, throwing a NullPointerException that names the first one missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FragmentFilterBinding {
  /**
   * This is the same object as rootView, so filtersCL and getRoot() always return one view.
   */
  @NonNull
  public final ConstraintLayout filtersCL;

  @NonNull
  public final ExpandableListView filtersList;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  private final ConstraintLayout rootView;

  private FragmentFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout filtersCL,
      @NonNull ExpandableListView filtersList, @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.filtersCL = filtersCL;
    this.filtersList = filtersList;
    this.loadingProgressBar = loadingProgressBar;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws.
   */
  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // The root view itself is the filtersCL container.
    ConstraintLayout filtersCL = (ConstraintLayout) rootView;

    // The root cast above runs before any lookup, so a root of the wrong type fails with
    // ClassCastException first. The root is not looked up by id because findChildViewById searches
    // only below the root.
    int id;
    missingId: {
      id = R.id.filters_list;
      ExpandableListView filtersList = (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
      if (filtersList == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // filtersCL is passed twice, once as the root and once as the public field.
      return new FragmentFilterBinding(filtersCL, filtersCL, filtersList,
          loadingProgressBar);
    }
    // Reached only when a lookup broke out of the block; id names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
