/*
 * Binds the row_invitation layout: a LinearLayout root with actcode and name TextViews. inflate
 * builds the view tree and passes it to bind, which looks up both children and builds the binding,
 * or throws naming the first one missing.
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

import androidx.viewbinding.ViewBindings;

public final class RowInvitationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actcode;

  @NonNull
  public final TextView name;

  /**
   * Only bind calls this, once both children are found, so actcode and name are never null.
   */
  private RowInvitationBinding(@NonNull LinearLayout rootView, @NonNull TextView actcode,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.actcode = actcode;
    this.name = name;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.row_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInvitationBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.actcode;
      // A view under actcode that is not a TextView raises ClassCastException, not the missing-id
      // error.
      TextView actcode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actcode == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new RowInvitationBinding((LinearLayout) rootView, actcode, name);
    }
    // With actcode found but name absent, id is R.id.name and the message ends in "id/name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
