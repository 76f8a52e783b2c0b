/*
 * Inflates or binds the email form activation layout: a ScrollView root with a button, description
 * and title text views and two LinearLayout containers. Both inflate overloads end in bind, which
 * looks the five views up in field order, builds the binding through the private constructor only
 * if all are present, and otherwise throws a NullPointerException naming the first missing ID.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentEmailFormActivationBinding {
  private final ScrollView rootView;

  public final Button button;

  public final TextView descriptionTextView;

  public final LinearLayout formContainer;

  /**
   * Typed as LinearLayout, so the view with this ID must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  public final LinearLayout linearLayout6;

  public final TextView titleTextView;

  /**
   * Private; bind is the single caller, so each field is a view already found under the root.
   */
  private FragmentEmailFormActivationBinding(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull TextView descriptionTextView, @NonNull LinearLayout formContainer,
      @NonNull LinearLayout linearLayout6, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.button = button;
    this.descriptionTextView = descriptionTextView;
    this.formContainer = formContainer;
    this.linearLayout6 = linearLayout6;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailFormActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailFormActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_email_form_activation, parent, false);
    // Without this step the inflated root stays detached, since the inflater was told not to
    // attach it; a null parent with true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailFormActivationBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block replaces five nested checks: any failed lookup breaks out with id set to
    // that lookup's ID.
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

      id = R.id.formContainer;
      LinearLayout formContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // All five lookups succeeded; the root cast throws ClassCastException if the root is not a
      // ScrollView.
      return new FragmentEmailFormActivationBinding((ScrollView) rootView, button,
          descriptionTextView, formContainer, linearLayout6, titleTextView);
    }
    // Example: if formContainer is missing, button and descriptionTextView were found, id is
    // R.id.formContainer, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
