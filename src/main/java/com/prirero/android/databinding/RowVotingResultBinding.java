/*
 * Wraps the row_voting_result layout, exposing its root LinearLayout and ten child views as typed,
 * non-null fields. inflate creates the view tree and hands it to bind, and bind can also take a
 * tree inflated elsewhere. bind finds each child by id in the order the fields are declared. At
 * the first id with no match it throws a NullPointerException that names that id, so a binding
 * never exists with part of its views unresolved.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances can only be made through bind, because the constructor is private. Every field is
 * final.
 */
public final class RowVotingResultBinding {
  /**
   * This root is the view passed to bind, cast to LinearLayout. It is exposed only through the two
   * getters.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget that carries this id satisfies the lookup.
   */
  @NonNull
  public final View answerColor;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView rankLabel;

  @NonNull
  public final TextView rankValue;

  @NonNull
  public final LinearLayout rowContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView votesCount;

  @NonNull
  public final TextView votesLabel;

  @NonNull
  public final TextView votesPercent;

  private RowVotingResultBinding(@NonNull LinearLayout rootView, @NonNull View answerColor,
        @NonNull TextView description, @NonNull ImageView image, @NonNull TextView rankLabel,
        @NonNull TextView rankValue, @NonNull LinearLayout rowContent, @NonNull TextView title,
        @NonNull TextView votesCount, @NonNull TextView votesLabel,
        @NonNull TextView votesPercent) {
    this.rootView = rootView;
    this.answerColor = answerColor;
    this.description = description;
    this.image = image;
    this.rankLabel = rankLabel;
    this.rankValue = rankValue;
    this.rowContent = rowContent;
    this.title = title;
    this.votesCount = votesCount;
    this.votesLabel = votesLabel;
    this.votesPercent = votesPercent;
  }

  @NonNull
  public final View getRoot() {
    // Returns the typed root, widened to View.
    return getTypedRoot();
  }

  @NonNull
  public final LinearLayout getTypedRoot() {
    return rootView;
  }

  @NonNull
  public static RowVotingResultBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form never attaches the view and passes no parent to the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVotingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, because false is passed. The explicit
    // addView below does the attaching. Passing true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.row_voting_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVotingResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The ten lookups run top to bottom, and the first null ends the block. For example, if
    // rankValue and votesPercent are both absent, the message names rankValue, because it is
    // checked fifth and votesPercent last.
    missingId: {
      id = R.id.answerColor;
      // Lookup is by resource id only. A view with the right id but the wrong class would fail at
      // the assignment's cast, not at the null check.
      View answerColor = ViewBindings.findChildViewById(rootView, id);
      if (answerColor == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rankLabel;
      TextView rankLabel = ViewBindings.findChildViewById(rootView, id);
      if (rankLabel == null) {
        break missingId;
      }

      id = R.id.rankValue;
      TextView rankValue = ViewBindings.findChildViewById(rootView, id);
      if (rankValue == null) {
        break missingId;
      }

      id = R.id.rowContent;
      LinearLayout rowContent = ViewBindings.findChildViewById(rootView, id);
      if (rowContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.votesCount;
      TextView votesCount = ViewBindings.findChildViewById(rootView, id);
      if (votesCount == null) {
        break missingId;
      }

      id = R.id.votesLabel;
      TextView votesLabel = ViewBindings.findChildViewById(rootView, id);
      if (votesLabel == null) {
        break missingId;
      }

      id = R.id.votesPercent;
      TextView votesPercent = ViewBindings.findChildViewById(rootView, id);
      if (votesPercent == null) {
        break missingId;
      }

      // The root is cast after all children resolve. A root that is not a LinearLayout throws
      // ClassCastException.
      return new RowVotingResultBinding((LinearLayout) rootView, answerColor, description, image,
          rankLabel, rankValue, rowContent, title, votesCount, votesLabel, votesPercent);
    }
    // The id is converted to its resource name so the exception points to the layout entry, not a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
