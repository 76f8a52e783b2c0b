/*
 * Binds the fragment_lock_reset layout's views to typed fields: a title, a description, and a
 * password field and a confirmation field, each inside its input layout. inflate builds the view
 * tree and passes its root to bind. bind looks up each required child by id and throws on the
 * first one that is missing, so every field of a returned binding is set. The root LinearLayout
 * also serves as contentLayout.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.R;

import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class FragmentLockResetBinding implements ViewBinding {
  /**
   * Same object as contentLayout; exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the root itself, not from an id lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView lockDescription;

  @NonNull
  public final TextView lockTitle;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputEditText passwordConfirm;

  @NonNull
  public final TextInputLayout passwordConfirmTextInputLayout;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  private FragmentLockResetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView lockDescription,
      @NonNull TextView lockTitle, @NonNull TextInputEditText password,
      @NonNull TextInputEditText passwordConfirm,
      @NonNull TextInputLayout passwordConfirmTextInputLayout,
      @NonNull TextInputLayout passwordTextInputLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.lockDescription = lockDescription;
    this.lockTitle = lockTitle;
    this.password = password;
    this.passwordConfirm = passwordConfirm;
    this.passwordConfirmTextInputLayout = passwordConfirmTextInputLayout;
    this.passwordTextInputLayout = passwordTextInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLockResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true. Inflating with attachToRoot
   * false keeps the returned view as the layout root, which bind casts to LinearLayout; attaching
   * during inflation would return the parent instead.
   */
  @NonNull
  public static FragmentLockResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lock_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts only a LinearLayout root from this layout; a different type at any checked id fails
   * its cast.
   */
  @NonNull
  public static FragmentLockResetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The root is taken as contentLayout directly, so it needs no lookup and cannot fail the
      // null check.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // Lookups run in this order, and only the first missing id reaches the error; if
      // lock_description is absent, nothing after it is searched.
      id = R.id.lock_description;
      TextView lockDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lockDescription == null) {
        break missingId;
      }

      id = R.id.lock_title;
      TextView lockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lockTitle == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_confirm;
      TextInputEditText passwordConfirm = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirm == null) {
        break missingId;
      }

      id = R.id.passwordConfirmTextInputLayout;
      TextInputLayout passwordConfirmTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmTextInputLayout == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      return new FragmentLockResetBinding((LinearLayout) rootView, contentLayout, lockDescription,
          lockTitle, password, passwordConfirm, passwordConfirmTextInputLayout,
          passwordTextInputLayout);
    }
    // Turns the numeric id that failed into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
