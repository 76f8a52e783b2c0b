/*
 * Binds the fragment_votecomment_nav layout to a holder with the root LinearLayout and two
 * FrameLayout children, comment and vote. bind looks up comment, then vote, and reports the first
 * missing id through NullPointerException. The root is stored twice: as the private root and as
 * the public fragmentVotecommentNav field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentVotecommentNavBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout comment;

  /**
   * The same object as rootView, so getRoot and this field return the same view.
   */
  @NonNull
  public final LinearLayout fragmentVotecommentNav;

  @NonNull
  public final FrameLayout vote;

  private FragmentVotecommentNavBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout comment, @NonNull LinearLayout fragmentVotecommentNav,
      @NonNull FrameLayout vote) {
    this.rootView = rootView;
    this.comment = comment;
    this.fragmentVotecommentNav = fragmentVotecommentNav;
    this.vote = vote;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVotecommentNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVotecommentNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. The parent only shapes the root's layout params until the addView
    // below.
    View root = inflater.inflate(R.layout.fragment_votecomment_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVotecommentNavBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.comment;
      FrameLayout comment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      // Taken from the root itself instead of by a lookup, so it can never be missing and id does
      // not change here. A break at the vote check still reports R.id.vote.
      LinearLayout fragmentVotecommentNav = (LinearLayout) rootView;

      id = R.id.vote;
      FrameLayout vote = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vote == null) {
        break missingId;
      }

      return new FragmentVotecommentNavBinding((LinearLayout) rootView, comment,
          fragmentVotecommentNav, vote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
