/*
 * Binds the row_empty layout, a LinearLayout root with a single child under view_empty that is
 * exposed as a plain View. inflate funnels into bind, which performs one lookup and throws if that
 * child is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class RowEmptyBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * No cast is applied to this view, so a widget of any type under view_empty is accepted.
   */
  @NonNull
  public final View viewEmpty;

  private RowEmptyBinding(@NonNull LinearLayout rootView, @NonNull View viewEmpty) {
    this.rootView = rootView;
    this.viewEmpty = viewEmpty;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated against parent only for layout params; it is added to parent only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.row_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEmptyBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.view_empty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      return new RowEmptyBinding((LinearLayout) rootView, viewEmpty);
    }
    // R.id.view_empty is the only id that can reach this point, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
