/*
 * Inflates or wraps the fragment_remote_filter layout and exposes its root as filtersCL, along
 * with an expandable filter list and a loading progress bar. bind looks up the two children by ID
 * and throws a NullPointerException naming whichever is missing first.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.android.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentRemoteFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout filtersCL;

  @NonNull
  public final ExpandableListView filtersList;

  @NonNull
  public final ProgressBar loadingProgressBar;

  private FragmentRemoteFilterBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout filtersCL,
      @NonNull ExpandableListView filtersList, @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.filtersCL = filtersCL;
    this.filtersList = filtersList;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root; attaching, when
    // requested, happens separately so bind still gets that root.
    View root = inflater.inflate(R.layout.fragment_remote_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // filtersCL is the root itself, cast rather than searched for, so it and getRoot return the
      // same object; a root that is not a ConstraintLayout fails here with a ClassCastException
      // before any lookup.
      ConstraintLayout filtersCL = (ConstraintLayout) rootView;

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

      return new FragmentRemoteFilterBinding((ConstraintLayout) rootView, filtersCL, filtersList,
          loadingProgressBar);
    }
    // Reached only through a break, when id holds filters_list or loading_progressBar, whichever
    // was first absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
