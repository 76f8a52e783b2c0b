/*
 * Binds the fragment_votecomment_actionbar layout, a LinearLayout root holding two buttons, to a
 * holder with direct references. The inflate overloads create the tree and then call bind. bind
 * looks up qa and then voting, casts each to Button, and throws NullPointerException naming the
 * first id not found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentVotecommentActionbarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button qa;

  @NonNull
  public final Button voting;

  private FragmentVotecommentActionbarBinding(@NonNull LinearLayout rootView, @NonNull Button qa,
      @NonNull Button voting) {
    this.rootView = rootView;
    this.qa = qa;
    this.voting = voting;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVotecommentActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVotecommentActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached. Attaching, if requested, is done by hand and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_votecomment_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVotecommentActionbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // If qa is found and voting is not, id equals R.id.voting when the block is left, and that is
    // the name reported.
    missingId: {
      id = R.id.qa;
      Button qa = (Button) ViewBindings.findChildViewById(rootView, id);
      if (qa == null) {
        break missingId;
      }

      id = R.id.voting;
      Button voting = (Button) ViewBindings.findChildViewById(rootView, id);
      if (voting == null) {
        break missingId;
      }

      // The lookups do not check the root, so a root of any type other than LinearLayout throws
      // ClassCastException at this cast.
      return new FragmentVotecommentActionbarBinding((LinearLayout) rootView, qa, voting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
