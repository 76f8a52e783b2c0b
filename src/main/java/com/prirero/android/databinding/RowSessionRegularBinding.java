/*
 * Gives typed access to the seven required child views of an inflated row_session_regular layout.
 * Callers get an instance from one of the inflate overloads, which inflate the layout and hand the
 * root to bind, or by calling bind directly on an existing row. bind looks each id up in a fixed
 * order and constructs the binding only after all seven are found. Otherwise it reports the first
 * missing id through a NullPointerException.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the {@code row_session_regular.xml} layout.
 */
public final class RowSessionRegularBinding {
    /**
     * Returned by both getRoot and getRootLayout. Its class is fixed by the cast in bind.
     */
    private final RelativeLayout rootView;
    public final ImageView imageArrow;
    public final ImageView imageOrangeCheck;
    public final View separator;
    public final TextView start;
    public final TextView subtitle;
    public final TextView tag;
    public final TextView title;

    public final View getRoot() {
        return getRootLayout();
    }

    private RowSessionRegularBinding(RelativeLayout rootView, ImageView imageArrow,
            ImageView imageOrangeCheck, View separator, TextView start,
            TextView subtitle, TextView tag, TextView title) {
        this.rootView = rootView;
        this.imageArrow = imageArrow;
        this.imageOrangeCheck = imageOrangeCheck;
        this.separator = separator;
        this.start = start;
        this.subtitle = subtitle;
        this.tag = tag;
        this.title = title;
    }

    public final RelativeLayout getRootLayout() {
        return rootView;
    }

    /**
     * Produces a detached row. With no parent there is no container to derive layout parameters
     * from.
     */
    public static RowSessionRegularBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself. addView is done here only on request, so a null parent
     * is fine only when attachToParent is false.
     */
    public static RowSessionRegularBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_session_regular, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only the first missing id is reported, even when several are absent, because the first null
     * breaks out of the block. For example, with image_arrow present and image_orange_check
     * absent, id is R.id.image_orange_check when the break happens, and getResourceName turns it
     * into the name shown in the message. separator is kept as a plain View, so any view class
     * under that id is accepted.
     */
    public static RowSessionRegularBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.image_arrow;
            ImageView imageArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageArrow == null) {
                break missingId;
            }

            id = R.id.image_orange_check;
            ImageView imageOrangeCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageOrangeCheck == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.start;
            TextView start = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (start == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.tag;
            TextView tag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tag == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new RowSessionRegularBinding((RelativeLayout) rootView, imageArrow, imageOrangeCheck, separator,
                    start, subtitle, tag, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
