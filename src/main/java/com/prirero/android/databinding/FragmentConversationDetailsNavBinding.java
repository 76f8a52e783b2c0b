/*
 * Wraps the conversation details layout under a ScrollView root. It holds two PrireRoEditText
 * fields for renaming and adding a participant, a leave button, member count and label texts, a
 * participants container and two divider views. The inflate overloads create the tree and defer to
 * bind, which resolves the eight children in field order and either builds the binding or throws
 * on the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;
import com.prirero.android.ui.views.PrireRoEditText;

import android.widget.Button;
import androidx.viewbinding.ViewBindings;

public final class FragmentConversationDetailsNavBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PrireRoEditText addParticipant;

  /**
   * Typed as plain View, so any kind of view carrying the div_1 id satisfies the lookup; the same
   * holds for div2.
   */
  @NonNull
  public final View div1;

  @NonNull
  public final View div2;

  @NonNull
  public final Button leave;

  @NonNull
  public final TextView membersCount;

  @NonNull
  public final TextView membersLabel;

  @NonNull
  public final LinearLayout participantsContainer;

  @NonNull
  public final PrireRoEditText rename;

  /**
   * Reached only from bind, once every lookup has returned non-null.
   */
  private FragmentConversationDetailsNavBinding(@NonNull ScrollView rootView,
      @NonNull PrireRoEditText addParticipant, @NonNull View div1, @NonNull View div2,
      @NonNull Button leave, @NonNull TextView membersCount, @NonNull TextView membersLabel,
      @NonNull LinearLayout participantsContainer, @NonNull PrireRoEditText rename) {
    this.rootView = rootView;
    this.addParticipant = addParticipant;
    this.div1 = div1;
    this.div2 = div2;
    this.leave = leave;
    this.membersCount = membersCount;
    this.membersLabel = membersLabel;
    this.participantsContainer = participantsContainer;
    this.rename = rename;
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
  public static FragmentConversationDetailsNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationDetailsNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the layout's root; the optional parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_conversation_details_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationDetailsNavBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Success returns from inside this block, so falling out of it means a lookup failed, and id
    // names that view.
    missingId: {
      id = R.id.addParticipant;
      // findChildViewById takes its result type from the declared variable, so a view of an
      // incompatible type under this id fails with ClassCastException at this assignment.
      PrireRoEditText addParticipant = ViewBindings.findChildViewById(rootView, id);
      if (addParticipant == null) {
        break missingId;
      }

      id = R.id.div_1;
      View div1 = ViewBindings.findChildViewById(rootView, id);
      if (div1 == null) {
        break missingId;
      }

      id = R.id.div_2;
      View div2 = ViewBindings.findChildViewById(rootView, id);
      if (div2 == null) {
        break missingId;
      }

      id = R.id.leave;
      Button leave = ViewBindings.findChildViewById(rootView, id);
      if (leave == null) {
        break missingId;
      }

      id = R.id.membersCount;
      TextView membersCount = ViewBindings.findChildViewById(rootView, id);
      if (membersCount == null) {
        break missingId;
      }

      id = R.id.membersLabel;
      TextView membersLabel = ViewBindings.findChildViewById(rootView, id);
      if (membersLabel == null) {
        break missingId;
      }

      id = R.id.participantsContainer;
      LinearLayout participantsContainer = ViewBindings.findChildViewById(rootView, id);
      if (participantsContainer == null) {
        break missingId;
      }

      // rename is the final check; an earlier miss, such as a missing leave button, ends the
      // search before it gets here.
      id = R.id.rename;
      PrireRoEditText rename = ViewBindings.findChildViewById(rootView, id);
      if (rename == null) {
        break missingId;
      }

      return new FragmentConversationDetailsNavBinding((ScrollView) rootView, addParticipant, div1,
          div2, leave, membersCount, membersLabel, participantsContainer, rename);
    }
    // Builds the message from the failed id's resource name, which ends in id/membersCount when
    // that TextView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
