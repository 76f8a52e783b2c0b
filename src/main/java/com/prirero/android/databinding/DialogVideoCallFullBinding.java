/*
 * Inflates the dialog_video_call_full layout, or binds an existing view, and exposes its
 * ConstraintLayout root with a leave button and title and subtitle text views. bind checks leave,
 * subtitle and title in that order and throws a NullPointerException naming the first absent one;
 * the binding exists only when all three are found.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class DialogVideoCallFullBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button leave;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public View getRoot() {
    return rootView;
  }

  private DialogVideoCallFullBinding(@NonNull ConstraintLayout rootView, @NonNull Button leave,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.leave = leave;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static DialogVideoCallFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCallFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view stays detached here; a true attachToParent adds it afterwards, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_video_call_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCallFullBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path below names the exact child that was missing.
    int id;
    missingId: {
      id = R.id.leave;
      Button leave = ViewBindings.findChildViewById(rootView, id);
      if (leave == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new DialogVideoCallFullBinding((ConstraintLayout) rootView, leave, subtitle, title);
    }
    // Reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
