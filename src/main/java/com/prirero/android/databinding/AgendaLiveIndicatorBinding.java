/*
 * Inflates or binds the agenda_live_indicator layout, a CardView root with a single TextView found
 * under the id liveIndicatorTv.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class AgendaLiveIndicatorBinding {
  private final CardView rootView;

  public final TextView liveIndicatorTv;

  private AgendaLiveIndicatorBinding(CardView rootView,
      TextView liveIndicatorTv) {
    this.rootView = rootView;
    this.liveIndicatorTv = liveIndicatorTv;
  }

  public final CardView getRoot() {
    return rootView;
  }

  public static AgendaLiveIndicatorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AgendaLiveIndicatorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; with attachToParent true it is added to parent afterwards, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.agenda_live_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AgendaLiveIndicatorBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.liveIndicatorTv;
      TextView liveIndicatorTv = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicatorTv == null) {
        break missingId;
      }

      // The CardView cast happens only after the text view was found, so a missing child is
      // reported first; a root of another type throws ClassCastException here.
      return new AgendaLiveIndicatorBinding((CardView) rootView, liveIndicatorTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
