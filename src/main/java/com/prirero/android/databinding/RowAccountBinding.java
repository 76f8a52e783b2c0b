package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A view binding class for the layout <code>@layout/row_account</code>.<p>
 * To get an instance of this class, call {@link #inflate(LayoutInflater)} or
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #bind(View)}.
 */
public final class RowAccountBinding {

    private final ConstraintLayout rootView;

    /**
     * A {@link TextView} referenced by the ID <code>@id/account</code>.
     */
    public final TextView account;

    /**
     * A {@link ImageView} referenced by the ID <code>@id/trash</code>.
     */
    public final ImageView trash;

    public final View getRoot() {
        return getRootView();
    }
    private RowAccountBinding(ConstraintLayout rootView, TextView account, ImageView trash) {
        this.rootView = rootView;
        this.account = account;
        this.trash = trash;
    }

    public final ConstraintLayout getRootView() {
        return rootView;
    }

    public static RowAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowAccountBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so parent only supplies layout params. When attachToParent
        // is true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.row_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * account is checked before trash, so if both are missing the message names account. A null
     * lookup is the only condition treated as missing.
     */
    public static RowAccountBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.account;
            TextView account = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (account == null) {
                break missingId;
            }
            id = R.id.trash;
            ImageView trash = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (trash == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout; any other root type throws ClassCastException.
            return new RowAccountBinding((ConstraintLayout) rootView, account, trash);
        }
        // id still holds the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
