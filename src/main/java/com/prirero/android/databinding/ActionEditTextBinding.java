/*
 * Inflates or binds the action_edit_text layout and holds typed references to its ConstraintLayout
 * root, an ImageView button and an EditText. Both inflate overloads end in bind, which looks each
 * child up by id and fails with the name of the first one missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActionEditTextBinding {
  private final ConstraintLayout rootView;

  public final ImageView button;

  public final EditText editText;

  public final ConstraintLayout rootCL;

  private ActionEditTextBinding(ConstraintLayout rootView, ImageView button,
      EditText editText, ConstraintLayout rootCL) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.rootCL = rootCL;
  }

  public final ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActionEditTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActionEditTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and only added by hand afterwards, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.action_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActionEditTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      ImageView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootCL = (ConstraintLayout) rootView;

      return new ActionEditTextBinding((ConstraintLayout) rootView, button, editText, rootCL);
    }
    // Leaving the labeled block early lands here with id still holding the lookup that failed, and
    // its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
