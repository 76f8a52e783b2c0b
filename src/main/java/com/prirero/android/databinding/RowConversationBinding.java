/*
 * Binds the row_conversation layout, whose ConstraintLayout root holds body and time TextViews, a
 * joinVideoChat Button and a nested chatRow ConstraintLayout. inflate creates the tree and passes
 * it to bind. bind resolves the four children in the order the fields are declared, then either
 * returns the filled binding or throws with the id of the missing view. Every field is final, so a
 * binding stays tied to the one view tree it was built from.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RowConversationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  /**
   * Found by id among the root's descendants, not taken from the root, so it is a separate
   * ConstraintLayout from the one getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout chatRow;

  @NonNull
  public final Button joinVideoChat;

  @NonNull
  public final TextView time;

  private RowConversationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull ConstraintLayout chatRow, @NonNull Button joinVideoChat,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.body = body;
    this.chatRow = chatRow;
    this.joinVideoChat = joinVideoChat;
    this.time = time;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root the parent's layout params without
    // adding it; the addView below does that only on request.
    View root = inflater.inflate(R.layout.row_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowConversationBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.chat_row;
      ConstraintLayout chatRow =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatRow == null) {
        break missingId;
      }

      id = R.id.join_video_chat;
      // A view under join_video_chat that is not a Button raises ClassCastException here; only a
      // null result takes the missing-id path.
      Button joinVideoChat = (Button) ViewBindings.findChildViewById(rootView, id);
      if (joinVideoChat == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not an ConstraintLayout.
      return new RowConversationBinding((ConstraintLayout) rootView, body, chatRow, joinVideoChat,
          time);
    }
    // id here is the lookup that returned null, for example R.id.time when the first three were
    // found. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
