/*
 * Wraps the fragment_spotman_nav layout in a holder of typed view references: the inflate
 * overloads build the view tree and hand it to bind, which looks up the one required child by id
 * and stores it with the root. The root is a ScrollView that also fills the scroller field, so
 * both name one object, and content is the only child that is looked up; if it is absent, bind
 * throws before any holder is built.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentSpotmanNavBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ScrollView scroller;

  private FragmentSpotmanNavBinding(@NonNull ScrollView rootView, @NonNull LinearLayout content,
      @NonNull ScrollView scroller) {
    this.rootView = rootView;
    this.content = content;
    this.scroller = scroller;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpotmanNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpotmanNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachment is asked for; the parent only supplies
    // layout parameters here, and attachment happens through addView below.
    View root = inflater.inflate(R.layout.fragment_spotman_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpotmanNavBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      ScrollView scroller = (ScrollView) rootView;

      return new FragmentSpotmanNavBinding((ScrollView) rootView, content, scroller);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
