/*
 * Wraps the root CardView of the block_image_elevated layout with no child views bound; the
 * inflate overloads build the view tree and end in bind, which checks and casts the root.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.R;

import androidx.cardview.widget.CardView;

public final class BlockImageElevatedBinding {
    private final CardView rootView;
    
    private BlockImageElevatedBinding(CardView rootView) {
        this.rootView = rootView;
    }
    
    public final View getRoot() {
        return getRootLayout();
    }
    
    public final CardView getRootLayout() {
        return rootView;
    }
    
    public static BlockImageElevatedBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static BlockImageElevatedBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.block_image_elevated, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static BlockImageElevatedBinding bind(final View rootView) {
        // Casting null succeeds in Java, so without this check a null root would produce a binding
        // holding null instead of failing here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type throws ClassCastException here.
        return new BlockImageElevatedBinding((CardView) rootView);
    }
}
