/*
 * Binds the fragment_virtual_session_portrait layout to a holder for its root ConstraintLayout, an
 * interactive container and a player view. The inflate overloads create the tree and hand it to
 * bind. bind checks the two children by id in a fixed order and builds the holder only if both
 * exist; otherwise it throws NullPointerException naming the first missing one.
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

public final class FragmentVirtualSessionPortraitBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout interactiveContainer;

  @NonNull
  public final PlayerView livePlayerView;

  /**
   * Private, so the only way to get an instance is through bind, which passes a non-null view for
   * every parameter.
   */
  private FragmentVirtualSessionPortraitBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentVirtualSessionPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualSessionPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false gives the root layout params built by that
    // parent without adding it. The if below adds it when asked.
    View root = inflater.inflate(R.layout.fragment_virtual_session_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSessionPortraitBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is assigned right before each lookup, so a break carries out the id that failed. If both
    // views are missing, only interactive_container is reported.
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
      return new FragmentVirtualSessionPortraitBinding((ConstraintLayout) rootView,
          interactiveContainer, livePlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
