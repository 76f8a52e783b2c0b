/*
 * Inflates or binds the fragment_email_activation_success_pin layout, exposing its ScrollView root
 * and seven child views as final fields. The inflate overloads hand the freshly inflated root to
 * bind, which searches for the views in field order and throws a NullPointerException naming the
 * first ID it cannot find. The private constructor runs only after every lookup has returned a
 * view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentEmailActivationSuccessPinBinding {
  private final ScrollView rootView;

  public final TextView description;

  /**
   * Looked up under the snake-case ID R.id.digit_placeholder, while every other field here shares
   * its ID's name; search the layout for digit_placeholder, not digitPlaceholder.
   */
  public final RelativeLayout digitPlaceholder;

  public final TextView invalidPin;

  public final TextView openEmailLabel;

  public final ProgressBar progressBar;

  public final TextView resend;

  public final TextView title;

  /**
   * Stores the eight references as given; bind is the only caller, and it passes no null.
   */
  private FragmentEmailActivationSuccessPinBinding(@NonNull ScrollView rootView,
      @NonNull TextView description, @NonNull RelativeLayout digitPlaceholder,
      @NonNull TextView invalidPin, @NonNull TextView openEmailLabel,
      @NonNull ProgressBar progressBar, @NonNull TextView resend, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.digitPlaceholder = digitPlaceholder;
    this.invalidPin = invalidPin;
    this.openEmailLabel = openEmailLabel;
    this.progressBar = progressBar;
    this.resend = resend;
    this.title = title;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailActivationSuccessPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailActivationSuccessPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's root, which bind needs; a true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_email_activation_success_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailActivationSuccessPinBinding bind(@NonNull View rootView) {
    int id;
    // When several views are absent, the lookup order decides which one is reported: only the
    // first missing view is named.
    missingId: {
      id = R.id.description;
      // A null result means no view under rootView has this ID; a view with the ID but of another
      // class makes the cast throw ClassCastException instead of reaching the break.
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.digit_placeholder;
      RelativeLayout digitPlaceholder = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (digitPlaceholder == null) {
        break missingId;
      }

      id = R.id.invalidPin;
      TextView invalidPin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (invalidPin == null) {
        break missingId;
      }

      id = R.id.openEmailLabel;
      TextView openEmailLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openEmailLabel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resend;
      TextView resend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a ScrollView.
      return new FragmentEmailActivationSuccessPinBinding((ScrollView) rootView, description,
          digitPlaceholder, invalidPin, openEmailLabel, progressBar, resend, title);
    }
    // Example: with only title absent, the six earlier lookups succeed, id ends as R.id.title, and
    // the message ends with the title entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
