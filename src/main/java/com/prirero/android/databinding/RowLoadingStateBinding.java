/*
 * Binds the row_loading_state layout: a FrameLayout root holding one ProgressBar under the
 * progressBar id. inflate builds the view tree and passes it to bind, which performs a single
 * lookup and returns the binding or throws naming that id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;
import android.widget.FrameLayout;

public final class RowLoadingStateBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up among the root's descendants, so it is a separate view from the FrameLayout root.
   */
  @NonNull
  public final ProgressBar progressBar;

  private RowLoadingStateBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLoadingStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLoadingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the addView below does so only on request, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.row_loading_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLoadingStateBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.progressBar;
      // A view under progressBar that is not a ProgressBar raises ClassCastException instead of
      // reaching the missing-id path.
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an FrameLayout.
      return new RowLoadingStateBinding((FrameLayout) rootView, progressBar);
    }
    // Only R.id.progressBar can be reported here, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
