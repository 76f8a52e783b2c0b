/*
 * Inflates or binds the fragment_event_login_activation layout, a ScrollView root with eleven
 * child views: four TextView fields, two TextInputLayout fields, three LinearLayout containers, a
 * ProgressBar and a Button. Both inflate overloads end in bind, which looks the eleven IDs up in
 * field order, casts each to its declared type, and reaches the private constructor only when all
 * were found. The first missing ID ends the search with a NullPointerException that names it.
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

import androidx.viewbinding.ViewBindings;

public final class FragmentEventLoginActivationBinding {
  private final ScrollView rootView;

  public final Button button;

  public final TextView descriptionTextView;

  /**
   * Typed as the TextInputLayout wrapper; this binding holds no edit field, so the entered text is
   * reached through the layout's getEditText().
   */
  public final TextInputLayout emailTextInput;

  public final LinearLayout formContainer;

  public final LinearLayout headerContainer;

  public final TextView noticesHtml;

  public final TextView passwordDescriptionTextView;

  /**
   * Also a TextInputLayout, so a view with this ID that is a plain EditText would fail the cast in
   * bind.
   */
  public final TextInputLayout passwordTextInput;

  public final ProgressBar progressBar;

  public final LinearLayout prireRoPolicyContainer;

  public final TextView titleTextView;

  /**
   * Twelve arguments: the root first, then the eleven views in the order bind finds them.
   */
  private FragmentEventLoginActivationBinding(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull TextView descriptionTextView, @NonNull TextInputLayout emailTextInput,
      @NonNull LinearLayout formContainer, @NonNull LinearLayout headerContainer,
      @NonNull TextView noticesHtml, @NonNull TextView passwordDescriptionTextView,
      @NonNull TextInputLayout passwordTextInput, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout prireRoPolicyContainer, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.button = button;
    this.descriptionTextView = descriptionTextView;
    this.emailTextInput = emailTextInput;
    this.formContainer = formContainer;
    this.headerContainer = headerContainer;
    this.noticesHtml = noticesHtml;
    this.passwordDescriptionTextView = passwordDescriptionTextView;
    this.passwordTextInput = passwordTextInput;
    this.progressBar = progressBar;
    this.prireRoPolicyContainer = prireRoPolicyContainer;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventLoginActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are built for the root at this point, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventLoginActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed to the inflater is false regardless of attachToParent, so the returned view
    // is the layout's root and not parent.
    View root = inflater.inflate(R.layout.fragment_event_login_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees only the inflated root, whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentEventLoginActivationBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so on a break it holds the ID whose lookup returned null.
    missingId: {
      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.emailTextInput;
      // A view carrying this ID that is not a TextInputLayout makes the cast throw
      // ClassCastException rather than take the missing-ID path.
      TextInputLayout emailTextInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailTextInput == null) {
        break missingId;
      }

      id = R.id.formContainer;
      LinearLayout formContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.noticesHtml;
      TextView noticesHtml = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticesHtml == null) {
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

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root cast throws ClassCastException
      // unless the bound view is a ScrollView.
      return new FragmentEventLoginActivationBinding((ScrollView) rootView, button,
          descriptionTextView, emailTextInput, formContainer, headerContainer, noticesHtml,
          passwordDescriptionTextView, passwordTextInput, progressBar, prireRoPolicyContainer,
          titleTextView);
    }
    // Example: if passwordTextInput is absent, the seven lookups before it succeed, id equals
    // R.id.passwordTextInput, and getResourceName turns it into a name like
    // package:id/passwordTextInput for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
