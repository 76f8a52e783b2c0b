/*
 * Inflates or binds the email activation success layout and exposes its LinearLayout root with six
 * child views: description, openEmailButton, progressBar, question, resend and title. Both inflate
 * overloads lead to bind, which looks the views up in that order and creates the binding through
 * the private constructor only when all six are present. A missing view stops the search and
 * becomes a NullPointerException naming its resource.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentEmailActivationSuccessBinding {
  private final LinearLayout rootView;

  public final TextView description;

  public final Button openEmailButton;

  public final ProgressBar progressBar;

  public final TextView question;

  public final TextView resend;

  public final TextView title;

  /**
   * Only bind calls this, with arguments already checked to be non-null, so the NonNull
   * annotations hold for every field.
   */
  private FragmentEmailActivationSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull Button openEmailButton,
      @NonNull ProgressBar progressBar, @NonNull TextView question, @NonNull TextView resend,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.openEmailButton = openEmailButton;
    this.progressBar = progressBar;
    this.question = question;
    this.resend = resend;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailActivationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailActivationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call so the inflater hands back the layout's root; the optional
    // attach below adds that root to parent.
    View root = inflater.inflate(R.layout.fragment_email_activation_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailActivationSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each search so the error path below can name whichever lookup
      // failed.
      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.openEmailButton;
      Button openEmailButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (openEmailButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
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

      // Reached only after six successful lookups; casting the root throws ClassCastException
      // unless it is a LinearLayout.
      return new FragmentEmailActivationSuccessBinding((LinearLayout) rootView, description,
          openEmailButton, progressBar, question, resend, title);
    }
    // Example: if only resend is missing, description through question are found, id equals
    // R.id.resend, and the message names the resend entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
