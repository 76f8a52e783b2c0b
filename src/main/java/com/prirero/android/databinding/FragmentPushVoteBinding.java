/*
 * Inflates or wraps the fragment_push_vote layout and exposes thirteen of its views: the app bar
 * and collapsing layout, a chart container, a progress bar, the question text, hint, layout and
 * separator, a waiting panel with its button, image and title, and the voting list. bind resolves
 * each by ID in the order the fields are declared and returns a binding only if all thirteen
 * exist. The first gap aborts with a NullPointerException carrying that view's resource name. Both
 * inflate overloads end in bind, and the private constructor leaves bind as the only way to create
 * an instance.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.prirero.android.R;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentPushVoteBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; every other field is a view found beneath it by
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout chart;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView questionHint;

  @NonNull
  public final LinearLayout questionLayout;

  /**
   * Typed as a plain View, so bind takes whatever view carries this ID without a cast.
   */
  @NonNull
  public final View questionSeparator;

  @NonNull
  public final TextView questionText;

  /**
   * Found by its own ID under the root, unlike rootView, which is the root itself.
   */
  @NonNull
  public final RelativeLayout rlWaiting;

  @NonNull
  public final RecyclerView votingList;

  @NonNull
  public final Button votingWaitingButton;

  @NonNull
  public final ImageView votingWaitingImage;

  @NonNull
  public final TextView votingWaitingTitle;

  /**
   * Arguments arrive in the same order bind looks them up, and each is stored unchanged.
   */
  private FragmentPushVoteBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull FrameLayout chart, @NonNull CollapsingToolbarLayout collapsingLayout,
      @NonNull ProgressBar progress, @NonNull TextView questionHint,
      @NonNull LinearLayout questionLayout, @NonNull View questionSeparator,
      @NonNull TextView questionText, @NonNull RelativeLayout rlWaiting,
      @NonNull RecyclerView votingList, @NonNull Button votingWaitingButton,
      @NonNull ImageView votingWaitingImage, @NonNull TextView votingWaitingTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.chart = chart;
    this.collapsingLayout = collapsingLayout;
    this.progress = progress;
    this.questionHint = questionHint;
    this.questionLayout = questionLayout;
    this.questionSeparator = questionSeparator;
    this.questionText = questionText;
    this.rlWaiting = rlWaiting;
    this.votingList = votingList;
    this.votingWaitingButton = votingWaitingButton;
    this.votingWaitingImage = votingWaitingImage;
    this.votingWaitingTitle = votingWaitingTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPushVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params come from it, while attach stays false so the
    // returned view is the layout root that bind expects; attachment, if asked for, is done just
    // below.
    View root = inflater.inflate(R.layout.fragment_push_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushVoteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each writes id first, so with two views missing only the
    // earlier one is reported: if both progress and votingList are absent, the message names
    // progress.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.chart;
      FrameLayout chart = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.collapsing_layout;
      CollapsingToolbarLayout collapsingLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.questionHint;
      TextView questionHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionHint == null) {
        break missingId;
      }

      id = R.id.questionLayout;
      LinearLayout questionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.questionSeparator;
      // No cast here, so this lookup only fails when the ID is absent, not when the view has an
      // unexpected type.
      View questionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (questionSeparator == null) {
        break missingId;
      }

      id = R.id.questionText;
      TextView questionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.rlWaiting;
      RelativeLayout rlWaiting = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlWaiting == null) {
        break missingId;
      }

      id = R.id.votingList;
      RecyclerView votingList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (votingList == null) {
        break missingId;
      }

      id = R.id.votingWaitingButton;
      Button votingWaitingButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (votingWaitingButton == null) {
        break missingId;
      }

      id = R.id.votingWaitingImage;
      ImageView votingWaitingImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (votingWaitingImage == null) {
        break missingId;
      }

      id = R.id.votingWaitingTitle;
      TextView votingWaitingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (votingWaitingTitle == null) {
        break missingId;
      }

      // A top view that is not a RelativeLayout fails this cast with a ClassCastException after
      // all thirteen lookups have passed.
      return new FragmentPushVoteBinding((RelativeLayout) rootView, appbar, chart, collapsingLayout,
          progress, questionHint, questionLayout, questionSeparator, questionText, rlWaiting,
          votingList, votingWaitingButton, votingWaitingImage, votingWaitingTitle);
    }
    // getResourceName turns the numeric ID into a package:type/entry string so the message names
    // the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
