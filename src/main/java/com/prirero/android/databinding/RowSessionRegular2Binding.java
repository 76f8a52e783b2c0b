/*
 * Wraps one inflated row_session_regular2 layout in an object with a typed field for each required
 * child view, so callers read views without repeated lookups. Both inflate overloads end in bind,
 * and bind can also be called on an existing row view, such as a recycled list item. bind resolves
 * the nine child ids in a fixed order and builds the object only when every lookup succeeds. A
 * missing id ends in a NullPointerException naming that id. The private constructor sets each
 * final field once, so a binding keeps pointing at the same view tree.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the {@code row_session_regular2.xml} layout.
 */
public final class RowSessionRegular2Binding {
    /**
     * The layout's top element. bind casts the given root to RelativeLayout, so a root of any
     * other class throws ClassCastException instead of yielding a binding.
     */
    private final RelativeLayout rootView;
    public final ImageView checkmark;
    public final TextView end;
    public final LinearLayout layoutHours;
    public final View separator;
    public final View sideBar;
    public final TextView start;
    public final TextView subtitle;
    public final TextView tag;
    public final TextView title;

    /**
     * Returns the same object as getRootLayout, typed as a plain View.
     */
    public final View getRoot() {
        return getRootLayout();
    }

    private RowSessionRegular2Binding(RelativeLayout rootView, ImageView checkmark,
            TextView end, LinearLayout layoutHours, View separator,
            View sideBar, TextView start, TextView subtitle,
            TextView tag, TextView title) {
        this.rootView = rootView;
        this.checkmark = checkmark;
        this.end = end;
        this.layoutHours = layoutHours;
        this.separator = separator;
        this.sideBar = sideBar;
        this.start = start;
        this.subtitle = subtitle;
        this.tag = tag;
        this.title = title;
    }

    public final RelativeLayout getRootLayout() {
        return rootView;
    }

    public static RowSessionRegular2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent to the inflater lets the root take layout parameters from that container,
     * while attaching stays a separate step. attachToParent true with a null parent throws
     * NullPointerException at addView.
     */
    public static RowSessionRegular2Binding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_session_regular2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Any null lookup breaks out of the labeled block past the return, leaving id set to the id
     * that failed. For example, if checkmark and end are found but layout_hours is not, id holds
     * R.id.layout_hours and the message ends with its resource name in package:type/entry form,
     * ending in id/layout_hours. A view found under the right id but of another class throws
     * ClassCastException at its cast instead.
     */
    public static RowSessionRegular2Binding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.checkmark;
            ImageView checkmark = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (checkmark == null) {
                break missingId;
            }

            id = R.id.end;
            TextView end = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (end == null) {
                break missingId;
            }

            id = R.id.layout_hours;
            LinearLayout layoutHours = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutHours == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.side_bar;
            View sideBar = ViewBindings.findChildViewById(rootView, id);
            if (sideBar == null) {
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

            return new RowSessionRegular2Binding((RelativeLayout) rootView, checkmark, end, layoutHours,
                    separator, sideBar, start, subtitle, tag, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
