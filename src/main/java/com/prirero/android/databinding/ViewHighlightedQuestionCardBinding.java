/*
 * Wraps the view_highlighted_question_card layout, exposing its CardView root and six children as
 * typed, non-null fields. Among the children is a ConstraintLayout Barrier. inflate creates the
 * tree and hands it to bind, and bind can also wrap a tree inflated elsewhere. bind resolves each
 * child by resource id in a fixed order and throws a NullPointerException at the first id it
 * cannot find. A returned binding therefore always holds all six views.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.constraintlayout.widget.Barrier;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind, and the references never change
 * afterwards.
 */
public final class ViewHighlightedQuestionCardBinding {
  /**
   * This is the view passed to bind, cast to CardView. It is exposed through getTypedRoot and,
   * typed as View, through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView answeringNowText;

  @NonNull
  public final ImageButton expand;

  @NonNull
  public final ImageView participantImage;

  /**
   * The Barrier is looked up and required like any visible child. If this id is absent from the
   * layout, bind fails.
   */
  @NonNull
  public final Barrier participantImageAndNameBarrier;

  @NonNull
  public final TextView participantName;

  @NonNull
  public final TextView questionText;

  private ViewHighlightedQuestionCardBinding(@NonNull CardView rootView,
      @NonNull TextView answeringNowText, @NonNull ImageButton expand,
      @NonNull ImageView participantImage,
      @NonNull Barrier participantImageAndNameBarrier, @NonNull TextView participantName,
      @NonNull TextView questionText) {
    this.rootView = rootView;
    this.answeringNowText = answeringNowText;
    this.expand = expand;
    this.participantImage = participantImage;
    this.participantImageAndNameBarrier = participantImageAndNameBarrier;
    this.participantName = participantName;
    this.questionText = questionText;
  }

  @NonNull
  public final View getRoot() {
    return getTypedRoot();
  }

  @NonNull
  public final CardView getTypedRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHighlightedQuestionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHighlightedQuestionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the parent only informs the layout parameters. The addView below attaches the
    // view when asked, and it throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.view_highlighted_question_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHighlightedQuestionCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The six checks run in field order. For example, if participant_image and question_text are
    // both absent, the message names participant_image, because it is checked third.
    missingId: {
      // The resource ids here use snake_case while the fields use camelCase. The lookup depends
      // only on the id, so renaming a field does not affect it.
      id = R.id.answering_now_text;
      TextView answeringNowText = ViewBindings.findChildViewById(rootView, id);
      if (answeringNowText == null) {
        break missingId;
      }

      id = R.id.expand;
      ImageButton expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.participant_image;
      ImageView participantImage = ViewBindings.findChildViewById(rootView, id);
      if (participantImage == null) {
        break missingId;
      }

      id = R.id.participant_image_and_name_barrier;
      Barrier participantImageAndNameBarrier = ViewBindings.findChildViewById(rootView, id);
      if (participantImageAndNameBarrier == null) {
        break missingId;
      }

      id = R.id.participant_name;
      TextView participantName = ViewBindings.findChildViewById(rootView, id);
      if (participantName == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a CardView throws
      // ClassCastException.
      return new ViewHighlightedQuestionCardBinding((CardView) rootView, answeringNowText, expand,
          participantImage, participantImageAndNameBarrier, participantName, questionText);
    }
    // The failing id is turned into its resource name so the exception points to the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
