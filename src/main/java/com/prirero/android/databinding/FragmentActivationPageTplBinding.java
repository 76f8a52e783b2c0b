/*
 * Binds the fragment_activation_page_tpl layout, a LinearLayout root with one button and one text
 * view. Inflation goes through bind, which finds the button and then the text by id and returns a
 * binding only when both exist. Otherwise it throws NullPointerException naming the first id not
 * found.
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
 * A view binding for the {@code R.layout.fragment_activation_page_tpl} layout.
 */
public final class FragmentActivationPageTplBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final TextView text;

  @NonNull
  private final LinearLayout rootView;

  /**
   * Private; only bind creates instances, after checking both views for null.
   */
  private FragmentActivationPageTplBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.button = button;
    this.text = text;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationPageTplBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationPageTplBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the method returns the root itself; a given parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_activation_page_tpl, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationPageTplBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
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

      // The root cast comes after both lookups, so a non-LinearLayout root throws
      // ClassCastException only when both children exist.
      return new FragmentActivationPageTplBinding((LinearLayout) rootView, button, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
