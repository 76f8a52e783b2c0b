/*
 * Binds the fragment_account_login_creation layout to typed fields. Its ScrollView root holds a
 * form with a button, two password inputs with their description texts, a notices text, a progress
 * bar and a policy container. inflate creates the tree and hands its root to bind, which resolves
 * the nine children one at a time in a fixed order. The binding is constructed only when every one
 * of them was found, so holders of a binding never see a null field. Any absent child stops the
 * process with a NullPointerException that carries the resource name of that child.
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

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentAccountLoginCreationBinding {
  private final ScrollView rootView;

  public final Button button;

  public final LinearLayout formContainer;

  public final TextView noticesHtml;

  public final TextView passwordConfirmDescriptionTextView;

  public final TextInputLayout passwordConfirmTextInput;

  public final TextView passwordDescriptionTextView;

  public final TextInputLayout passwordTextInput;

  public final ProgressBar progressBar;

  public final LinearLayout prireRoPolicyContainer;

  private FragmentAccountLoginCreationBinding(ScrollView rootView, Button button,
      LinearLayout formContainer, TextView noticesHtml,
      TextView passwordConfirmDescriptionTextView,
      TextInputLayout passwordConfirmTextInput,
      TextView passwordDescriptionTextView, TextInputLayout passwordTextInput,
      ProgressBar progressBar, LinearLayout prireRoPolicyContainer) {
    this.rootView = rootView;
    this.button = button;
    this.formContainer = formContainer;
    this.noticesHtml = noticesHtml;
    this.passwordConfirmDescriptionTextView = passwordConfirmDescriptionTextView;
    this.passwordConfirmTextInput = passwordConfirmTextInput;
    this.passwordDescriptionTextView = passwordDescriptionTextView;
    this.passwordTextInput = passwordTextInput;
    this.progressBar = progressBar;
    this.prireRoPolicyContainer = prireRoPolicyContainer;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final ScrollView getRootView() {
    return rootView;
  }

  public static FragmentAccountLoginCreationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with parent for its layout parameters but is never attached by the
   * inflater. attachToParent true adds it with addView, which throws NullPointerException if
   * parent is null.
   */
  public static FragmentAccountLoginCreationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_login_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAccountLoginCreationBinding bind(View rootView) {
    int id;
    // Each of the nine lookups follows the same pattern: store the id, look it up, break on null.
    // The cast on each result throws ClassCastException if a view with that id has a different
    // type, which is a separate failure from the missing-view case.
    missingId: {
      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.formContainer;
      LinearLayout formContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.noticesHtml;
      TextView noticesHtml = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticesHtml == null) {
        break missingId;
      }

      id = R.id.passwordConfirmDescriptionTextView;
      TextView passwordConfirmDescriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.passwordConfirmTextInput;
      TextInputLayout passwordConfirmTextInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmTextInput == null) {
        break missingId;
      }

      id = R.id.passwordDescriptionTextView;
      TextView passwordDescriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.passwordTextInput;
      TextInputLayout passwordTextInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInput == null) {
        break missingId;
      }

      // This id is resolved against this root only, so the progressBar id that EditTextBinding
      // also binds still finds this layout's own view here.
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

      return new FragmentAccountLoginCreationBinding((ScrollView) rootView, button, formContainer,
          noticesHtml, passwordConfirmDescriptionTextView, passwordConfirmTextInput,
          passwordDescriptionTextView, passwordTextInput, progressBar, prireRoPolicyContainer);
    }
    // If prireRoPolicyContainer alone were missing, eight lookups would succeed and id would still
    // hold its value here, so the message names that container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
