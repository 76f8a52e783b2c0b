/*
 * Binds the block_hint_edit_text_elevated layout: a CardView root with the same two ID-bound
 * children as the plain hint block, a TextInputEditText and a TextInputLayout. Both inflate
 * overloads end in bind, which finds editText and then editTextInput. It either builds the binding
 * or throws for the first one absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.R;

import androidx.cardview.widget.CardView;
import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBindings;

public final class BlockHintEditTextElevatedBinding {
    private final CardView rootView;
    public final TextInputEditText editText;
    public final TextInputLayout editTextInput;
    
    private BlockHintEditTextElevatedBinding(final CardView rootView, final TextInputEditText editText, final TextInputLayout editTextInput) {
        this.rootView = rootView;
        this.editText = editText;
        this.editTextInput = editTextInput;
    }
    
    public final View getRoot() {
        return getRootLayout();
    }
    
    public final CardView getRootLayout() {
        return rootView;
    }
    
    public static BlockHintEditTextElevatedBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static BlockHintEditTextElevatedBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Attach false keeps the inflated root as the return value even when parent is given; when
        // attachToParent is true, parent must be non-null for addView.
        final View root = inflater.inflate(R.layout.block_hint_edit_text_elevated, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static BlockHintEditTextElevatedBinding bind(final View rootView) {
        int id;
        // A break from this labelled block skips the return and lands on the error path, with id
        // still set to the lookup that failed.
        missingId: {
            id = R.id.editText;
            final TextInputEditText editText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }
            id = R.id.editTextInput;
            final TextInputLayout editTextInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (editTextInput == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not an CardView.
            return new BlockHintEditTextElevatedBinding((CardView) rootView, editText, editTextInput);
        }
        // For example, if editText is found but editTextInput is not, id is R.id.editTextInput and
        // the message ends in id/editTextInput.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
