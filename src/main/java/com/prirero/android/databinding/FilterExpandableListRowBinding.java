/*
 * Exposes the four child views of the filter_expandable_list_row layout, a RelativeLayout root, as
 * typed fields. Callers either inflate the layout, which then calls bind, or pass an existing row
 * view straight to bind. bind checks the clear-group container, header label, clear label and icon
 * in that order and throws on the first one that is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class FilterExpandableListRowBinding {
  private final RelativeLayout rootView;

  public final LinearLayout clearGroupContainer;

  public final TextView headerLabel;

  public final TextView labelClear;

  public final ImageView textIcon;

  private FilterExpandableListRowBinding(RelativeLayout rootView,
      LinearLayout clearGroupContainer, TextView headerLabel,
      TextView labelClear, ImageView textIcon) {
    this.rootView = rootView;
    this.clearGroupContainer = clearGroupContainer;
    this.headerLabel = headerLabel;
    this.labelClear = labelClear;
    this.textIcon = textIcon;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final RelativeLayout getRootView() {
    return rootView;
  }

  public static FilterExpandableListRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView happens only when attachToParent is true, so a null parent is allowed only with false.
   */
  public static FilterExpandableListRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_expandable_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FilterExpandableListRowBinding bind(View rootView) {
    int id;
    // Each id is stored before its lookup. If, say, header_label is absent, id still holds that
    // value when the break reaches the throw below, and the view found before it is discarded.
    missingId: {
      id = R.id.clear_group_container;
      LinearLayout clearGroupContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (clearGroupContainer == null) {
        break missingId;
      }

      id = R.id.header_label;
      TextView headerLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.label_clear;
      TextView labelClear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelClear == null) {
        break missingId;
      }

      id = R.id.text_icon;
      ImageView textIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (textIcon == null) {
        break missingId;
      }

      return new FilterExpandableListRowBinding((RelativeLayout) rootView, clearGroupContainer,
          headerLabel, labelClear, textIcon);
    }
    // getResourceName turns the numeric id into its full package, type and entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
