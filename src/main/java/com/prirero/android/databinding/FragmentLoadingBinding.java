/*
 * Binds the loading layout, a LinearLayout root, to typed fields for a cancel button, two progress
 * bars and two text views. Both inflate overloads inflate R.layout.fragment_loading without
 * attaching it, the second adds the root to parent when asked, and both then call bind. bind
 * resolves the five children in a fixed order and builds the binding only if every one is found;
 * otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentLoadingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  /**
   * Two ProgressBar fields are held, resolved from different IDs (definite_circle_bar and
   * loading_progressBar), so code that shows progress must use the right field.
   */
  @NonNull
  public final ProgressBar definiteCircleBar;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView loadingTitle;

  @NonNull
  public final TextView progressText;

  /**
   * Private, so bind is the only source of instances and each field is non-null.
   */
  private FragmentLoadingBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull ProgressBar definiteCircleBar, @NonNull ProgressBar loadingProgressBar,
      @NonNull TextView loadingTitle, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.definiteCircleBar = definiteCircleBar;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingTitle = loadingTitle;
    this.progressText = progressText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.definite_circle_bar;
      ProgressBar definiteCircleBar =
          (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (definiteCircleBar == null) {
        break missingId;
      }

      // The list-navigation layout uses the same ID name, but the search here runs only under this
      // root, so that layout's views are never returned here.
      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar =
          (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.loading_title;
      TextView loadingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingTitle == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five lookups succeed.
      return new FragmentLoadingBinding((LinearLayout) rootView, cancelButton, definiteCircleBar,
          loadingProgressBar, loadingTitle, progressText);
    }
    // Reached only through a break, so id holds the last ID tried; for example, if only the
    // progress text is absent, it is R.id.progress_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
