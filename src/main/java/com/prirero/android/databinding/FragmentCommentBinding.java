/*
 * Wraps the comment form layout, whose ScrollView root holds a question field, a send button, an
 * error label, a recipient row and an anonymous toggle with its label. Callers obtain it through
 * inflate or bind. bind checks all eight children in field order and throws a NullPointerException
 * naming the first one absent, so a returned binding never has a null field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

public final class FragmentCommentBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonSendQuestion;

  @NonNull
  public final EditText editQuestion;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView labelTo;

  @NonNull
  public final TextView replier;

  @NonNull
  public final LinearLayout replierContainer;

  @NonNull
  public final TextView textAnonymous;

  @NonNull
  public final SwitchCompat toggleAnonymous;

  /**
   * Stores the views as given; all null checks happen in bind before this runs.
   */
  private FragmentCommentBinding(@NonNull ScrollView rootView, @NonNull Button buttonSendQuestion,
      @NonNull EditText editQuestion, @NonNull TextView errorMessage, @NonNull TextView labelTo,
      @NonNull TextView replier, @NonNull LinearLayout replierContainer,
      @NonNull TextView textAnonymous, @NonNull SwitchCompat toggleAnonymous) {
    this.rootView = rootView;
    this.buttonSendQuestion = buttonSendQuestion;
    this.editQuestion = editQuestion;
    this.errorMessage = errorMessage;
    this.labelTo = labelTo;
    this.replier = replier;
    this.replierContainer = replierContainer;
    this.textAnonymous = textAnonymous;
    this.toggleAnonymous = toggleAnonymous;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final ScrollView getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root stays detached and is built without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so its return value is always the layout root that
    // bind expects; attachment, when asked for, follows below.
    View root = inflater.inflate(R.layout.fragment_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each miss uses break to leave the block with id set, which skips the constructor and reaches
    // the error path below.
    missingId: {
      id = R.id.button_send_question;
      Button buttonSendQuestion = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendQuestion == null) {
        break missingId;
      }

      id = R.id.edit_question;
      EditText editQuestion = ViewBindings.findChildViewById(rootView, id);
      if (editQuestion == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.label_to;
      TextView labelTo = ViewBindings.findChildViewById(rootView, id);
      if (labelTo == null) {
        break missingId;
      }

      id = R.id.replier;
      TextView replier = ViewBindings.findChildViewById(rootView, id);
      if (replier == null) {
        break missingId;
      }

      id = R.id.replier_container;
      LinearLayout replierContainer = ViewBindings.findChildViewById(rootView, id);
      if (replierContainer == null) {
        break missingId;
      }

      id = R.id.text_anonymous;
      TextView textAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (textAnonymous == null) {
        break missingId;
      }

      // SwitchCompat is the last lookup, so a layout lacking only the toggle passes seven checks
      // before failing here.
      id = R.id.toggle_anonymous;
      SwitchCompat toggleAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (toggleAnonymous == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a ScrollView but holds all eight
      // children fails with ClassCastException rather than the missing-view message.
      return new FragmentCommentBinding((ScrollView) rootView, buttonSendQuestion, editQuestion,
          errorMessage, labelTo, replier, replierContainer, textAnonymous, toggleAnonymous);
    }
    // Resolves the numeric id to a readable name so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
