/*
 * Binds the fragment_activation_page_public_login layout, whose root is a LinearLayout, to a
 * button and a text view. Both inflate overloads end in bind, which finds the two views by id,
 * button first. It then either builds the binding or throws naming the first id not found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the {@code R.layout.fragment_activation_page_public_login} layout.
 */
public final class FragmentActivationPagePublicLoginBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final TextView text;

  @NonNull
  private final LinearLayout rootView;

  /**
   * Only reachable from bind, after both lookups returned non-null views.
   */
  private FragmentActivationPagePublicLoginBinding(@NonNull LinearLayout rootView,
      @NonNull Button button, @NonNull TextView text) {
    this.rootView = rootView;
    this.button = button;
    this.text = text;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationPagePublicLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationPagePublicLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activation_page_public_login, parent, false);
    // Attaching with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationPagePublicLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // If both views are absent, the message names R.id.button, since the block stops at the first
    // failure.
    missingId: {
      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a LinearLayout throws ClassCastException
      // only once both children were found.
      return new FragmentActivationPagePublicLoginBinding((LinearLayout) rootView, button, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
