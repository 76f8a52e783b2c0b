/*
 * Binds the fragment_spotman_menu layout: a FrameLayout root with a RecyclerView, a ProgressBar
 * and a SwipeRefreshLayout. inflate creates the root and passes it to bind. bind looks up the
 * three children in order and throws a NullPointerException naming the first absent id; otherwise
 * it builds an instance whose final fields point into that same view tree.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class FragmentSpotmanMenuBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentSpotmanMenuBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView content,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.content = content;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentSpotmanMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpotmanMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_spotman_menu, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpotmanMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.content;
      RecyclerView content = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // A view with this id but a type other than SwipeRefreshLayout throws ClassCastException rather
      // than the missing-view exception.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all three lookups succeed, so a wrong
      // root type shows up as ClassCastException last.
      return new FragmentSpotmanMenuBinding((FrameLayout) rootView, content, progressBar,
          refreshLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
