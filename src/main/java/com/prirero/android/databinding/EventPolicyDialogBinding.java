/*
 * Binds the event_policy_dialog layout, a RelativeLayout root holding a legal container and a
 * scrolling policy container, to typed fields. inflate builds the view tree and passes its root to
 * bind. bind looks up the two children and throws NullPointerException naming the first one it
 * cannot find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class EventPolicyDialogBinding {
  private final RelativeLayout rootView;

  public final LinearLayout legalContainer;

  public final RelativeLayout mainContainer;

  public final ScrollView policyContainer;

  private EventPolicyDialogBinding(RelativeLayout rootView,
      LinearLayout legalContainer, RelativeLayout mainContainer,
      ScrollView policyContainer) {
    this.rootView = rootView;
    this.legalContainer = legalContainer;
    this.mainContainer = mainContainer;
    this.policyContainer = policyContainer;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final RelativeLayout getRootView() {
    return rootView;
  }

  public static EventPolicyDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself; the optional addView afterwards puts the root
   * into parent, and passing a null parent with attachToParent true fails at that call.
   */
  public static EventPolicyDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_policy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EventPolicyDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.legalContainer;
      LinearLayout legalContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (legalContainer == null) {
        break missingId;
      }

      // mainContainer is the root itself, not a child lookup, so it and rootView hold the same
      // object and it can never be the missing view. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.policy_container;
      ScrollView policyContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (policyContainer == null) {
        break missingId;
      }

      return new EventPolicyDialogBinding((RelativeLayout) rootView, legalContainer, mainContainer,
          policyContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
