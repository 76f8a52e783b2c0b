/*
 * Binds the no_data_placeholder resource to a LinearLayout root and four required children: a
 * MaterialButton, two TextViews and an ImageView. inflate creates the tree and delegates to bind.
 * bind looks each child up by ID, reuses the root as noDataCL, and throws NullPointerException
 * naming the first child not found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.prirero.android.R;

import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;

public final class NoDataPlaceholderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton noDataButton;

  /**
   * This is the same object as rootView, because bind obtains it by casting the root instead of by
   * an ID lookup.
   */
  @NonNull
  public final LinearLayout noDataCL;

  @NonNull
  public final TextView noDataDescription;

  @NonNull
  public final ImageView noDataImg;

  @NonNull
  public final TextView noDataTitle;

  private NoDataPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton noDataButton, @NonNull LinearLayout noDataCL,
      @NonNull TextView noDataDescription, @NonNull ImageView noDataImg,
      @NonNull TextView noDataTitle) {
    this.rootView = rootView;
    this.noDataButton = noDataButton;
    this.noDataCL = noDataCL;
    this.noDataDescription = noDataDescription;
    this.noDataImg = noDataImg;
    this.noDataTitle = noDataTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDataPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoDataPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attachment happens in the addView below, which
    // fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.no_data_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDataPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resource IDs here are snake_case while the fields are camelCase, so R.id.no_data_button
      // feeds noDataButton. noDataImg is the one child whose ID matches its field name.
      id = R.id.no_data_button;
      MaterialButton noDataButton = ViewBindings.findChildViewById(rootView, id);
      if (noDataButton == null) {
        break missingId;
      }

      // The root cast falls after the button lookup and before the rest. A non-LinearLayout root
      // is therefore reported as ClassCastException only when no_data_button exists.
      LinearLayout noDataCL = (LinearLayout) rootView;

      id = R.id.no_data_description;
      TextView noDataDescription = ViewBindings.findChildViewById(rootView, id);
      if (noDataDescription == null) {
        break missingId;
      }

      id = R.id.noDataImg;
      ImageView noDataImg = ViewBindings.findChildViewById(rootView, id);
      if (noDataImg == null) {
        break missingId;
      }

      id = R.id.no_data_title;
      TextView noDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (noDataTitle == null) {
        break missingId;
      }

      return new NoDataPlaceholderBinding((LinearLayout) rootView, noDataButton, noDataCL,
          noDataDescription, noDataImg, noDataTitle);
    }
    // The message uses the resource name, not the field. For example, a missing description
    // reports id/no_data_description rather than noDataDescription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
