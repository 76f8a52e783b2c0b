/*
 * Binds fragment_universal_activation, a ScrollView holding a branding text field, its
 * description, an image, a button and a progress bar. inflate builds the tree and defers to bind,
 * which fetches those five children in a fixed order and stops at the first missing one with a
 * NullPointerException that names it. The resulting holder is immutable: every field is final and
 * set once in the private constructor.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentUniversalActivationBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView brandingDescriptionTextView;

  /**
   * TextInputLayout is the Material container around the edit field, not the field itself; the
   * entered text lives in the edit text it wraps.
   */
  @NonNull
  public final TextInputLayout brandingTextInput;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentUniversalActivationBinding(@NonNull ScrollView rootView,
      @NonNull TextView brandingDescriptionTextView, @NonNull TextInputLayout brandingTextInput,
      @NonNull Button button, @NonNull ImageView image, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.brandingDescriptionTextView = brandingDescriptionTextView;
    this.brandingTextInput = brandingTextInput;
    this.button = button;
    this.image = image;
    this.progressBar = progressBar;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUniversalActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUniversalActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards places the view as attached inflation
    // would, while still returning the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_universal_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUniversalActivationBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.brandingDescriptionTextView;
      TextView brandingDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (brandingDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.brandingTextInput;
      // Typed lookup; if the view under this id is some other class, the assignment throws
      // ClassCastException instead of breaking to the missing-id path.
      TextInputLayout brandingTextInput = ViewBindings.findChildViewById(rootView, id);
      if (brandingTextInput == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentUniversalActivationBinding((ScrollView) rootView,
          brandingDescriptionTextView, brandingTextInput, button, image, progressBar);
    }
    // Only a null lookup reaches here; if image is missing, id still holds R.id.image and the
    // message ends with :id/image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
