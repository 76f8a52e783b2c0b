/*
 * Inflates or wraps the fragment_player layout and keeps typed references to its mute button,
 * PlayerView and toolbar. The inflate overloads funnel into bind, which checks the three children
 * in order and throws a NullPointerException naming the first one absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.prirero.android.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import o.PlayerView;
import androidx.viewbinding.ViewBindings;

public final class FragmentPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonMutePlayer;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private FragmentPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonMutePlayer,
      @NonNull PlayerView playerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonMutePlayer = buttonMutePlayer;
    this.playerView = playerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout params from parent but is attached separately, so bind receives
    // the layout's top view rather than the parent.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and reaches the throw, with id still
    // holding the last ID tried.
    missingId: {
      id = R.id.button_mute_player;
      Button buttonMutePlayer = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonMutePlayer == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other top view fails this cast with a
      // ClassCastException.
      return new FragmentPlayerBinding((ConstraintLayout) rootView, buttonMutePlayer, playerView, toolbar);
    }
    // For a missing toolbar, the message ends with the package:type/entry resource name for
    // toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
