/*
 * Wraps the navigation_menu_item resource, a RelativeLayout root holding one required ImageView,
 * navIcon. inflate builds the tree and passes it to bind. bind returns the binding or throws if
 * navIcon is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class NavigationMenuItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView navIcon;

  private NavigationMenuItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView navIcon) {
    this.rootView = rootView;
    this.navIcon = navIcon;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent for layout params, but it is only attached by the
    // addView below. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.navigation_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.navIcon;
      ImageView navIcon = ViewBindings.findChildViewById(rootView, id);
      if (navIcon == null) {
        break missingId;
      }

      // The root is cast only after navIcon is found. A root of another type therefore yields
      // ClassCastException rather than the missing-ID message.
      return new NavigationMenuItemBinding((RelativeLayout) rootView, navIcon);
    }
    // With a single required child, this message can only ever name navIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
