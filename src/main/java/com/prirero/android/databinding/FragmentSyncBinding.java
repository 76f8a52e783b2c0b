/*
 * Binds the fragment_sync layout, whose root is a RelativeLayout, to typed fields for its loading
 * and splash views. Inflation goes through bind, which resolves six children by id in a fixed
 * order and hands them to the private constructor only when every one is present. The holder keeps
 * no other state; each inflate call builds a new tree and each bind call a new holder, with
 * nothing cached between calls.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import o.ProgressBarView;

import androidx.viewbinding.ViewBindings;

public final class FragmentSyncBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ProgressBarView, so the view under this id must be that class or a subclass;
   * findChildViewById returns the declared type unchecked, and a mismatch throws
   * ClassCastException at the assignment.
   */
  @NonNull
  public final ProgressBarView activationHorizontalProgress;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final ImageView splash;

  @NonNull
  public final ImageView sponsors;

  @NonNull
  public final TextView textLoading;

  private FragmentSyncBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBarView activationHorizontalProgress, @NonNull LinearLayout loadingView,
      @NonNull ProgressBar progressLoading, @NonNull ImageView splash,
      @NonNull ImageView sponsors, @NonNull TextView textLoading) {
    this.rootView = rootView;
    this.activationHorizontalProgress = activationHorizontalProgress;
    this.loadingView = loadingView;
    this.progressLoading = progressLoading;
    this.splash = splash;
    this.sponsors = sponsors;
    this.textLoading = textLoading;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout attributes are resolved against it, while attachment is
    // left to the branch below.
    View root = inflater.inflate(R.layout.fragment_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.activation_horizontal_progress;
      ProgressBarView activationHorizontalProgress = ViewBindings.findChildViewById(rootView, id);
      if (activationHorizontalProgress == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.splash;
      ImageView splash = ViewBindings.findChildViewById(rootView, id);
      if (splash == null) {
        break missingId;
      }

      id = R.id.sponsors;
      ImageView sponsors = ViewBindings.findChildViewById(rootView, id);
      if (sponsors == null) {
        break missingId;
      }

      id = R.id.text_loading;
      TextView textLoading = ViewBindings.findChildViewById(rootView, id);
      if (textLoading == null) {
        break missingId;
      }

      // Only the root is cast to RelativeLayout; a root of another type passes every child lookup
      // and then throws ClassCastException here.
      return new FragmentSyncBinding((RelativeLayout) rootView, activationHorizontalProgress,
          loadingView, progressLoading, splash, sponsors, textLoading);
    }
    // Reached only via break, with id still holding the resource id of the missing view, for
    // example R.id.splash when splash alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
