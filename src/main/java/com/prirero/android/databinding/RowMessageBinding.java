/*
 * Gives typed access to the five required child views of the row_message layout, whose root is a
 * ConstraintLayout. Inflate builds the view tree and passes it to bind. Bind resolves body,
 * image_orb, image_sender, time and title in that order and builds the binding only when all are
 * found; otherwise it throws and names the missing id. The fields are final and set once in the
 * private constructor.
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

public final class RowMessageBinding {
    private final ConstraintLayout rootView;

    public final TextView body;

    public final ImageView imageOrb;

    public final ImageView imageSender;

    public final TextView time;

    public final TextView title;

    /**
     * Returns the root as a plain View; getRootView returns the same object typed as a
     * ConstraintLayout.
     */
    public final View getRoot() {
        return getRootView();
    }

    private RowMessageBinding(ConstraintLayout containerLayout, TextView textView, ImageView imageView, ImageView avatarImage, TextView textView2, TextView textView3) {
        this.rootView = containerLayout;
        this.body = textView;
        this.imageOrb = imageView;
        this.imageSender = avatarImage;
        this.time = textView2;
        this.title = textView3;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attaching.
     */
    public static RowMessageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Adding the view by hand when z is true gives the same result as attachToRoot true, but still
     * returns the row itself rather than the parent. If z is true and the parent is null, addView
     * throws.
     */
    public static RowMessageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.row_message, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * A failed lookup falls through to the throw below with i still set to that view's id. So only
     * the first missing view is reported, even if several are absent.
     */
    public static RowMessageBinding bind(View view) {
        int i = R.id.body;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.body);
        if (textView != null) {
            i = R.id.image_orb;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image_orb);
            if (imageView != null) {
                i = R.id.image_sender;
                ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(view, R.id.image_sender);
                if (avatarImage != null) {
                    i = R.id.time;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.time);
                    if (textView2 != null) {
                        i = R.id.title;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                        if (textView3 != null) {
                            // Throws ClassCastException, not NullPointerException, if the root is
                            // not a ConstraintLayout.
                            return new RowMessageBinding((ConstraintLayout) view, textView, imageView, avatarImage, textView2, textView3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
