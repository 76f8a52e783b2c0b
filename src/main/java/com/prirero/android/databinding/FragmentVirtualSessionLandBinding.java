/*
 * Binds the fragment_virtual_session_land layout to a holder with its root, an interactive
 * container and a player view. The inflate overloads build the tree and hand it to bind. bind
 * finds the two children by id in order and throws with the name of the first missing id if either
 * is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import o.PlayerView;

public final class FragmentVirtualSessionLandBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout interactiveContainer;

  @NonNull
  public final PlayerView livePlayerView;

  private FragmentVirtualSessionLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout interactiveContainer, @NonNull PlayerView livePlayerView) {
    this.rootView = rootView;
    this.interactiveContainer = interactiveContainer;
    this.livePlayerView = livePlayerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualSessionLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualSessionLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false in every case. Attaching, when requested, happens by
    // hand after inflation and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_virtual_session_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSessionLandBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id keeps the last id tried, so after a break it names the missing view. If
    // interactive_container is absent, live_player_view is never looked up.
    missingId: {
      id = R.id.interactive_container;
      ConstraintLayout interactiveContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (interactiveContainer == null) {
        break missingId;
      }

      id = R.id.live_player_view;
      PlayerView livePlayerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (livePlayerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentVirtualSessionLandBinding((ConstraintLayout) rootView,
          interactiveContainer, livePlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
