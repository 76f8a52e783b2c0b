/*
 * Binds the fragment_media_nav layout's four child views under its ConstraintLayout root: a play
 * icon, a loading progress bar, a title text and a PlayerView. inflate produces the view tree and
 * bind resolves each id in order. bind throws with the resource name of the first id that is
 * absent, so a returned binding has no null fields.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.android.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import o.PlayerView;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class FragmentMediaNavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconPlay;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView mediaTitle;

  @NonNull
  public final PlayerView playerView;

  private FragmentMediaNavBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconPlay,
      @NonNull ProgressBar loadingProgressBar, @NonNull TextView mediaTitle,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.iconPlay = iconPlay;
    this.loadingProgressBar = loadingProgressBar;
    this.mediaTitle = mediaTitle;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params while attachToRoot stays false, so the returned view is the
   * layout's root for bind; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentMediaNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_media_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout and each view found must match its declared type, or the
   * cast throws ClassCastException.
   */
  @NonNull
  public static FragmentMediaNavBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups go in this fixed order; for example, if icon_play and player_view are both
      // missing, only icon_play is reported.
      id = R.id.icon_play;
      ImageView iconPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconPlay == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.media_title;
      TextView mediaTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mediaTitle == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new FragmentMediaNavBinding((ConstraintLayout) rootView, iconPlay, loadingProgressBar,
          mediaTitle, playerView);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
