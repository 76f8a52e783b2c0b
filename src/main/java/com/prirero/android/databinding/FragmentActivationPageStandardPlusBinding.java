/*
 * Binds the fragment_activation_page_standard_plus layout, whose root is a LinearLayout, to a
 * logo, two TextInputLayouts, an instructions text view and the root itself. Both inflate
 * overloads end in bind, which looks up the four child ids in order. It constructs the binding
 * only when all are found, and otherwise throws with the first absent id. The linearLayout field
 * and getRoot return the same object, because bind passes the cast root for both.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.R;

import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the {@code R.layout.fragment_activation_page_standard_plus} layout.
 */
public final class FragmentActivationPageStandardPlusBinding {
  @NonNull
  public final ImageView accountLogo;

  @NonNull
  public final TextInputLayout activationTextInputLayout;

  @NonNull
  public final TextView instructionsTextView;

  /**
   * Not a separate child: holds the root LinearLayout, the same object as rootView.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextInputLayout paxFieldTextInputLayout;

  /**
   * Same object as linearLayout; kept private and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private; bind is the only caller, and it passes the root twice, as rootView and as
   * linearLayout.
   */
  private FragmentActivationPageStandardPlusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accountLogo, @NonNull TextInputLayout activationTextInputLayout,
      @NonNull TextView instructionsTextView, @NonNull LinearLayout linearLayout,
      @NonNull TextInputLayout paxFieldTextInputLayout) {
    this.rootView = rootView;
    this.accountLogo = accountLogo;
    this.activationTextInputLayout = activationTextInputLayout;
    this.instructionsTextView = instructionsTextView;
    this.linearLayout = linearLayout;
    this.paxFieldTextInputLayout = paxFieldTextInputLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationPageStandardPlusBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationPageStandardPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the method returns the layout root; with a parent given, the inflater
    // still uses it to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_activation_page_standard_plus, parent, false);
    // Attaching requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationPageStandardPlusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Example: with instructionsTextView absent, the block breaks with id equal to
    // R.id.instructionsTextView before the root is cast, and the message names that id.
    missingId: {
      id = R.id.accountLogo;
      ImageView accountLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountLogo == null) {
        break missingId;
      }

      id = R.id.activationTextInputLayout;
      TextInputLayout activationTextInputLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (activationTextInputLayout == null) {
        break missingId;
      }

      id = R.id.instructionsTextView;
      TextView instructionsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (instructionsTextView == null) {
        break missingId;
      }

      // The root is cast here, between lookups, and needs no missing-id check. A root that is not
      // a LinearLayout throws ClassCastException at this point, before paxFieldTextInputLayout is
      // looked up, even if that view is also absent.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.paxFieldTextInputLayout;
      TextInputLayout paxFieldTextInputLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (paxFieldTextInputLayout == null) {
        break missingId;
      }

      // rootView is cast again here; both casts yield the same object as root.
      return new FragmentActivationPageStandardPlusBinding((LinearLayout) rootView, accountLogo,
          activationTextInputLayout, instructionsTextView, root, paxFieldTextInputLayout);
    }
    // Because id is reassigned before each lookup, it names exactly the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
