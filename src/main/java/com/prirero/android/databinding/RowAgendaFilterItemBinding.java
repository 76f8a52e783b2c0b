/*
 * Binds an agenda filter item whose whole layout is a single SwitchCompat, so there are no child
 * lookups and the binding only wraps the root.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.appcompat.widget.SwitchCompat;

public final class RowAgendaFilterItemBinding {
  @NonNull
  private final SwitchCompat rootView;

  /**
   * The same SwitchCompat as rootView, exposed under its own field name for callers.
   */
  @NonNull
  public final SwitchCompat checkbox;

  private RowAgendaFilterItemBinding(@NonNull SwitchCompat rootView,
      @NonNull SwitchCompat checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @NonNull
  public SwitchCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAgendaFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAgendaFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_agenda_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgendaFilterItemBinding bind(@NonNull View rootView) {
    // The explicit null check gives a clear NullPointerException before the casts. Unlike the
    // other bind methods, there is no missing-id path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a SwitchCompat.
    SwitchCompat checkbox = (SwitchCompat) rootView;

    return new RowAgendaFilterItemBinding((SwitchCompat) rootView, checkbox);
  }
}
