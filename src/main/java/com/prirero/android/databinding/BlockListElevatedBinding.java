/*
 * Wraps the root CardView of the block_list_elevated layout; no child views are bound. inflate
 * creates the tree and passes its root to bind, the only caller of the private constructor.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.R;

import androidx.cardview.widget.CardView;

public final class BlockListElevatedBinding {
    private final CardView rootView;
    
    private BlockListElevatedBinding(CardView rootView) {
        this.rootView = rootView;
    }
    
    public final View getRoot() {
        return getRootLayout();
    }
    
    public final CardView getRootLayout() {
        return rootView;
    }
    
    public static BlockListElevatedBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static BlockListElevatedBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Attach false keeps the returned view as the inflated root; addView below then needs a
        // non-null parent when attachToParent is true.
        final View root = inflater.inflate(R.layout.block_list_elevated, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * A null view gives NullPointerException "rootView". A non-CardView gives
     * ClassCastException.
     */
    public static BlockListElevatedBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // No lookups run, so bind accepts any CardView regardless of its children.
        return new BlockListElevatedBinding((CardView) rootView);
    }
}
