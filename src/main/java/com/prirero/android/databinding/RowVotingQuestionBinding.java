/*
 * Wraps the row_voting_question layout so callers reach its root LinearLayout and six child views
 * through typed fields instead of separate id lookups. The layout can be turned into a binding in
 * two ways: inflate builds a new view tree and passes it to bind, or an already inflated tree can
 * be passed to bind directly. bind looks up each child by id and stops with a NullPointerException
 * at the first id it cannot find. As a result, a constructed binding never holds a null view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so every instance comes from bind, and its references are fixed once
 * it is built.
 */
public final class RowVotingQuestionBinding {
  /**
   * This is the same object bind received. It stays private and is reached through getRoot or
   * getTypedRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final LinearLayout rowContent;

  @NonNull
  public final TextView title;

  private RowVotingQuestionBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
        @NonNull TextView description, @NonNull ImageView image,
        @NonNull ProgressBar loadingIndicator, @NonNull LinearLayout rowContent,
        @NonNull TextView title) {
    this.rootView = rootView;
    this.check = check;
    this.description = description;
    this.image = image;
    this.loadingIndicator = loadingIndicator;
    this.rowContent = rowContent;
    this.title = title;
  }

  @NonNull
  public final View getRoot() {
    // Returns the same object as getTypedRoot, typed as a plain View.
    return getTypedRoot();
  }

  @NonNull
  public final LinearLayout getTypedRoot() {
    return rootView;
  }

  @NonNull
  public static RowVotingQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent. Layout attributes on the XML root that depend on a
    // parent therefore have nothing to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVotingQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent with attachToParent false, so it can build fitting layout
    // parameters without attaching the view. Attachment happens below, and only when asked for. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.row_voting_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVotingQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookups run in a fixed order, so only the first absent view is reported. For example, if
    // both description and title are absent, the message names description.
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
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

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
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

      // The root is cast only after every child is found. A root that is not a LinearLayout
      // therefore throws ClassCastException, not the missing-id exception.
      return new RowVotingQuestionBinding((LinearLayout) rootView, check, description, image,
          loadingIndicator, rowContent, title);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
