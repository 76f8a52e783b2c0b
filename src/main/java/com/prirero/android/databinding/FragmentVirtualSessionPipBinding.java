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
 * Binding for fragment_virtual_session_pip. Its only child reference is livePlayerView.
 */
public final class FragmentVirtualSessionPipBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final LivePlayerView livePlayerView;

  private FragmentVirtualSessionPipBinding(@NonNull ContainerLayout rootView,
      @NonNull LivePlayerView livePlayerView) {
    this.rootView = rootView;
    this.livePlayerView = livePlayerView;
  }

  @NonNull
  public ContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualSessionPipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualSessionPipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens below, and only when requested.
    View root = inflater.inflate(R.layout.fragment_virtual_session_pip, parent, false);
    // A null parent with attachToParent set throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSessionPipBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a failure always reports live_player_view.
    missingId: {
      id = R.id.live_player_view;
      LivePlayerView livePlayerView = (LivePlayerView) DateTimeFormatterBuilderFraction.atc_(rootView, id);
      if (livePlayerView == null) {
        break missingId;
      }

      // The root is cast, not looked up. A non-ContainerLayout root throws ClassCastException.
      return new FragmentVirtualSessionPipBinding((ContainerLayout) rootView, livePlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
