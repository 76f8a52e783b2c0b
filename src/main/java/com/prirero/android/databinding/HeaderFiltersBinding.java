/*
 * Binds the header_filters layout to a holder with a LinearLayout, a HorizontalScrollView and the
 * root LinearLayout. The inflate overloads build the tree and pass it to bind. bind finds
 * header_filter_layout, then header_filter_scroll_view, and throws NullPointerException naming the
 * first missing id. The root is stored twice: as the private root and as the public
 * headerFiltersContainer field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class HeaderFiltersBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerFilterLayout;

  @NonNull
  public final HorizontalScrollView headerFilterScrollView;

  /**
   * Always the same object as rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout headerFiltersContainer;

  private HeaderFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerFilterLayout, @NonNull HorizontalScrollView headerFilterScrollView,
      @NonNull LinearLayout headerFiltersContainer) {
    this.rootView = rootView;
    this.headerFilterLayout = headerFilterLayout;
    this.headerFilterScrollView = headerFilterScrollView;
    this.headerFiltersContainer = headerFiltersContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent, if any, only shapes the layout params here. The addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.header_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFiltersBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break leaves id at the lookup that failed. A missing scroll view therefore reports
    // R.id.header_filter_scroll_view, even though the layout lookup before it passed.
    missingId: {
      id = R.id.header_filter_layout;
      LinearLayout headerFilterLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerFilterLayout == null) {
        break missingId;
      }

      id = R.id.header_filter_scroll_view;
      HorizontalScrollView headerFilterScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (headerFilterScrollView == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root itself fills this field, so it can never be
      // the missing view.
      LinearLayout headerFiltersContainer = (LinearLayout) rootView;

      return new HeaderFiltersBinding((LinearLayout) rootView, headerFilterLayout,
          headerFilterScrollView, headerFiltersContainer);
    }
    // getResourceName gives the full package:type/entry form of the id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
