/*
 * Binds the fragment_activation_page_standard layout: a ConstraintLayout root with a logo, a
 * description, a next button, a text view and a TextInputLayout. Callers reach bind either
 * directly with an inflated view or through inflate. bind checks five ids in order and returns a
 * binding whose every field is non-null, or throws NullPointerException naming the first id it
 * failed to find. Each call to bind or inflate produces a new binding over the given tree, and
 * instances share no state.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the {@code R.layout.fragment_activation_page_standard} layout.
 */
public final class FragmentActivationPageStandardBinding {
  @NonNull
  public final ImageView accountLogo;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView text;

  /**
   * Its inner edit field is not bound separately; TextInputLayout exposes it through
   * getEditText().
   */
  @NonNull
  public final TextInputLayout textInput;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Called only from bind, once all five lookups succeeded.
   */
  private FragmentActivationPageStandardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accountLogo, @NonNull TextView description, @NonNull Button nextButton,
      @NonNull TextView text, @NonNull TextInputLayout textInput) {
    this.rootView = rootView;
    this.accountLogo = accountLogo;
    this.description = description;
    this.nextButton = nextButton;
    this.text = text;
    this.textInput = textInput;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationPageStandardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationPageStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater build the root's layout params from
    // it. The root view is then returned rather than the parent.
    View root = inflater.inflate(R.layout.fragment_activation_page_standard, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationPageStandardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Example: for a tree that lacks nextButton, the first two lookups succeed and id is left at
    // R.id.nextButton. The thrown message then ends with that id's entry name.
    missingId: {
      id = R.id.accountLogo;
      ImageView accountLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountLogo == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textInput;
      TextInputLayout textInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a root of another type fails with
      // ClassCastException rather than the missing-view exception.
      return new FragmentActivationPageStandardBinding((ConstraintLayout) rootView, accountLogo,
          description, nextButton, text, textInput);
    }
    // Only reached through a break, because the block itself ends in a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
