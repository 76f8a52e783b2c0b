/*
 * Binds the fragment_activation_page_text layout, a LinearLayout root holding a retry button, a
 * text view and a title. Both inflate overloads end in bind, which looks up the three ids in
 * order, retryButton first. It either constructs a binding with all three non-null or throws
 * naming the first absent id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the {@code R.layout.fragment_activation_page_text} layout.
 */
public final class FragmentActivationPageTextBinding {
  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  private final LinearLayout rootView;

  /**
   * Only called from bind, after all three lookups succeed.
   */
  private FragmentActivationPageTextBinding(@NonNull LinearLayout rootView,
      @NonNull Button retryButton, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.text = text;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationPageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationPageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activation_page_text, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationPageTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Example: a tree with title but no text breaks at the second lookup, so the message names
    // R.id.text even though title would have been found.
    missingId: {
      id = R.id.retryButton;
      Button retryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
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

      // The LinearLayout cast is done last, so a wrong root type surfaces as ClassCastException
      // only after all three children exist.
      return new FragmentActivationPageTextBinding((LinearLayout) rootView, retryButton, text,
          title);
    }
    // Builds the message from the resource name of the id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
