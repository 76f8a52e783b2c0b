/*
 * Binds the fragment_media_player layout: a FrameLayout root holding a ProgressBar and a
 * VideoView. inflate builds the view tree and calls bind. bind resolves both views by id and
 * throws naming the first one that is missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class FragmentMediaPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final VideoView videoView;

  private FragmentMediaPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loadingProgressBar, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.loadingProgressBar = loadingProgressBar;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null; inflation itself never attaches, so bind
   * receives the FrameLayout root and not the parent.
   */
  @NonNull
  public static FragmentMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_media_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaPlayerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // loading_progressBar is checked first, so if both views are absent the error names it and
      // not videoView.
      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Both children were checked non-null above; only the cast of rootView to FrameLayout can
      // still fail here.
      return new FragmentMediaPlayerBinding((FrameLayout) rootView, loadingProgressBar, videoView);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
