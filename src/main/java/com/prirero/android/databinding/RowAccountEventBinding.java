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
 * A view binding class for the layout <code>@layout/row_account_event</code>.<p>
 * To get an instance of this class, call {@link #inflate(LayoutInflater)} or
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #bind(View)}.
 */
public final class RowAccountEventBinding {

    private final ConstraintLayout rootView;

    /**
     * A {@link TextView} referenced by the ID <code>@id/event_name</code>.
     */
    public final TextView eventName;

    /**
     * A {@link TextView} referenced by the ID <code>@id/info</code>.
     */
    public final TextView info;

    /**
     * A {@link TextView} referenced by the ID <code>@id/info2</code>.
     */
    public final TextView info2;

    /**
     * A {@link ImageView} referenced by the ID <code>@id/trash</code>.
     */
    public final ImageView trash;

    public final View getRoot() {
        return getRootView();
    }
    private RowAccountEventBinding(ConstraintLayout rootView, TextView eventName, TextView info,
            TextView info2, ImageView trash) {
        this.rootView = rootView;
        this.eventName = eventName;
        this.info = info;
        this.info2 = info2;
        this.trash = trash;
    }

    public final ConstraintLayout getRootView() {
        return rootView;
    }

    public static RowAccountEventBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowAccountEventBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches, so the returned root is the row layout itself, and addView
        // attaches it only on request. A null parent is valid only with attachToParent false.
        View root = inflater.inflate(R.layout.row_account_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up event_name, info, info2 and trash in that order, and stops at the first null. Each
     * ID is stored in id before its lookup, so the exception always names that first missing view.
     * For example, with info and trash both absent, only info is reported. info and info2 are
     * separate IDs and each must be present.
     */
    public static RowAccountEventBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.event_name;
            TextView eventName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (eventName == null) {
                break missingId;
            }
            id = R.id.info;
            TextView info = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }
            id = R.id.info2;
            TextView info2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (info2 == null) {
                break missingId;
            }
            id = R.id.trash;
            ImageView trash = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (trash == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, and each child must match its declared class, or a
            // ClassCastException is thrown.
            return new RowAccountEventBinding((ConstraintLayout) rootView, eventName, info, info2, trash);
        }
        // Reached only by a break out of the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
