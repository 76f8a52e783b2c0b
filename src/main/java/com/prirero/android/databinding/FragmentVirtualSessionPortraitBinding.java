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
 * Binding for fragment_virtual_session_portrait. It has the same two views as the _land binding
 * but inflates a separate layout.
 */
public final class FragmentVirtualSessionPortraitBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final ContainerLayout interactiveContainer;

  @NonNull
  public final LivePlayerView livePlayerView;

  private FragmentVirtualSessionPortraitBinding(@NonNull ContainerLayout rootView,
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
  public static FragmentVirtualSessionPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualSessionPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached, and the inflater only reads the parent for layout params.
    View root = inflater.inflate(R.layout.fragment_virtual_session_portrait, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSessionPortraitBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id tracks the current lookup, so the exception names the first missing view in this order.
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
      return new FragmentVirtualSessionPortraitBinding((ContainerLayout) rootView,
          interactiveContainer, livePlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
