/*
 * Exposes the views of the layout_media_video_player resource as final fields: a RelativeLayout
 * root plus twelve required children. inflate builds the tree from the layout and delegates to
 * bind. bind looks up the children one by one in alphabetical field order. It either constructs
 * the binding with every view present or throws NullPointerException naming the first one absent.
 * Once built, the binding holds no other state and does not change.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutMediaVideoPlayerBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is declared as plain View, so any widget carrying this ID satisfies bind. Callers
   * need their own cast to use anything beyond View methods.
   */
  @NonNull
  public final View bufferBar;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final FrameLayout forwardControl;

  @NonNull
  public final FrameLayout playPauseRepeatControl;

  @NonNull
  public final ImageView playPauseRepeatImage;

  @NonNull
  public final VideoView playerSurface;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout replayControl;

  @NonNull
  public final FrameLayout seekbarLayout;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView timeText;

  /**
   * Like bufferBar, this is typed only as View, so bind applies no narrower type check to it.
   */
  @NonNull
  public final View videoProgressBar;

  /**
   * The constructor is private, so instances come only from bind, which has already rejected any
   * null child before calling it.
   */
  private LayoutMediaVideoPlayerBinding(@NonNull RelativeLayout rootView, @NonNull View bufferBar,
      @NonNull LinearLayout controlsLayout, @NonNull FrameLayout forwardControl,
      @NonNull FrameLayout playPauseRepeatControl, @NonNull ImageView playPauseRepeatImage,
      @NonNull VideoView playerSurface, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout replayControl, @NonNull FrameLayout seekbarLayout,
      @NonNull ImageView thumbnailImage, @NonNull TextView timeText,
      @NonNull View videoProgressBar) {
    this.rootView = rootView;
    this.bufferBar = bufferBar;
    this.controlsLayout = controlsLayout;
    this.forwardControl = forwardControl;
    this.playPauseRepeatControl = playPauseRepeatControl;
    this.playPauseRepeatImage = playPauseRepeatImage;
    this.playerSurface = playerSurface;
    this.progressBar = progressBar;
    this.replayControl = replayControl;
    this.seekbarLayout = seekbarLayout;
    this.thumbnailImage = thumbnailImage;
    this.timeText = timeText;
    this.videoProgressBar = videoProgressBar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMediaVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediaVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params. Attachment happens through the addView
    // below, so attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.layout_media_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. When a lookup returns null, the break leaves id
    // holding exactly that view's ID for the message after the block.
    missingId: {
      id = R.id.bufferBar;
      View bufferBar = ViewBindings.findChildViewById(rootView, id);
      if (bufferBar == null) {
        break missingId;
      }

      id = R.id.controlsLayout;
      LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.forwardControl;
      FrameLayout forwardControl = ViewBindings.findChildViewById(rootView, id);
      if (forwardControl == null) {
        break missingId;
      }

      id = R.id.playPauseRepeatControl;
      FrameLayout playPauseRepeatControl = ViewBindings.findChildViewById(rootView, id);
      if (playPauseRepeatControl == null) {
        break missingId;
      }

      id = R.id.playPauseRepeatImage;
      ImageView playPauseRepeatImage = ViewBindings.findChildViewById(rootView, id);
      if (playPauseRepeatImage == null) {
        break missingId;
      }

      id = R.id.playerSurface;
      // findChildViewById is generic, so assigning the result to VideoView casts it implicitly. A
      // view with this ID but another type throws ClassCastException here rather than a missing-ID
      // error.
      VideoView playerSurface = ViewBindings.findChildViewById(rootView, id);
      if (playerSurface == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.replayControl;
      FrameLayout replayControl = ViewBindings.findChildViewById(rootView, id);
      if (replayControl == null) {
        break missingId;
      }

      id = R.id.seekbarLayout;
      FrameLayout seekbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLayout == null) {
        break missingId;
      }

      id = R.id.thumbnailImage;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.videoProgressBar;
      View videoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressBar == null) {
        break missingId;
      }

      // This line runs only after all twelve lookups return non-null. The root cast can still
      // throw ClassCastException if the layout's root is not a RelativeLayout.
      return new LayoutMediaVideoPlayerBinding((RelativeLayout) rootView, bufferBar,
          controlsLayout, forwardControl, playPauseRepeatControl, playPauseRepeatImage,
          playerSurface, progressBar, replayControl, seekbarLayout, thumbnailImage, timeText,
          videoProgressBar);
    }
    // For example, if playerSurface and timeText are both absent, the earlier lookup wins and the
    // message ends with id/playerSurface.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
