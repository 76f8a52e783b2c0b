/*
 * Holds typed references into the event_policy_dialog_bottom_bar layout: the LinearLayout root,
 * which doubles as the button panel, and its cancel and OK buttons. inflate creates the root and
 * hands it to bind, which resolves both buttons by id and builds the binding only when both exist.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.prirero.android.R;

import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;

public final class EventPolicyDialogBottomBarBinding {
  private final LinearLayout rootView;

  public final LinearLayout buttonPanel;

  public final Button cancelButton;

  public final Button okButton;

  private EventPolicyDialogBottomBarBinding(LinearLayout rootView,
      LinearLayout buttonPanel, Button cancelButton, Button okButton) {
    this.rootView = rootView;
    this.buttonPanel = buttonPanel;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final LinearLayout getRootView() {
    return rootView;
  }

  public static EventPolicyDialogBottomBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps it from attaching the root; the addView below does that
   * only on request. parent may be null only when attachToParent is false, since otherwise addView
   * is called on it.
   */
  public static EventPolicyDialogBottomBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_policy_dialog_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EventPolicyDialogBottomBarBinding bind(View rootView) {
    int id;
    missingId: {
      // Taken from the root without a lookup, so only the two buttons can be missing. If the root
      // is not a LinearLayout, this cast fails before any lookup.
      LinearLayout buttonPanel = (LinearLayout) rootView;

      id = R.id.cancel_button;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      return new EventPolicyDialogBottomBarBinding((LinearLayout) rootView, buttonPanel, cancelButton,
          okButton);
    }
    // Reached only through a break, when id holds the cancel or OK button id. For example, a
    // layout without ok_button reports that id's full resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
