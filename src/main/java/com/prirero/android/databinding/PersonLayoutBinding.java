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
 * A view binding class for the layout <code>@layout/person_layout</code>.<p>
 * To get an instance of this class, call {@link #inflate(LayoutInflater)} or
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #bind(View)}.
 */
public final class PersonLayoutBinding {

    private final ConstraintLayout rootView;

    /**
     * A {@link ImageView} referenced by the ID <code>@id/avatar</code>.
     */
    public final ImageView avatar;

    /**
     * A {@link TextView} referenced by the ID <code>@id/description</code>.
     */
    public final TextView description;

    /**
     * A view referenced by the ID <code>@id/divider</code>.
     */
    public final View divider;

    /**
     * A {@link TextView} referenced by the ID <code>@id/name</code>.
     */
    public final TextView name;

    /**
     * A {@link ImageView} referenced by the ID <code>@id/overflow</code>.
     */
    public final ImageView overflow;

    public final View getRoot() {
        return getRootView();
    }
    private PersonLayoutBinding(ConstraintLayout rootView, ImageView avatar, TextView description,
            View divider, TextView name, ImageView overflow) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.description = description;
        this.divider = divider;
        this.name = name;
        this.overflow = overflow;
    }

    public final ConstraintLayout getRootView() {
        return rootView;
    }

    public static PersonLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PersonLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the returned root is the person layout, not parent. parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.person_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All five views are required. The search stops at the first missing one in the order avatar,
     * description, divider, name, overflow. The thrown message names only that ID, so a layout
     * missing several views takes more than one run to show them all.
     */
    public static PersonLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.avatar;
            ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.divider;
            // divider is not cast, so any View type under this ID is accepted. The other views
            // must match their declared widget classes.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.overflow;
            ImageView overflow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (overflow == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
            return new PersonLayoutBinding((ConstraintLayout) rootView, avatar, description, divider,
                    name, overflow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
