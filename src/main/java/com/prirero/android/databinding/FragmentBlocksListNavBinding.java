/*
 * Binds the fragment_blocks_list_nav layout: bind finds eleven views below a CoordinatorLayout
 * root by id and exposes them with the root as public final fields. inflate creates the tree from
 * the layout and passes its root to bind; bind can also wrap an already inflated root. Lookups run
 * in a fixed order, and the first missing id ends the bind with a NullPointerException carrying
 * its resource name, so a returned binding has no null field. blocksCoordinatorLayout is the root
 * itself, while swipeRefreshLayout here is a descendant found by id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prirero.android.R;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import android.widget.FrameLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentBlocksListNavBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout blocksCoordinatorLayout;

  @NonNull
  public final Toolbar blocksToolbar;

  @NonNull
  public final TextView btnNewBlocks;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final Button postButton;

  @NonNull
  public final ImageView profilePicture;

  @NonNull
  public final RecyclerView rvBlocks;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FrameLayout writeAPostContainer;

  @NonNull
  public final FloatingActionButton writeAPostFab;

  /**
   * Private, so callers get instances only through bind or inflate.
   */
  private FragmentBlocksListNavBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout blocksCoordinatorLayout,
      @NonNull Toolbar blocksToolbar, @NonNull TextView btnNewBlocks,
      @NonNull CollapsingToolbarLayout collapsingLayout, @NonNull ImageView headerImage,
      @NonNull Button postButton, @NonNull ImageView profilePicture, @NonNull RecyclerView rvBlocks,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull FrameLayout writeAPostContainer,
      @NonNull FloatingActionButton writeAPostFab) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.blocksCoordinatorLayout = blocksCoordinatorLayout;
    this.blocksToolbar = blocksToolbar;
    this.btnNewBlocks = btnNewBlocks;
    this.collapsingLayout = collapsingLayout;
    this.headerImage = headerImage;
    this.postButton = postButton;
    this.profilePicture = profilePicture;
    this.rvBlocks = rvBlocks;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.writeAPostContainer = writeAPostContainer;
    this.writeAPostFab = writeAPostFab;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlocksListNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlocksListNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params without attaching; the explicit addView
    // does that, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_blocks_list_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlocksListNavBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported.
    int id;
    // A missing view breaks to the throw with id set to it; e.g. if rvBlocks is absent, id is
    // R.id.rvBlocks and swipeRefreshLayout and both write-a-post views are not searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Obtained by casting the root, so no lookup or id update happens, and a root that is not a
      // CoordinatorLayout throws ClassCastException instead of the missing-view message.
      CoordinatorLayout blocksCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.blocks_toolbar;
      Toolbar blocksToolbar = ViewBindings.findChildViewById(rootView, id);
      if (blocksToolbar == null) {
        break missingId;
      }

      // The found view is cast to TextView on assignment, so a view with this id of an unrelated
      // type throws ClassCastException rather than being reported missing.
      id = R.id.btnNewBlocks;
      TextView btnNewBlocks = ViewBindings.findChildViewById(rootView, id);
      if (btnNewBlocks == null) {
        break missingId;
      }

      id = R.id.collapsing_layout;
      CollapsingToolbarLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.postButton;
      Button postButton = ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      ImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.rvBlocks;
      RecyclerView rvBlocks = ViewBindings.findChildViewById(rootView, id);
      if (rvBlocks == null) {
        break missingId;
      }

      // Unlike a refresh layout used as a root, this one must be a descendant of the root, since
      // it is found by id.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.write_a_post_container;
      FrameLayout writeAPostContainer = ViewBindings.findChildViewById(rootView, id);
      if (writeAPostContainer == null) {
        break missingId;
      }

      id = R.id.write_a_post_fab;
      FloatingActionButton writeAPostFab = ViewBindings.findChildViewById(rootView, id);
      if (writeAPostFab == null) {
        break missingId;
      }

      return new FragmentBlocksListNavBinding((CoordinatorLayout) rootView, appbar,
          blocksCoordinatorLayout, blocksToolbar, btnNewBlocks, collapsingLayout, headerImage,
          postButton, profilePicture, rvBlocks, swipeRefreshLayout, writeAPostContainer,
          writeAPostFab);
    }
    // The numeric id is turned into its package:type/name string, e.g. ending in id/rvBlocks, and
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
