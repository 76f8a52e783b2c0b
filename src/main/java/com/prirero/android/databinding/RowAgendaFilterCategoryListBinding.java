/*
 * Binds an agenda filter category list row: a LinearLayout root holding one required LinearLayout
 * child with the options id. Inflation always passes through bind, which either returns both views
 * or throws naming the missing id.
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

public final class RowAgendaFilterCategoryListBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child container distinct from the root, since the lookup never matches the root view itself.
   */
  @NonNull
  public final LinearLayout options;

  private RowAgendaFilterCategoryListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout options) {
    this.rootView = rootView;
    this.options = options;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAgendaFilterCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAgendaFilterCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false to the inflater so that the addView below decides. parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.row_agenda_filter_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgendaFilterCategoryListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.options;
      LinearLayout options = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      return new RowAgendaFilterCategoryListBinding((LinearLayout) rootView, options);
    }
    // There is one lookup, so when the break happens id always names options in this class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
