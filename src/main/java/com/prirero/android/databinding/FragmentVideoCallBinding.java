/*
 * Binds the fragment_video_call layout, a ConstraintLayout root holding the call's video list, the
 * floating action buttons, an embed button, an interaction container and a barrier. Both inflate
 * overloads end in bind, which resolves each child by id in a fixed order and stops at the first
 * one absent with a NullPointerException naming it. The picture-in-picture container is not kept
 * as a plain view: bind passes it to RowVideoCallSingleBinding.bind, so callers work with that
 * nested holder instead of the raw view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prirero.android.R;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentVideoCallBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper placed at the edge of the views it references; it is
   * bound like any other child and checked for null the same way.
   */
  @NonNull
  public final Barrier bottomButtonsBarrier;

  /**
   * Holds a RowVideoCallSingleBinding built from the view under container_pip, not the view
   * itself.
   */
  @NonNull
  public final RowVideoCallSingleBinding containerPip;

  @NonNull
  public final FloatingActionButton fabDisableCamera;

  @NonNull
  public final FloatingActionButton fabHangUp;

  @NonNull
  public final FloatingActionButton fabMute;

  @NonNull
  public final FloatingActionButton fabPaxList;

  @NonNull
  public final FloatingActionButton fabPip;

  @NonNull
  public final FloatingActionButton fabSwitchCamera;

  @NonNull
  public final Button openEmbed;

  @NonNull
  public final ConstraintLayout userInteractions;

  @NonNull
  public final RecyclerView videoCallRecyclerView;

  private FragmentVideoCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomButtonsBarrier, @NonNull RowVideoCallSingleBinding containerPip,
      @NonNull FloatingActionButton fabDisableCamera, @NonNull FloatingActionButton fabHangUp,
      @NonNull FloatingActionButton fabMute, @NonNull FloatingActionButton fabPaxList,
      @NonNull FloatingActionButton fabPip, @NonNull FloatingActionButton fabSwitchCamera,
      @NonNull Button openEmbed, @NonNull ConstraintLayout userInteractions,
      @NonNull RecyclerView videoCallRecyclerView) {
    this.rootView = rootView;
    this.bottomButtonsBarrier = bottomButtonsBarrier;
    this.containerPip = containerPip;
    this.fabDisableCamera = fabDisableCamera;
    this.fabHangUp = fabHangUp;
    this.fabMute = fabMute;
    this.fabPaxList = fabPaxList;
    this.fabPip = fabPip;
    this.fabSwitchCamera = fabSwitchCamera;
    this.openEmbed = openEmbed;
    this.userInteractions = userInteractions;
    this.videoCallRecyclerView = videoCallRecyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent-derived layout parameters; the caller adds it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_call, parent, false);
    // Requires a non-null parent; with null, addView throws NullPointerException after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCallBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.bottom_buttons_barrier;
      Barrier bottomButtonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsBarrier == null) {
        break missingId;
      }

      id = R.id.container_pip;
      // Fetched as a plain View because it is handed to the nested binding rather than stored, so
      // no narrower type is needed.
      View containerPip = ViewBindings.findChildViewById(rootView, id);
      if (containerPip == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates from here, ahead of the checks for the
      // buttons that follow, so those are not reported even when they are also missing.
      RowVideoCallSingleBinding binding_containerPip = RowVideoCallSingleBinding.bind(containerPip);

      id = R.id.fab_disable_camera;
      // The six FloatingActionButtons are checked one after another; the first null among them
      // decides which id the error names.
      FloatingActionButton fabDisableCamera = ViewBindings.findChildViewById(rootView, id);
      if (fabDisableCamera == null) {
        break missingId;
      }

      id = R.id.fab_hang_up;
      FloatingActionButton fabHangUp = ViewBindings.findChildViewById(rootView, id);
      if (fabHangUp == null) {
        break missingId;
      }

      id = R.id.fab_mute;
      FloatingActionButton fabMute = ViewBindings.findChildViewById(rootView, id);
      if (fabMute == null) {
        break missingId;
      }

      id = R.id.fab_pax_list;
      FloatingActionButton fabPaxList = ViewBindings.findChildViewById(rootView, id);
      if (fabPaxList == null) {
        break missingId;
      }

      id = R.id.fab_pip;
      FloatingActionButton fabPip = ViewBindings.findChildViewById(rootView, id);
      if (fabPip == null) {
        break missingId;
      }

      id = R.id.fab_switch_camera;
      FloatingActionButton fabSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (fabSwitchCamera == null) {
        break missingId;
      }

      id = R.id.open_embed;
      Button openEmbed = ViewBindings.findChildViewById(rootView, id);
      if (openEmbed == null) {
        break missingId;
      }

      id = R.id.user_interactions;
      ConstraintLayout userInteractions = ViewBindings.findChildViewById(rootView, id);
      if (userInteractions == null) {
        break missingId;
      }

      id = R.id.video_call_recycler_view;
      // Last child lookup; once it passes, every stored field has been null-checked, matching the
      // @NonNull marks on the fields.
      RecyclerView videoCallRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoCallRecyclerView == null) {
        break missingId;
      }

      // The root cast comes last. A root that is not a ConstraintLayout throws ClassCastException
      // only after every lookup, including the nested bind, has passed.
      return new FragmentVideoCallBinding((ConstraintLayout) rootView, bottomButtonsBarrier,
          binding_containerPip, fabDisableCamera, fabHangUp, fabMute, fabPaxList, fabPip,
          fabSwitchCamera, openEmbed, userInteractions, videoCallRecyclerView);
    }
    // The message uses the full resource name, so a missing fab_mute gives text ending in
    // :id/fab_mute.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
