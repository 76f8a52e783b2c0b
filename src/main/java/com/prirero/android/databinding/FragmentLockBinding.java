/*
 * Binds the lock-screen layout, rooted in a CoordinatorLayout, to typed fields for a blurred
 * image, a bottom sheet, the event icon and name, the lock texts, a scroll view, the password
 * input and an OK button. Both inflate overloads inflate R.layout.fragment_lock and pass the root
 * to bind. bind resolves twelve children by ID in order and stops at the first missing one with a
 * NullPointerException naming it. The root also fills fragmentLock, so that field and getRoot()
 * return the same view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentLockBinding {
  /**
   * The same object as fragmentLock; both hold the root passed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView blurredView;

  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView eventIcon;

  @NonNull
  public final TextView eventName;

  /**
   * Not found by ID: bind assigns the root here, so it is the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout fragmentLock;

  /**
   * Typed as the AndroidX Toolbar, so the view under header_layout must be that class or the cast
   * in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar headerLayout;

  @NonNull
  public final TextView lockDescription;

  @NonNull
  public final TextView lockTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final FloatingActionButton okButton;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  /**
   * Private, so instances come only from bind, after each of the twelve lookups has succeeded.
   */
  private FragmentLockBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView blurredView,
      @NonNull RelativeLayout bottomSheet, @NonNull LinearLayout contentLayout,
      @NonNull ImageView eventIcon, @NonNull TextView eventName,
      @NonNull CoordinatorLayout fragmentLock, @NonNull Toolbar headerLayout,
      @NonNull TextView lockDescription, @NonNull TextView lockTitle,
      @NonNull NestedScrollView nestedScrollView, @NonNull FloatingActionButton okButton,
      @NonNull TextInputEditText password, @NonNull TextInputLayout passwordTextInputLayout) {
    this.rootView = rootView;
    this.blurredView = blurredView;
    this.bottomSheet = bottomSheet;
    this.contentLayout = contentLayout;
    this.eventIcon = eventIcon;
    this.eventName = eventName;
    this.fragmentLock = fragmentLock;
    this.headerLayout = headerLayout;
    this.lockDescription = lockDescription;
    this.lockTitle = lockTitle;
    this.nestedScrollView = nestedScrollView;
    this.okButton = okButton;
    this.password = password;
    this.passwordTextInputLayout = passwordTextInputLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below so that bind gets the layout's
    // own root.
    View root = inflater.inflate(R.layout.fragment_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The root is not among the IDs searched; it is taken by a cast further down instead.
      id = R.id.blurred_view;
      ImageView blurredView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (blurredView == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      RelativeLayout bottomSheet =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.event_icon;
      ImageView eventIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eventIcon == null) {
        break missingId;
      }

      id = R.id.event_name;
      TextView eventName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      // Cast before header_layout is checked, so a root that is not a CoordinatorLayout throws
      // ClassCastException here, even when later children are missing.
      CoordinatorLayout fragmentLockLayout = (CoordinatorLayout) rootView;

      id = R.id.header_layout;
      Toolbar headerLayout = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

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

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView =
          (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.ok_button;
      // Must be the Material FloatingActionButton class, or this cast throws ClassCastException
      // before the null check.
      FloatingActionButton okButton =
          (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.password;
      // The view under R.id.password must be a TextInputEditText, or this cast throws ClassCastException.
      TextInputEditText password = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as fragmentLockLayout, which is why the two
      // fields refer to one view.
      return new FragmentLockBinding((CoordinatorLayout) rootView, blurredView, bottomSheet,
          contentLayout, eventIcon, eventName, fragmentLockLayout, headerLayout, lockDescription,
          lockTitle, nestedScrollView, okButton, password, passwordTextInputLayout);
    }
    // Builds the message from the resource name of the ID held in id, for example
    // "com.prirero.android:id/lock_title".
    String missingId = rootView.getResources().getResourceName(id);
    // The only exit other than the return above, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
