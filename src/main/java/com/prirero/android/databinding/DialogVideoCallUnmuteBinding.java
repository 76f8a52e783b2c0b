/*
 * Binds a dialog layout with two buttons and two text views to typed fields, checking each view by
 * ID before building the object. Both inflate overloads end in bind. bind looks up the four
 * children in a fixed order, throws on the first one absent, and only then casts the root. The
 * resulting instance holds final references and no other state.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of /res/layout/dialog_video_call_unmute.xml.
 */
public final class DialogVideoCallUnmuteBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Never null on a built instance; bind throws before construction if it is absent.
     */
    @NonNull
    public final Button cancel;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * The second required Button, found last, so its absence is reported only after cancel,
     * subtitle and title were found.
     */
    @NonNull
    public final Button unmute;

    /**
     * Reachable only through bind, which has already ensured every argument is non-null.
     */
    private DialogVideoCallUnmuteBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button cancel,
            @NonNull TextView subtitle,
            @NonNull TextView title,
            @NonNull Button unmute
    ) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.subtitle = subtitle;
        this.title = title;
        this.unmute = unmute;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        // The same object that was passed to bind, not a copy.
        return rootView;
    }

    @NonNull
    public static DialogVideoCallUnmuteBinding inflate(
            @NonNull LayoutInflater layoutInflater
    ) {
        // Inflates without a parent, so the root is left detached and gets no container layout
        // params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogVideoCallUnmuteBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater never attaches the root; a non-null parent only supplies layout params, and
        // attaching is left to the addView below.
        View root = layoutInflater.inflate(R.layout.dialog_video_call_unmute, parent, false);
        // attachToParent true requires a non-null parent; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVideoCallUnmuteBinding bind(
            @NonNull View rootView
    ) {

        // view: com.prirero.android.R.id.cancel

        int viewId = R.id.cancel;
        // Null means no view under rootView has the cancel ID; a view with that ID of another type
        // throws ClassCastException at this cast.
        Button cancel = (Button) ViewBindings.findChildViewById(rootView, viewId);
        // The thrown message names the ID in its full "package:id/cancel" form from
        // getResourceName; later lookups are skipped.
        if (cancel == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(viewId)
                    )
            );
        }

        // view: com.prirero.android.R.id.subtitle

        viewId = R.id.subtitle;
        // The same subtitle ID also appears in the other dialog bindings, but it is searched only
        // within this rootView.
        TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (subtitle == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(viewId)
                    )
            );
        }

        // view: com.prirero.android.R.id.title

        viewId = R.id.title;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (title == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(viewId)
                    )
            );
        }

        // view: com.prirero.android.R.id.unmute

        viewId = R.id.unmute;
        // A view with the unmute ID that is not a Button fails the cast here rather than reaching
        // the null check.
        Button unmute = (Button) ViewBindings.findChildViewById(rootView, viewId);
        if (unmute == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(viewId)
                    )
            );
        }

        // A root that is not a ConstraintLayout throws ClassCastException here, after all children were
        // found.
        return new DialogVideoCallUnmuteBinding(
                    (ConstraintLayout) rootView,
                    cancel,
                    subtitle,
                    title,
                    unmute
                );
    }
}
