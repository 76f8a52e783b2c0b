/*
 * Binds a category header row for the agenda filter, whose root is a RelativeLayout holding a
 * title. bind makes one id lookup and otherwise reuses the root, failing with the missing id's
 * name when the title is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class RowAgendaFilterCategoryHeaderBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, since bind assigns the root itself here rather than searching for it.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView title;

  private RowAgendaFilterCategoryHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headerLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAgendaFilterCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAgendaFilterCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params. Attaching happens below and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.row_agenda_filter_category_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgendaFilterCategoryHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The root is taken directly because findChildViewById searches only beneath the root, never
      // the root itself. A root that is not a RelativeLayout throws ClassCastException here,
      // before any lookup.
      RelativeLayout headerLayout = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowAgendaFilterCategoryHeaderBinding((RelativeLayout) rootView, headerLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
