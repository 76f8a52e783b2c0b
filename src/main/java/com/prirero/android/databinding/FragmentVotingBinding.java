/*
 * Binds the fragment_voting layout to a holder with a TextView and a LinearLayout container under
 * a ConstraintLayout root. The inflate overloads create the tree and call bind. bind finds
 * select_answer_text, then vote_button_container, by id and throws NullPointerException naming the
 * first one missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentVotingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView selectAnswerText;

  @NonNull
  public final LinearLayout voteButtonContainer;

  /**
   * bind is the only caller of this private constructor, and it passes a view for each field only
   * after both lookups succeed.
   */
  private FragmentVotingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView selectAnswerText, @NonNull LinearLayout voteButtonContainer) {
    this.rootView = rootView;
    this.selectAnswerText = selectAnswerText;
    this.voteButtonContainer = voteButtonContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVotingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVotingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with attachToRoot false. When attachToParent is true, the view is then
    // added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_voting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVotingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id tracks the lookup in progress, so a break leaves it at the id that returned null. When
    // select_answer_text is missing, vote_button_container is not searched.
    missingId: {
      id = R.id.select_answer_text;
      TextView selectAnswerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectAnswerText == null) {
        break missingId;
      }

      id = R.id.vote_button_container;
      LinearLayout voteButtonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (voteButtonContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // have passed.
      return new FragmentVotingBinding((ConstraintLayout) rootView, selectAnswerText,
          voteButtonContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
