/*
 * Inflates or binds the agenda_filters_fragment layout, a ScrollView root containing a bottom bar,
 * an apply Button, a clear-all TextView and a LinearLayout list of filters. bind resolves the four
 * children by id and throws a NullPointerException naming the first one not found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class AgendaFiltersFragmentBinding {
  private final ScrollView rootView;

  public final LinearLayout agendaFilterBottomBar;

  public final Button agendaFiltersApply;

  public final TextView agendaFiltersClearAll;

  /**
   * The same object as rootView; no separate view is looked up for it.
   */
  public final ScrollView agendaFiltersSV;

  public final LinearLayout filtersList;

  private AgendaFiltersFragmentBinding(ScrollView rootView,
      LinearLayout agendaFilterBottomBar, Button agendaFiltersApply,
      TextView agendaFiltersClearAll, ScrollView agendaFiltersSV,
      LinearLayout filtersList) {
    this.rootView = rootView;
    this.agendaFilterBottomBar = agendaFilterBottomBar;
    this.agendaFiltersApply = agendaFiltersApply;
    this.agendaFiltersClearAll = agendaFiltersClearAll;
    this.agendaFiltersSV = agendaFiltersSV;
    this.filtersList = filtersList;
  }

  public final ScrollView getRoot() {
    return rootView;
  }

  public static AgendaFiltersFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AgendaFiltersFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only if attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.agenda_filters_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AgendaFiltersFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.agenda_filter_bottom_bar;
      LinearLayout agendaFilterBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (agendaFilterBottomBar == null) {
        break missingId;
      }

      id = R.id.agenda_filters_apply;
      Button agendaFiltersApply = ViewBindings.findChildViewById(rootView, id);
      if (agendaFiltersApply == null) {
        break missingId;
      }

      id = R.id.agenda_filters_clear_all;
      TextView agendaFiltersClearAll = ViewBindings.findChildViewById(rootView, id);
      if (agendaFiltersClearAll == null) {
        break missingId;
      }

      // The root cast comes after the first three lookups, so a missing bar, apply or clear-all
      // view is reported before a wrong root type would throw ClassCastException.
      ScrollView agendaFiltersSV = (ScrollView) rootView;

      id = R.id.filtersList;
      LinearLayout filtersList = ViewBindings.findChildViewById(rootView, id);
      if (filtersList == null) {
        break missingId;
      }

      return new AgendaFiltersFragmentBinding((ScrollView) rootView, agendaFilterBottomBar,
          agendaFiltersApply, agendaFiltersClearAll, agendaFiltersSV, filtersList);
    }
    // id is the last one assigned before the break, for example R.id.filtersList when only the
    // list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
