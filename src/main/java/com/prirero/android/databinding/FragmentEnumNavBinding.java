/*
 * Binds the enum_nav layout, a ScrollView root around a LinearLayout with ID content. Only content
 * is searched for; scroller is the root itself, so rootView and scroller hold the same object.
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

public final class FragmentEnumNavBinding {
  private final ScrollView rootView;

  public final LinearLayout content;

  /**
   * Never looked up by ID: bind casts the root and stores it here as well.
   */
  public final ScrollView scroller;

  private FragmentEnumNavBinding(@NonNull ScrollView rootView, @NonNull LinearLayout content,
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
  public static FragmentEnumNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnumNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_enum_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnumNavBinding bind(@NonNull View rootView) {
    // With a single required view, a plain if replaces the labelled block; a missing content view
    // throws right here with its resource name in the message.
    int id = R.id.content;
    LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (content == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // findChildViewById searches only children, so the root is taken by cast; a non-ScrollView
    // root throws ClassCastException here.
    ScrollView scroller = (ScrollView) rootView;
    return new FragmentEnumNavBinding((ScrollView) rootView, content, scroller);
  }
}
