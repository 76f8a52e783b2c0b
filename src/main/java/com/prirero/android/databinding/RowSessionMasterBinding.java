/*
 * Binds the row_session_master layout, whose root is a LinearLayout, to typed fields for an
 * expander image, an arrow image, a separator view, and start and title texts. Inflate creates the
 * tree, and bind resolves the five ids in order. It returns a fully populated binding or throws
 * for the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class RowSessionMasterBinding {
    private final LinearLayout rootView;

    public final ImageView expander;

    public final ImageView imageArrow;

    /**
     * Kept as a plain View, so bind accepts any view class with the separator id.
     */
    public final View separator;

    public final TextView start;

    public final TextView title;

    public final View getRoot() {
        return getRootView();
    }

    private RowSessionMasterBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, View view, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.expander = imageView;
        this.imageArrow = imageView2;
        this.separator = view;
        this.start = textView;
        this.title = textView2;
    }

    public final LinearLayout getRootView() {
        return this.rootView;
    }

    public static RowSessionMasterBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater never attaches the row; it is added to viewGroup only when z is true. If z is
     * true and the parent is null, this throws NullPointerException.
     */
    public static RowSessionMasterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.row_session_master, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The nesting stops at the first null lookup, with i holding that id. For example, a layout
     * missing only image_arrow reports image_arrow.
     */
    public static RowSessionMasterBinding bind(View view) {
        int i = R.id.expander;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.expander);
        if (imageView != null) {
            i = R.id.image_arrow;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.image_arrow);
            if (imageView2 != null) {
                i = R.id.separator;
                View findChildView = ViewBindings.findChildViewById(view, R.id.separator);
                if (findChildView != null) {
                    i = R.id.start;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.start);
                    if (textView != null) {
                        i = R.id.title;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                        if (textView2 != null) {
                            // A root that is not a LinearLayout throws ClassCastException here.
                            return new RowSessionMasterBinding((LinearLayout) view, imageView, imageView2, findChildView, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
