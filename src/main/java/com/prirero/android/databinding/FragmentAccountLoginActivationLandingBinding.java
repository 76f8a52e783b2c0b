/*
 * Holds typed references to the fragment_account_login_activation_landing layout: a LinearLayout
 * root with a button, a description, a manual-login text and a title. inflate builds the tree and
 * passes its root to bind. bind finds the four children by id and either returns a complete
 * binding or throws NullPointerException naming the first id not found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentAccountLoginActivationLandingBinding {
  private final LinearLayout rootView;

  public final Button button;

  public final TextView description;

  public final TextView loginManually;

  public final TextView title;

  private FragmentAccountLoginActivationLandingBinding(LinearLayout rootView,
      Button button, TextView description, TextView loginManually,
      TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
    this.loginManually = loginManually;
    this.title = title;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final LinearLayout getRootView() {
    return rootView;
  }

  public static FragmentAccountLoginActivationLandingBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation passes parent but false for attaching, so parent shapes the layout parameters while
   * addView below does any attaching. attachToParent true with a null parent throws at that call.
   */
  public static FragmentAccountLoginActivationLandingBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_login_activation_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAccountLoginActivationLandingBinding bind(View rootView) {
    int id;
    // A break from any failed check leaves this block with id holding that check's id; a
    // successful run returns from inside it.
    missingId: {
      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.loginManually;
      TextView loginManually = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginManually == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so it throws ClassCastException only when every
      // child exists but the root is not a LinearLayout.
      return new FragmentAccountLoginActivationLandingBinding((LinearLayout) rootView, button,
          description, loginManually, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
