/*
 * Binds the block_hint_edit_text layout: a FrameLayout root with a TextInputEditText and a
 * TextInputLayout, both found by ID and exposed as public final fields. inflate builds the view
 * tree and passes its root to bind. bind looks up each child in turn and either builds the binding
 * or throws, naming the first ID it could not find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.R;

import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBindings;

public final class BlockHintEditTextBinding {
    private final FrameLayout rootView;
    public final TextInputEditText editText;
    public final TextInputLayout editTextInput;
    
    private BlockHintEditTextBinding(final FrameLayout rootView, final TextInputEditText editText, final TextInputLayout editTextInput) {
        this.rootView = rootView;
        this.editText = editText;
        this.editTextInput = editTextInput;
    }
    
    public final View getRoot() {
        return getRootLayout();
    }
    
    public final FrameLayout getRootLayout() {
        return rootView;
    }
    
    public static BlockHintEditTextBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static BlockHintEditTextBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.block_hint_edit_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static BlockHintEditTextBinding bind(final View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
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
            // The FrameLayout cast runs only after both lookups succeed, so a missing child is
            // reported ahead of a wrong root type.
            return new BlockHintEditTextBinding((FrameLayout) rootView, editText, editTextInput);
        }
        // getResourceName turns the numeric ID into a readable name: a missing editText gives a
        // message ending in id/editText.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
