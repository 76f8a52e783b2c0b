/*
 * Inflates the button_toolbar layout, or binds an existing view, and exposes its LinearLayout
 * root, a button and an image button. The container field is the root itself, cast during bind
 * after the button lookup and before the image button lookup, so a wrong root type is only
 * detected once the button is found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class ButtonToolbarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Same object as rootView; it comes from casting the root, not from a child lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public View getRoot() {
    return rootView;
  }

  private ButtonToolbarBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull LinearLayout container, @NonNull ImageButton imageButton) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.imageButton = imageButton;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ButtonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.button_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // If this cast fails, ClassCastException escapes before image_button is checked, so a
      // missing image button is then not reported.
      LinearLayout container = (LinearLayout) rootView;

      // The resource id image_button feeds the imageButton field.
      id = R.id.image_button;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      return new ButtonToolbarBinding((LinearLayout) rootView, button, container, imageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
