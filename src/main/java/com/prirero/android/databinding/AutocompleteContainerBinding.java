/*
 * Inflates or binds the autocomplete_container layout and exposes its ConstraintLayout root, an
 * AutoCompleteTextView, a LinearLayout container and an ImageView icon. bind looks these up in
 * that order and throws a NullPointerException naming the first id not found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class AutocompleteContainerBinding {
  private final ConstraintLayout rootView;

  public final AutoCompleteTextView autocomplete;

  public final LinearLayout container;

  public final ImageView icon;

  private AutocompleteContainerBinding(ConstraintLayout rootView,
      AutoCompleteTextView autocomplete, LinearLayout container,
      ImageView icon) {
    this.rootView = rootView;
    this.autocomplete = autocomplete;
    this.container = container;
    this.icon = icon;
  }

  public final ConstraintLayout getRoot() {
    return rootView;
  }

  public static AutocompleteContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AutocompleteContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent by hand when attachToParent is true, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.autocomplete_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AutocompleteContainerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.autocomplete;
      AutoCompleteTextView autocomplete = ViewBindings.findChildViewById(rootView, id);
      if (autocomplete == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root is cast to ConstraintLayout only
      // at this point.
      return new AutocompleteContainerBinding((ConstraintLayout) rootView, autocomplete, container, icon);
    }
    // The name comes from the root view's Resources, for example the resource name of R.id.icon
    // when the first two children were found and the icon was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
