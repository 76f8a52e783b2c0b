package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import o.ContainerLayout;
import o.DateTimeFormatterBuilderFraction;
import o.LivePlayerView;

/**
 * Binding for fragment_virtual_session_land, which exposes only the interactive container and the
 * player. The checks are the same as in the full session binding.
 */
public final class FragmentVirtualSessionLandBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final ContainerLayout interactiveContainer;

  @NonNull
  public final LivePlayerView livePlayerView;

  private FragmentVirtualSessionLandBinding(@NonNull ContainerLayout rootView,
      @NonNull ContainerLayout interactiveContainer, @NonNull LivePlayerView livePlayerView) {
    this.rootView = rootView;
    this.interactiveContainer = interactiveContainer;
    this.livePlayerView = livePlayerView;
  }

  @NonNull
  public ContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualSessionLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualSessionLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so that the root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.fragment_virtual_session_land, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSessionLandBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // interactive_container is checked first, so if both views are absent the error names it and
    // not live_player_view.
    missingId: {
      id = R.id.interactive_container;
      ContainerLayout interactiveContainer = (ContainerLayout) DateTimeFormatterBuilderFraction.atc_(rootView, id);
      if (interactiveContainer == null) {
        break missingId;
      }

      id = R.id.live_player_view;
      LivePlayerView livePlayerView = (LivePlayerView) DateTimeFormatterBuilderFraction.atc_(rootView, id);
      if (livePlayerView == null) {
        break missingId;
      }

      // The root must be a ContainerLayout, or the cast throws ClassCastException.
      return new FragmentVirtualSessionLandBinding((ContainerLayout) rootView,
          interactiveContainer, livePlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
