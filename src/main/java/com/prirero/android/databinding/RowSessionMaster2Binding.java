/*
 * Holds the views of the row_session_master2 layout under a RelativeLayout root: an expander
 * image, number, start and title texts, and two plain views for the separator and side bar.
 * Inflate creates the tree and hands it to bind. Bind resolves the six ids in order and either
 * builds the binding or throws, naming the first absent id.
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

public final class RowSessionMaster2Binding {
    private final RelativeLayout rootView;

    public final ImageView expander;

    public final TextView number;

    /**
     * Typed only as View, so any view class with this id satisfies bind.
     */
    public final View separator;

    /**
     * Also a plain View, found without a cast, like separator.
     */
    public final View sideBar;

    public final TextView start;

    public final TextView title;

    public final View getRoot() {
        return getRootView();
    }

    private RowSessionMaster2Binding(RelativeLayout relativeLayout, ImageView imageView, TextView textView, View view, View view2, TextView textView2, TextView textView3) {
        this.rootView = relativeLayout;
        this.expander = imageView;
        this.number = textView;
        this.separator = view;
        this.sideBar = view2;
        this.start = textView2;
        this.title = textView3;
    }

    public final RelativeLayout getRootView() {
        return this.rootView;
    }

    public static RowSessionMaster2Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * z controls whether the row is added to viewGroup after inflation. If z is true and the
     * parent is null, addView throws.
     */
    public static RowSessionMaster2Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.row_session_master2, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i is set just before each lookup, so if separator is found but side_bar is not, the message
     * names side_bar. Separator and side_bar are used without a cast, while the other views are
     * cast to ImageView or TextView.
     */
    public static RowSessionMaster2Binding bind(View view) {
        int i = R.id.expander;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.expander);
        if (imageView != null) {
            i = R.id.number;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.number);
            if (textView != null) {
                i = R.id.separator;
                View findChildView = ViewBindings.findChildViewById(view, R.id.separator);
                if (findChildView != null) {
                    i = R.id.side_bar;
                    View findChildView2 = ViewBindings.findChildViewById(view, R.id.side_bar);
                    if (findChildView2 != null) {
                        i = R.id.start;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.start);
                        if (textView2 != null) {
                            i = R.id.title;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                            if (textView3 != null) {
                                // The root cast throws ClassCastException if the root is not a
                                // RelativeLayout.
                                return new RowSessionMaster2Binding((RelativeLayout) view, imageView, textView, findChildView, findChildView2, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
