/*
 * Wraps a view tree with two buttons and two text views, and exposes each one as a typed field
 * only after checking that all of them exist. Both inflate overloads load the layout and pass its
 * root to bind. bind can also be called directly on a view inflated elsewhere. It looks up the
 * four children by ID in a fixed order, stops at the first one that is absent, and only then
 * builds the instance. After construction the object holds only final view references and adds no
 * behaviour of its own.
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
 * Binding of /res/layout/dialog_video_call_hang_up.xml.
 */
public final class DialogVideoCallHangUpBinding {

    /**
     * Held as ConstraintLayout; bind casts the inflated root to this type only after every child lookup
     * has succeeded.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Never null on a built instance: bind throws before the constructor runs if this view is
     * absent or cannot be found.
     */
    @NonNull
    public final Button hangUp;

    @NonNull
    public final Button stay;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Only bind calls this, so every argument has already been found by ID and passed its type
     * cast.
     */
    private DialogVideoCallHangUpBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button hangUp,
            @NonNull Button stay,
            @NonNull TextView subtitle,
            @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.hangUp = hangUp;
        this.stay = stay;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        // Returns the very view passed to bind, so changes made through it show in the live
        // hierarchy.
        return rootView;
    }

    @NonNull
    public static DialogVideoCallHangUpBinding inflate(
            @NonNull LayoutInflater layoutInflater
    ) {
        // With a null parent and attachToParent false, no addView call happens and the inflated
        // root gets no layout params from a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogVideoCallHangUpBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is passed as false; a non-null parent only supplies layout params for the
        // root, and the addView below does any attaching itself.
        View root = layoutInflater.inflate(R.layout.dialog_video_call_hang_up, parent, false);
        // If attachToParent is true while parent is null, parent.addView throws
        // NullPointerException, so callers that attach must pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVideoCallHangUpBinding bind(
            @NonNull View rootView
    ) {

        // view: com.prirero.android.R.id.hang_up

        int viewId = R.id.hang_up;
        // findChildViewById searches below rootView for this ID and yields null when nothing
        // matches; the cast throws ClassCastException if the match is not a Button.
        Button hangUp = (Button) ViewBindings.findChildViewById(rootView, viewId);
        if (hangUp == null) {
            // getResourceName gives the full "package:id/hang_up" form for the message, and the
            // IDs after this one are never checked once it throws.
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(viewId)
                    )
            );
        }

        // view: com.prirero.android.R.id.stay

        viewId = R.id.stay;
        Button stay = (Button) ViewBindings.findChildViewById(rootView, viewId);
        if (stay == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(viewId)
                    )
            );
        }

        // view: com.prirero.android.R.id.subtitle

        viewId = R.id.subtitle;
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

        // Throws ClassCastException if the root is not a ConstraintLayout; this is checked only after all
        // four children were found.
        return new DialogVideoCallHangUpBinding(
                    (ConstraintLayout) rootView,
                    hangUp,
                    stay,
                    subtitle,
                    title
                );
    }
}
