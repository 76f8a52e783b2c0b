/*
 * Binds a dialog layout holding a close floating action button, a RecyclerView and a title to
 * typed fields. inflate loads the layout and passes the root to bind. bind resolves the three
 * children by ID in a fixed order and throws on the first one missing, then builds an instance
 * holding final references. No adapter or listener is set up here; the fields are only handed to
 * the caller.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prirero.android.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of /res/layout/dialog_video_call_pax_list.xml.
 */
public final class DialogVideoCallPaxListBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Never null on a built instance; bind throws first if close is missing.
     */
    @NonNull
    public final FloatingActionButton close;

    /**
     * Only the RecyclerView itself is bound; an adapter and layout manager are not set by this
     * class.
     */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView title;

    /**
     * Only bind calls this, after all three lookups have returned non-null views.
     */
    private DialogVideoCallPaxListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FloatingActionButton close,
            @NonNull RecyclerView list,
            @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.close = close;
        this.list = list;
        this.title = title;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        // Returns the view given to bind, typed as ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static DialogVideoCallPaxListBinding inflate(
            @NonNull LayoutInflater layoutInflater
    ) {
        // A null parent with attachToParent false means no addView call and no parent layout
        // params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogVideoCallPaxListBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false so that this method controls attaching; a given parent still
        // supplies layout params for the root.
        View root = layoutInflater.inflate(R.layout.dialog_video_call_pax_list, parent, false);
        // Passing true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVideoCallPaxListBinding bind(
            @NonNull View rootView
    ) {

        // view: com.prirero.android.R.id.close

        int viewId = com.prirero.android.R.id.close;
        // findChildViewById returns null when no view under rootView has this ID; a match of
        // another type makes the cast throw ClassCastException.
        FloatingActionButton close = (FloatingActionButton) ViewBindings.findChildViewById(rootView, viewId);
        // The message carries the full resource name from getResourceName, and list and title are
        // not looked up once this throws.
        if (close == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(viewId)
                    )
            );
        }

        // view: com.prirero.android.R.id.list

        viewId = R.id.list;
        // Follows the same rule as close: a null result stops bind, and a wrong type fails at the
        // cast.
        RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
        if (list == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(viewId)
                    )
            );
        }

        // view: com.prirero.android.R.id.title

        viewId = R.id.title;
        // Looked up last, so a missing title is reported only when close and list were both found.
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (title == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(viewId)
                    )
            );
        }

        // The cast to ConstraintLayout is checked only after all three lookups succeed.
        return new DialogVideoCallPaxListBinding(
                    (ConstraintLayout) rootView,
                    close,
                    list,
                    title
                );
    }
}
