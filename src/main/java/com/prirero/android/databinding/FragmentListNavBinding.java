/*
 * Binds the list-navigation layout, whose root is a SwipeRefreshLayout, to typed fields for its
 * button row, header filters, RecyclerView, progress bar and toolbar. Both inflate overloads
 * inflate R.layout.fragment_list_nav and pass the root to bind. bind looks up each child by ID,
 * stops at the first missing one and throws a NullPointerException naming it. The header filters
 * region is stored as a nested HeaderFiltersBinding built from the found view, not as a raw view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;

public final class FragmentListNavBinding {
  /**
   * Same object as the swipeRefreshLayout field, because bind passes the root for both.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * Holds a nested binding rather than a view; the header's own views are reached through it.
   */
  @NonNull
  public final HeaderFiltersBinding headerFiltersContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FrameLayout toolbar;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentListNavBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout buttonContainer,
      @NonNull HeaderFiltersBinding headerFiltersContainer,
      @NonNull RecyclerView list, @NonNull ProgressBar loadingProgressBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull FrameLayout toolbar) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.headerFiltersContainer = headerFiltersContainer;
    this.list = list;
    this.loadingProgressBar = loadingProgressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params from it; attaching happens below, so
    // bind receives the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_list_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListNavBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.button_container;
      LinearLayout buttonContainer =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.header_filters_container;
      // Fetched as a plain View because it is handed to HeaderFiltersBinding.bind rather than
      // cast.
      View headerFiltersContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerFiltersContainer == null) {
        break missingId;
      }
      // Runs after the header view is found but before the remaining lookups, so any exception
      // from this call surfaces ahead of the checks on list, loadingProgressBar and toolbar.
      HeaderFiltersBinding binding_headerFiltersContainer = HeaderFiltersBinding.bind(headerFiltersContainer);

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar =
          (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // There is no lookup here because the root itself is the swipe layout. A root that is not a
      // SwipeRefreshLayout throws ClassCastException here, before toolbar is checked.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.toolbar;
      FrameLayout toolbar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as swipeRefreshLayout, so getRoot() and that field
      // return one view.
      return new FragmentListNavBinding((SwipeRefreshLayout) rootView, buttonContainer,
          binding_headerFiltersContainer, list, loadingProgressBar, swipeRefreshLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
