/*
 * Binds the fullscreen video layout: a PlayerView, a progress bar, and two volume icons under a
 * FrameLayout root. inflate builds the layout, optionally adds it to a parent, and hands the root
 * to bind. bind looks up the four children in order, stops at the first one missing, and throws a
 * NullPointerException that names it. Otherwise it returns an instance whose fields are all
 * non-null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;
import o.PlayerView;

public final class FragmentFeedVideoFullscreenBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Must match the view class declared in the layout under pvFullScreen exactly, or the cast in
   * bind throws.
   */
  @NonNull
  public final PlayerView pvFullScreen;

  @NonNull
  public final ImageView volumeOff;

  @NonNull
  public final ImageView volumeOn;

  private FragmentFeedVideoFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull PlayerView pvFullScreen,
      @NonNull ImageView volumeOff, @NonNull ImageView volumeOn) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.pvFullScreen = pvFullScreen;
    this.volumeOff = volumeOff;
    this.volumeOn = volumeOn;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedVideoFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws at addView.
   */
  @NonNull
  public static FragmentFeedVideoFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent only to build layout params; the explicit addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.fragment_feed_video_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedVideoFullscreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out leaves id on the failed lookup; the return inside the block is the only way to
    // skip the throw.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pvFullScreen;
      PlayerView pvFullScreen =
          (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (pvFullScreen == null) {
        break missingId;
      }

      id = R.id.volumeOff;
      ImageView volumeOff = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (volumeOff == null) {
        break missingId;
      }

      id = R.id.volumeOn;
      ImageView volumeOn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (volumeOn == null) {
        break missingId;
      }

      // This cast needs the root to be a FrameLayout.
      return new FragmentFeedVideoFullscreenBinding((FrameLayout) rootView, progressBar,
          pvFullScreen, volumeOff, volumeOn);
    }
    // Reached only through a break; turns the failed id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
