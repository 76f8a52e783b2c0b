/*
 * Wraps the root CardView of the block_list_row_elevated layout without binding any children;
 * inflate builds the tree, and bind null-checks and casts the root before calling the private
 * constructor.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.R;

import androidx.cardview.widget.CardView;

public final class BlockListRowElevatedBinding {
    private final CardView rootView;
    
    private BlockListRowElevatedBinding(CardView rootView) {
        this.rootView = rootView;
    }
    
    public final View getRoot() {
        return getRootLayout();
    }
    
    public final CardView getRootLayout() {
        return rootView;
    }
    
    public static BlockListRowElevatedBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static BlockListRowElevatedBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Attach false returns the inflated root rather than parent; attachToParent true needs a
        // non-null parent.
        final View root = inflater.inflate(R.layout.block_list_row_elevated, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static BlockListRowElevatedBinding bind(final View rootView) {
        // Casting null would succeed, so this check is what makes a null root fail.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new BlockListRowElevatedBinding((CardView) rootView);
    }
}
