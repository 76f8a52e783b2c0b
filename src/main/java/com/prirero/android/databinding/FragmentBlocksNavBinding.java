/*
 * Binds the fragment_blocks_nav layout, whose ScrollView root holds a blocks container, a post
 * button and a post container. inflate creates the tree and calls bind, which finds the three
 * views by id in order and throws a NullPointerException naming the first one absent. scroller is
 * the root itself.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import android.widget.ScrollView;
import androidx.viewbinding.ViewBindings;

public final class FragmentBlocksNavBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout blocksContainer;

  @NonNull
  public final Button postButton;

  @NonNull
  public final FrameLayout postContainer;

  @NonNull
  public final ScrollView scroller;

  private FragmentBlocksNavBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout blocksContainer, @NonNull Button postButton,
      @NonNull FrameLayout postContainer, @NonNull ScrollView scroller) {
    this.rootView = rootView;
    this.blocksContainer = blocksContainer;
    this.postButton = postButton;
    this.postContainer = postContainer;
    this.scroller = scroller;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlocksNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlocksNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; false here only takes layout params from
    // it.
    View root = inflater.inflate(R.layout.fragment_blocks_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlocksNavBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported.
    int id;
    // A failed lookup exits to the throw with id still naming that view, so post_container is not
    // searched when post_button is missing.
    missingId: {
      id = R.id.blocks_container;
      RelativeLayout blocksContainer = ViewBindings.findChildViewById(rootView, id);
      if (blocksContainer == null) {
        break missingId;
      }

      id = R.id.post_button;
      Button postButton = ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.post_container;
      FrameLayout postContainer = ViewBindings.findChildViewById(rootView, id);
      if (postContainer == null) {
        break missingId;
      }

      // Cast from the root, not looked up, so a root that is not a ScrollView throws
      // ClassCastException.
      ScrollView scroller = (ScrollView) rootView;

      return new FragmentBlocksNavBinding((ScrollView) rootView, blocksContainer, postButton,
          postContainer, scroller);
    }
    // The id's package:type/name string, e.g. ending in id/post_button, becomes the tail of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
