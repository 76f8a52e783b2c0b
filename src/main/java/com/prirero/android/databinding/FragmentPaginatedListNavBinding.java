/*
 * Inflates or wraps the fragment_paginated_list_nav layout and keeps typed references to its list,
 * loading progress bar, no-data placeholder and refresh layout. Both inflate overloads end in
 * bind, which looks up each required child by ID. It builds the object only when every one is
 * found; otherwise it throws naming the first missing ID. Only bind can construct it, so every
 * field is non-null for the object's life.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prirero.android.R;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentPaginatedListNavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final NoDataPlaceholderBinding noDataLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Private, so bind is the sole creator and passes only views it has already null-checked.
   */
  private FragmentPaginatedListNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list, @NonNull ProgressBar loadingProgressBar,
      @NonNull NoDataPlaceholderBinding noDataLayout, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.list = list;
    this.loadingProgressBar = loadingProgressBar;
    this.noDataLayout = noDataLayout;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaginatedListNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaginatedListNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand instead of passing true keeps root as the layout's own top view; inflating
    // with attach true returns the parent, which bind would then search.
    View root = inflater.inflate(R.layout.fragment_paginated_list_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaginatedListNavBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before searching, so a break leaves id naming the missing view; if
    // list is found but loading_progressBar is not, the message names loading_progressBar.
    missingId: {
      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // The included placeholder is wrapped in its own binding before refreshLayout is looked up.
      NoDataPlaceholderBinding binding_noDataLayout = NoDataPlaceholderBinding.bind(noDataLayout);

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new FragmentPaginatedListNavBinding((ConstraintLayout) rootView, list, loadingProgressBar,
          binding_noDataLayout, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
