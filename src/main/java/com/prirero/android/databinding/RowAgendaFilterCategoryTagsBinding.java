/*
 * Binds a tag-filter row for the agenda: a LinearLayout root with a FlexboxLayout of options and a
 * show-more text view. bind checks options first and showMoreTextView second. It builds the object
 * only when both exist, and otherwise throws with the first missing id's resource name.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;
import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class RowAgendaFilterCategoryTagsBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FlexboxLayout from the flexbox library, which wraps its children onto new lines as space
   * runs out.
   */
  @NonNull
  public final FlexboxLayout options;

  @NonNull
  public final TextView showMoreTextView;

  private RowAgendaFilterCategoryTagsBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout options, @NonNull TextView showMoreTextView) {
    this.rootView = rootView;
    this.options = options;
    this.showMoreTextView = showMoreTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAgendaFilterCategoryTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent-derived layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAgendaFilterCategoryTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_agenda_filter_category_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgendaFilterCategoryTagsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.options;
      // A view with this id that is not a FlexboxLayout throws ClassCastException here rather than
      // the missing-view error.
      FlexboxLayout options = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.showMoreTextView;
      TextView showMoreTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showMoreTextView == null) {
        break missingId;
      }

      // The root cast is checked last, after both child lookups succeed.
      return new RowAgendaFilterCategoryTagsBinding((LinearLayout) rootView, options,
          showMoreTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
