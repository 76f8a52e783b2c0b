/*
 * Wraps the conversation screen layout under a ConstraintLayout root: a RecyclerView list, an
 * ActionEditTextView input, a toolbar with its button container, and a spacer. Both inflate
 * overloads end in bind, which resolves the five children by id and throws a NullPointerException
 * naming the first one missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.prirero.android.R;

import common.ActionEditTextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.Space;
import androidx.viewbinding.ViewBindings;

public final class FragmentConversationNavBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its type comes from the common package; bind assigns whatever view carries action_edit_text,
   * cast to this type.
   */
  @NonNull
  public final ActionEditTextView actionEditText;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Space marginSpacer;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Private; bind is the only caller and supplies a non-null view for every parameter.
   */
  private FragmentConversationNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionEditTextView actionEditText, @NonNull LinearLayout buttonContainer,
      @NonNull RecyclerView list, @NonNull Space marginSpacer,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.actionEditText = actionEditText;
    this.buttonContainer = buttonContainer;
    this.list = list;
    this.marginSpacer = marginSpacer;
    this.toolbar = toolbar;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach step is kept out of this call so the value passed to bind is always the
    // conversation layout root, never the parent.
    View root = inflater.inflate(R.layout.fragment_conversation_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationNavBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // break exits this block with id pointing at the view not found; the return inside is the only
    // way out on success.
    missingId: {
      id = R.id.action_edit_text;
      ActionEditTextView actionEditText = ViewBindings.findChildViewById(rootView, id);
      if (actionEditText == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Even a Space, which draws nothing, is required: its absence fails binding like any other
      // child.
      id = R.id.marginSpacer;
      Space marginSpacer = ViewBindings.findChildViewById(rootView, id);
      if (marginSpacer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ConstraintLayout cast follows all lookups, so a missing child is reported before a root
      // of the wrong type raises ClassCastException.
      return new FragmentConversationNavBinding((ConstraintLayout) rootView, actionEditText,
          buttonContainer, list, marginSpacer, toolbar);
    }
    // A layout without the list, for example, gets a message ending in id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
