/*
 * Binds the fragment_app_lock_new layout, which adds a confirmation password field, a title, a
 * description and a content container to the lock screen's views. bind looks up fourteen views
 * below the root by id in a fixed order and pairs them with the root FrameLayout; inflate creates
 * the tree and then calls bind. The first id not found aborts the bind with a NullPointerException
 * naming that id, so every field of a returned binding is non-null. The password and confirmation
 * fields and their two TextInputLayouts are four separate lookups, and the absence of any one of
 * them fails the whole bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.R;

import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBindings;

public final class FragmentAppLockNewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View blink;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout coordinator;

  @NonNull
  public final View dial;

  @NonNull
  public final View dialBackground;

  @NonNull
  public final View knob;

  @NonNull
  public final FrameLayout lockCircle;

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

  @NonNull
  public final RelativeLayout top;

  /**
   * Private; bind is the only caller and passes it views that were all found.
   */
  private FragmentAppLockNewBinding(@NonNull FrameLayout rootView, @NonNull View blink,
      @NonNull RelativeLayout bottom, @NonNull LinearLayout contentLayout,
      @NonNull FrameLayout coordinator, @NonNull View dial, @NonNull View dialBackground,
      @NonNull View knob, @NonNull FrameLayout lockCircle, @NonNull TextView lockDescription,
      @NonNull TextView lockTitle, @NonNull TextInputEditText password, @NonNull TextInputEditText passwordConfirm,
      @NonNull TextInputLayout passwordConfirmTextInputLayout,
      @NonNull TextInputLayout passwordTextInputLayout, @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.blink = blink;
    this.bottom = bottom;
    this.contentLayout = contentLayout;
    this.coordinator = coordinator;
    this.dial = dial;
    this.dialBackground = dialBackground;
    this.knob = knob;
    this.lockCircle = lockCircle;
    this.lockDescription = lockDescription;
    this.lockTitle = lockTitle;
    this.password = password;
    this.passwordConfirm = passwordConfirm;
    this.passwordConfirmTextInputLayout = passwordConfirmTextInputLayout;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.top = top;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppLockNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppLockNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only supplies layout params; the explicit addView
    // attaches it, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_app_lock_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppLockNewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported.
    int id;
    // A failed lookup breaks to the throw with id naming that view; e.g. if every view up to
    // lock_title exists but password does not, id is R.id.password on exit and password_confirm is
    // never searched.
    missingId: {
      id = R.id.blink;
      View blink = ViewBindings.findChildViewById(rootView, id);
      if (blink == null) {
        break missingId;
      }

      id = R.id.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root stands in for coordinator through a cast, so no lookup is made, id is left
      // unchanged, and a root of another type throws ClassCastException before the remaining
      // lookups run.
      FrameLayout coordinator = (FrameLayout) rootView;

      id = R.id.dial;
      View dial = ViewBindings.findChildViewById(rootView, id);
      if (dial == null) {
        break missingId;
      }

      id = R.id.dialBackground;
      View dialBackground = ViewBindings.findChildViewById(rootView, id);
      if (dialBackground == null) {
        break missingId;
      }

      id = R.id.knob;
      View knob = ViewBindings.findChildViewById(rootView, id);
      if (knob == null) {
        break missingId;
      }

      id = R.id.lockCircle;
      FrameLayout lockCircle = ViewBindings.findChildViewById(rootView, id);
      if (lockCircle == null) {
        break missingId;
      }

      id = R.id.lock_description;
      TextView lockDescription = ViewBindings.findChildViewById(rootView, id);
      if (lockDescription == null) {
        break missingId;
      }

      id = R.id.lock_title;
      TextView lockTitle = ViewBindings.findChildViewById(rootView, id);
      if (lockTitle == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // The confirmation field has its own id, separate from password, so a layout that holds only
      // one password field fails here.
      id = R.id.password_confirm;
      TextInputEditText passwordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirm == null) {
        break missingId;
      }

      id = R.id.passwordConfirmTextInputLayout;
      TextInputLayout passwordConfirmTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmTextInputLayout == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      return new FragmentAppLockNewBinding((FrameLayout) rootView, blink, bottom, contentLayout,
          coordinator, dial, dialBackground, knob, lockCircle, lockDescription, lockTitle, password,
          passwordConfirm, passwordConfirmTextInputLayout, passwordTextInputLayout, top);
    }
    // getResourceName yields the package:type/name form of the missing id, which becomes the tail
    // of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
