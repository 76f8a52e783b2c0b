/*
 * Holds typed references to the eleven child views of the fragment_activation_page_account_login
 * layout, plus its ConstraintLayout root. Callers can inflate the layout through either inflate
 * overload or pass an already inflated view to bind, and both paths end in bind. bind looks up
 * every child by id in a fixed order and only then calls the private constructor. The result is
 * all-or-nothing: either every field holds a found view, or bind throws naming the first id it
 * could not find, so a half-filled binding never exists.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the {@code R.layout.fragment_activation_page_account_login} layout.
 */
public final class FragmentActivationPageAccountLoginBinding {
  /**
   * Each public field is final and set once in the constructor. It holds the view found under the
   * matching id anywhere beneath the root, which need not be a direct child.
   */
  @NonNull
  public final ImageView accountLogo;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final TextInputLayout login;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final TextInputLayout passwordConfirm;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final TextView resend;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * Kept private and exposed through getRoot, so callers get the root typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private so that only bind can create instances, which means every argument has already been
   * checked for null.
   */
  private FragmentActivationPageAccountLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accountLogo, @NonNull TextView description,
      @NonNull TextView forgotPassword, @NonNull TextInputLayout login, @NonNull Button nextButton,
      @NonNull TextInputLayout password, @NonNull TextInputLayout passwordConfirm,
      @NonNull RelativeLayout relativeContainer, @NonNull TextView resend, @NonNull TextView text,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.accountLogo = accountLogo;
    this.description = description;
    this.forgotPassword = forgotPassword;
    this.login = login;
    this.nextButton = nextButton;
    this.password = password;
    this.passwordConfirm = passwordConfirm;
    this.relativeContainer = relativeContainer;
    this.resend = resend;
    this.text = text;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationPageAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationPageAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflater can build the root's layout
    // params from it. Attaching is left to addView below, so that inflate returns the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_activation_page_account_login, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException, so callers
    // that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationPageAccountLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Example: if login is absent, id holds R.id.login at the break, and the code after the block
    // reports that id; the views found by the earlier lookups are discarded.
    missingId: {
      id = R.id.accountLogo;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id. The cast throws ClassCastException if a view with the id exists but has another
      // type.
      ImageView accountLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountLogo == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.login;
      TextInputLayout login = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputLayout password = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordConfirm;
      TextInputLayout passwordConfirm = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirm == null) {
        break missingId;
      }

      id = R.id.relativeContainer;
      RelativeLayout relativeContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = R.id.resend;
      TextView resend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast after all children were
      // found.
      return new FragmentActivationPageAccountLoginBinding((ConstraintLayout) rootView, accountLogo,
          description, forgotPassword, login, nextButton, password, passwordConfirm,
          relativeContainer, resend, text, title);
    }
    // getResourceName turns the int id into its full package:id/entry name for the message. This
    // line is reached only through a break, so id always holds the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's NonNull result contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
