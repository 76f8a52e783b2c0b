/*
 * Wraps the row_open_source layout, whose RelativeLayout root has one required title text view.
 * Bind looks up that view after inflate creates the tree.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class RowOpenSourceBinding {
    private final RelativeLayout rootView;

    public final TextView title;

    public final View getRoot() {
        return getRootView();
    }

    private RowOpenSourceBinding(RelativeLayout relativeLayout, TextView textView) {
        this.rootView = relativeLayout;
        this.title = textView;
    }

    public final RelativeLayout getRootView() {
        return this.rootView;
    }

    public static RowOpenSourceBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * z decides whether the new row is added to viewGroup; the inflater itself never attaches it.
     * If z is true and the parent is null, addView throws.
     */
    public static RowOpenSourceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.row_open_source, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * With only one required view there is no running id variable, and the message always names
     * title. A root that is not a RelativeLayout throws ClassCastException instead.
     */
    public static RowOpenSourceBinding bind(View view) {
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
        if (textView != null) {
            return new RowOpenSourceBinding((RelativeLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.title)));
    }
}
