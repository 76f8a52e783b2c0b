/*
 * Binds the fragment_virtual_session_pip layout to a holder that keeps the root ConstraintLayout
 * and the layout's only required child, a player view. inflate builds the tree and passes it to
 * bind, which throws NullPointerException naming the id when the player view is absent.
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

public final class FragmentVirtualSessionPipBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerView livePlayerView;

  private FragmentVirtualSessionPipBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerView livePlayerView) {
    this.rootView = rootView;
    this.livePlayerView = livePlayerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualSessionPipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualSessionPipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. The addView below does the
    // attaching, and it fails with NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.fragment_virtual_session_pip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSessionPipBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the block can only break with id equal to R.id.live_player_view.
    missingId: {
      id = R.id.live_player_view;
      PlayerView livePlayerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (livePlayerView == null) {
        break missingId;
      }

      // The root is cast, not looked up. A non-ConstraintLayout root throws ClassCastException.
      return new FragmentVirtualSessionPipBinding((ConstraintLayout) rootView, livePlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
