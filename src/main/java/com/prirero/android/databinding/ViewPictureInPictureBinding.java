/*
 * Binds the picture-in-picture player layout, exposing its close, minimize and mute buttons, the
 * top controls container and the player view. inflate loads the layout and passes the root to
 * bind. bind requires the four child views by id and throws a NullPointerException naming the
 * first missing one. Unlike the other bindings here, the root is kept as a plain View, and the
 * player view is the root itself rather than a child.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.eventspace.R;

public final class ViewPictureInPictureBinding {
  /**
   * Typed as View, so the layout root may be of any view type; bind applies no cast to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button buttonClosePlayer;

  @NonNull
  public final Button buttonMinimizePlayer;

  @NonNull
  public final Button buttonMutePlayer;

  @NonNull
  public final ViewGroup fullscreenTopControls;

  /**
   * Always the same object as rootView; bind assigns the root here instead of looking up a child.
   */
  @NonNull
  public final View pipPlayerView;

  private ViewPictureInPictureBinding(@NonNull View rootView, @NonNull Button buttonClosePlayer,
      @NonNull Button buttonMinimizePlayer, @NonNull Button buttonMutePlayer,
      @NonNull ViewGroup fullscreenTopControls, @NonNull View pipPlayerView) {
    this.rootView = rootView;
    this.buttonClosePlayer = buttonClosePlayer;
    this.buttonMinimizePlayer = buttonMinimizePlayer;
    this.buttonMutePlayer = buttonMutePlayer;
    this.fullscreenTopControls = fullscreenTopControls;
    this.pipPlayerView = pipPlayerView;
  }

  @NonNull
  public final View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public final View getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ViewPictureInPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPictureInPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_picture_in_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPictureInPictureBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Only four lookups can fail; the player view is never checked because it is the root.
    missingId: {
      id = R.id.button_close_player;
      Button buttonClosePlayer = rootView.findViewById(id);
      if (buttonClosePlayer == null) {
        break missingId;
      }

      id = R.id.button_minimize_player;
      Button buttonMinimizePlayer = rootView.findViewById(id);
      if (buttonMinimizePlayer == null) {
        break missingId;
      }

      id = R.id.button_mute_player;
      Button buttonMutePlayer = rootView.findViewById(id);
      if (buttonMutePlayer == null) {
        break missingId;
      }

      id = R.id.fullscreen_top_controls;
      ViewGroup fullscreenTopControls = rootView.findViewById(id);
      if (fullscreenTopControls == null) {
        break missingId;
      }

      View pipPlayerView = rootView;

      // rootView appears twice in the arguments, once as the root and once as pipPlayerView.
      return new ViewPictureInPictureBinding(rootView, buttonClosePlayer, buttonMinimizePlayer,
          buttonMutePlayer, fullscreenTopControls, pipPlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
