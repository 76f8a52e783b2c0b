/*
 * Binds the fragment_sessions_list layout: a FrameLayout root that doubles as
 * containerWithPlaceholder, an ExpandableListView, a ProgressBar, and an included placeholder
 * layout wrapped in its own NoDataPlaceholderBinding. bind checks the three child ids in order and
 * throws a NullPointerException naming the first absent one. The included layout is bound only
 * after its view has been found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentSessionsListBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the private root, because bind passes rootView for both.
   */
  @NonNull
  public final FrameLayout containerWithPlaceholder;

  @NonNull
  public final ExpandableListView list;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final NoDataPlaceholderBinding noDataPlaceholderLayout;

  private FragmentSessionsListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerWithPlaceholder, @NonNull ExpandableListView list,
      @NonNull ProgressBar loadingProgressBar,
      @NonNull NoDataPlaceholderBinding noDataPlaceholderLayout) {
    this.rootView = rootView;
    this.containerWithPlaceholder = containerWithPlaceholder;
    this.list = list;
    this.loadingProgressBar = loadingProgressBar;
    this.noDataPlaceholderLayout = noDataPlaceholderLayout;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sessions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionsListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported below.
    int id;
    missingId: {
      // This cast is the first step, so a root that is not a FrameLayout throws ClassCastException
      // before any id is looked up. No id is assigned yet because nothing before this point can
      // break out of the block.
      FrameLayout containerWithPlaceholder = (FrameLayout) rootView;

      id = R.id.list;
      ExpandableListView list = (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The id uses underscores and differs from the field name, so the message for a missing bar
      // names loading_progressBar.
      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.no_data_placeholder_layout;
      View noDataPlaceholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataPlaceholderLayout == null) {
        break missingId;
      }
      // If this nested bind throws, that exception reaches the caller instead of this method's
      // missing-view report.
      NoDataPlaceholderBinding binding_noDataPlaceholderLayout = NoDataPlaceholderBinding.bind(noDataPlaceholderLayout);

      return new FragmentSessionsListBinding((FrameLayout) rootView, containerWithPlaceholder, list,
          loadingProgressBar, binding_noDataPlaceholderLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
