/*
 * Binds the fragment_new_message layout: a ScrollView root holding an ActionEditTextView and a
 * custom edit text field. inflate builds the view tree and passes the root to bind. bind finds
 * both children by id and throws with the resource name of the first one missing. Otherwise it
 * returns a binding whose newMessageSV is the root itself.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.android.R;
import com.prirero.android.ui.views.PrireRoEditText;

import common.ActionEditTextView;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class FragmentNewMessageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ActionEditTextView actionEditText;

  @NonNull
  public final PrireRoEditText autocompleteContainer;

  /**
   * Same object as the private root returned by getRoot.
   */
  @NonNull
  public final ScrollView newMessageSV;

  private FragmentNewMessageBinding(@NonNull ScrollView rootView,
      @NonNull ActionEditTextView actionEditText,
      @NonNull PrireRoEditText autocompleteContainer, @NonNull ScrollView newMessageSV) {
    this.rootView = rootView;
    this.actionEditText = actionEditText;
    this.autocompleteContainer = autocompleteContainer;
    this.newMessageSV = newMessageSV;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; inflating with attachToRoot false keeps
   * the ScrollView as the view passed to bind.
   */
  @NonNull
  public static FragmentNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewMessageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.action_edit_text;
      ActionEditTextView actionEditText = (ActionEditTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionEditText == null) {
        break missingId;
      }

      id = R.id.autocompleteContainer;
      PrireRoEditText autocompleteContainer = (PrireRoEditText) ViewBindings.findChildViewById(rootView, id);
      if (autocompleteContainer == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so this step cannot fail the null check; it
      // throws only if the root is not a ScrollView.
      ScrollView newMessageSV = (ScrollView) rootView;

      return new FragmentNewMessageBinding((ScrollView) rootView, actionEditText,
          autocompleteContainer, newMessageSV);
    }
    // id still names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
