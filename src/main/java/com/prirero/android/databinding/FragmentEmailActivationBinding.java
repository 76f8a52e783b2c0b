/*
 * Inflates or binds the email activation form layout and exposes its ScrollView root plus ten
 * child views as public final fields. Both inflate overloads end in bind, which searches for each
 * ID in a fixed order, casts what it finds to the declared type, and calls the private constructor
 * only after all ten are found. The first absent ID ends the search and is reported through a
 * NullPointerException, so a binding either holds every view or is never created.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.R;

import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBindings;

public final class FragmentEmailActivationBinding {
  private final ScrollView rootView;

  public final Button button;

  public final TextInputEditText emailEditText;

  public final TextView emailInputDescription;

  public final TextInputLayout emailTextInput;

  public final TextInputLayout firstNameTextInput;

  public final LinearLayout formContainer;

  public final TextInputLayout lastNameTextInput;

  public final TextView noticesHtml;

  public final ProgressBar progressBar;

  public final LinearLayout prireRoPolicyContainer;

  /**
   * Private, so every instance comes from bind after all lookups have succeeded; each argument
   * goes unchanged into its field.
   */
  private FragmentEmailActivationBinding(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull TextInputEditText emailEditText, @NonNull TextView emailInputDescription,
      @NonNull TextInputLayout emailTextInput, @NonNull TextInputLayout firstNameTextInput,
      @NonNull LinearLayout formContainer, @NonNull TextInputLayout lastNameTextInput,
      @NonNull TextView noticesHtml, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout prireRoPolicyContainer) {
    this.rootView = rootView;
    this.button = button;
    this.emailEditText = emailEditText;
    this.emailInputDescription = emailInputDescription;
    this.emailTextInput = emailTextInput;
    this.firstNameTextInput = firstNameTextInput;
    this.formContainer = formContainer;
    this.lastNameTextInput = lastNameTextInput;
    this.noticesHtml = noticesHtml;
    this.progressBar = progressBar;
    this.prireRoPolicyContainer = prireRoPolicyContainer;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes produce no LayoutParams until the
    // caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false, so it returns the layout's root instead of
    // the parent; a non-null parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.fragment_email_activation, parent, false);
    // Attaching by hand keeps root pointing at the layout; passing true with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailActivationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id holding exactly
    // the ID that was not found.
    missingId: {
      id = R.id.button;
      // findChildViewById searches the children of rootView and returns null when no view has the
      // ID; a view of another class makes the cast throw ClassCastException.
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      TextInputEditText emailEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailInputDescription;
      TextView emailInputDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailInputDescription == null) {
        break missingId;
      }

      id = R.id.emailTextInput;
      TextInputLayout emailTextInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailTextInput == null) {
        break missingId;
      }

      id = R.id.firstNameTextInput;
      TextInputLayout firstNameTextInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstNameTextInput == null) {
        break missingId;
      }

      id = R.id.formContainer;
      LinearLayout formContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.lastNameTextInput;
      TextInputLayout lastNameTextInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (lastNameTextInput == null) {
        break missingId;
      }

      id = R.id.noticesHtml;
      TextView noticesHtml = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticesHtml == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.prireRoPolicyContainer;
      LinearLayout prireRoPolicyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (prireRoPolicyContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a ScrollView.
      return new FragmentEmailActivationBinding((ScrollView) rootView, button, emailEditText,
          emailInputDescription, emailTextInput, firstNameTextInput, formContainer,
          lastNameTextInput, noticesHtml, progressBar, prireRoPolicyContainer);
    }
    // Example: with emailEditText absent, id is still R.id.emailEditText, so getResourceName
    // returns a name of the form package:id/emailEditText and the exception message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
