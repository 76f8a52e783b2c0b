/*
 * Gives typed access to the nine required views of fragment_third_party_login_activation under a
 * ScrollView root. The two inflate overloads differ only in whether a parent is supplied; both
 * build the tree detached and call bind, which walks the ids in a fixed order from continueButton
 * to title. Any absent id aborts the walk with a NullPointerException naming it, and only after
 * all nine are found is the root cast and the holder built.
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

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentThirdPartyLoginActivationBinding {
  /**
   * Kept private and reached through getRoot; it is the same object that was passed to bind, cast
   * to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView noticesHtml;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout prireRoPolicyContainer;

  @NonNull
  public final TextView title;

  private FragmentThirdPartyLoginActivationBinding(@NonNull ScrollView rootView,
      @NonNull Button continueButton, @NonNull TextView description,
      @NonNull LinearLayout formContainer, @NonNull LinearLayout headerContainer,
      @NonNull LinearLayout mainContainer, @NonNull TextView noticesHtml,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout prireRoPolicyContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.description = description;
    this.formContainer = formContainer;
    this.headerContainer = headerContainer;
    this.mainContainer = mainContainer;
    this.noticesHtml = noticesHtml;
    this.progressBar = progressBar;
    this.prireRoPolicyContainer = prireRoPolicyContainer;
    this.title = title;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThirdPartyLoginActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the returned root has no parent and
    // must be added to a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThirdPartyLoginActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_third_party_login_activation, parent, false);
    // attachToParent works only with a non-null parent; with null, addView is called on null and
    // throws NullPointerException after the inflation has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThirdPartyLoginActivationBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the order written here; if both continueButton and title are missing, the
      // error names continueButton because the walk stops at the first gap.
      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.formContainer;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.noticesHtml;
      TextView noticesHtml = ViewBindings.findChildViewById(rootView, id);
      if (noticesHtml == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.prireRoPolicyContainer;
      LinearLayout prireRoPolicyContainer = ViewBindings.findChildViewById(rootView, id);
      if (prireRoPolicyContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every argument here was checked for null above, which keeps the @NonNull promise on each
      // public field.
      return new FragmentThirdPartyLoginActivationBinding((ScrollView) rootView, continueButton,
          description, formContainer, headerContainer, mainContainer, noticesHtml, progressBar,
          prireRoPolicyContainer, title);
    }
    // Builds the message from the failing id's full resource name, so a missing progressBar gives
    // a message ending in :id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
