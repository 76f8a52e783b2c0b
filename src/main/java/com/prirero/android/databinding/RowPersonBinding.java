/*
 * Provides the views of the row_person layout as typed fields. Inflate creates the tree, and bind
 * looks up image, image_arrow, position, subtitle and title under the root. The root itself fills
 * both rootView and rowPersonContainer. A missing child ends in a NullPointerException that names
 * it, and the private constructor means instances exist only through bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.android.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class RowPersonBinding {
    private final ConstraintLayout rootView;

    public final ImageView image;

    public final ImageView imageArrow;

    public final TextView position;

    /**
     * This is the same object as the root view, not a separate child, and bind never looks it up
     * by id.
     */
    public final ConstraintLayout rowPersonContainer;

    public final TextView subtitle;

    public final TextView title;

    public final View getRoot() {
        return getRootView();
    }

    private RowPersonBinding(ConstraintLayout containerLayout, ImageView avatarImage, ImageView imageView, TextView textView, ConstraintLayout containerLayout2, TextView textView2, TextView textView3) {
        this.rootView = containerLayout;
        this.image = avatarImage;
        this.imageArrow = imageView;
        this.position = textView;
        this.rowPersonContainer = containerLayout2;
        this.subtitle = textView2;
        this.title = textView3;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static RowPersonBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Adds the row to viewGroup only when z is true, since the inflater is always told not to
     * attach. If z is true and the parent is null, addView throws.
     */
    public static RowPersonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.row_person, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The order of the checks decides which error is reported. i names the first absent view, and
     * the root cast sits between the position and subtitle lookups.
     */
    public static RowPersonBinding bind(View view) {
        int i = R.id.image;
        ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
        if (avatarImage != null) {
            i = R.id.image_arrow;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image_arrow);
            if (imageView != null) {
                i = R.id.position;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.position);
                if (textView != null) {
                    // The root view doubles as the row container
                    ConstraintLayout containerLayout = (ConstraintLayout) view;
                    // This is reached only after the cast succeeds. So a root of the wrong type
                    // that also lacks subtitle or title reports ClassCastException, not the
                    // missing id.
                    i = R.id.subtitle;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle);
                    if (textView2 != null) {
                        i = R.id.title;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                        if (textView3 != null) {
                            // The root is passed twice, once as rootView and once as
                            // rowPersonContainer. The cast above throws ClassCastException if the
                            // root is not a ConstraintLayout.
                            return new RowPersonBinding(containerLayout, avatarImage, imageView, textView, containerLayout, textView2, textView3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
