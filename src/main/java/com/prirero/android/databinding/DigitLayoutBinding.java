/*
 * Binds a horizontal-style layout of six digit EditTexts plus one more EditText, with the root
 * itself exposed a second time as digitViewLayout. Both inflate overloads pass the inflated root
 * to bind. bind checks the six digit fields in order, casts the root, then checks hiddenDigitText,
 * and throws on the first failure. A built instance holds only final references and no state of
 * its own.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding of /res/layout/digit_layout.xml.
 */
public final class DigitLayoutBinding {

    /**
     * The same object as digitViewLayout, since bind passes the root in for both.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * digit0 through digit5 are six separate required fields; missing any one of them stops bind.
     */
    @NonNull
    public final EditText digit0;

    @NonNull
    public final EditText digit1;

    @NonNull
    public final EditText digit2;

    @NonNull
    public final EditText digit3;

    @NonNull
    public final EditText digit4;

    @NonNull
    public final EditText digit5;

    /**
     * Not a child lookup. It is the root view itself, so it and getRoot always return one object.
     */
    @NonNull
    public final LinearLayout digitViewLayout;

    /**
     * Required like the digit fields; bind throws if no EditText with this ID is found under the
     * root.
     */
    @NonNull
    public final EditText hiddenDigitText;

    /**
     * Private and called only from bind, after all seven child lookups and the root cast have
     * succeeded.
     */
    private DigitLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull EditText digit0,
            @NonNull EditText digit1,
            @NonNull EditText digit2,
            @NonNull EditText digit3,
            @NonNull EditText digit4,
            @NonNull EditText digit5,
            @NonNull LinearLayout digitViewLayout,
            @NonNull EditText hiddenDigitText
    ) {
        this.rootView = rootView;
        this.digit0 = digit0;
        this.digit1 = digit1;
        this.digit2 = digit2;
        this.digit3 = digit3;
        this.digit4 = digit4;
        this.digit5 = digit5;
        this.digitViewLayout = digitViewLayout;
        this.hiddenDigitText = hiddenDigitText;
    }

    @NonNull
    public final LinearLayout getRoot() {
        // Returns the root passed to bind, the same view as digitViewLayout.
        return rootView;
    }

    @NonNull
    public static DigitLayoutBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // With a null parent and no attaching, the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DigitLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false; a non-null parent only supplies layout params, and the optional
        // addView below attaches the view.
        View view = inflater.inflate(R.layout.digit_layout, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DigitLayoutBinding bind(
            @NonNull View view
    ) {

        // view: com.prirero.android.R.id.digit0

        int viewId = R.id.digit0;
        // findChildViewById searches below the root for this ID and yields null when nothing
        // matches; the cast fails with ClassCastException on a non-EditText match.
        EditText digit0 = (EditText) ViewBindings.findChildViewById(view, viewId);
        // getResourceName puts the full ID name in the message, and the digits after this one are
        // not checked once it throws.
        if (digit0 == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        view.getResources().getResourceName(viewId)
                    )
            );
        }

        // view: com.prirero.android.R.id.digit1

        viewId = R.id.digit1;
        EditText digit1 = (EditText) ViewBindings.findChildViewById(view, viewId);
        if (digit1 == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        view.getResources().getResourceName(viewId)
                    )
            );
        }

        // view: com.prirero.android.R.id.digit2

        viewId = R.id.digit2;
        EditText digit2 = (EditText) ViewBindings.findChildViewById(view, viewId);
        if (digit2 == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        view.getResources().getResourceName(viewId)
                    )
            );
        }

        // view: com.prirero.android.R.id.digit3

        viewId = R.id.digit3;
        EditText digit3 = (EditText) ViewBindings.findChildViewById(view, viewId);
        if (digit3 == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        view.getResources().getResourceName(viewId)
                    )
            );
        }

        // view: com.prirero.android.R.id.digit4

        viewId = R.id.digit4;
        EditText digit4 = (EditText) ViewBindings.findChildViewById(view, viewId);
        if (digit4 == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        view.getResources().getResourceName(viewId)
                    )
            );
        }

        // view: com.prirero.android.R.id.digit5

        viewId = R.id.digit5;
        // The last of the six digits; with several of them missing, the message names the
        // lowest-numbered absent one.
        EditText digit5 = (EditText) ViewBindings.findChildViewById(view, viewId);
        if (digit5 == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        view.getResources().getResourceName(viewId)
                    )
            );
        }

        // root view passed in param
        LinearLayout digitViewLayout = (LinearLayout) view;

        // view: com.prirero.android.R.id.hiddenDigitText

        viewId = R.id.hiddenDigitText;
        // The root cast above runs before this lookup. A root that is not a LinearLayout therefore
        // throws ClassCastException even when hiddenDigitText is also missing.
        EditText hiddenDigitText = (EditText) ViewBindings.findChildViewById(view, viewId);
        if (hiddenDigitText == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        view.getResources().getResourceName(viewId)
                    )
            );
        }

        // Casting the root a second time always succeeds here, since the same view already passed
        // the cast for digitViewLayout.
        return new DigitLayoutBinding(
                    (LinearLayout) view,
                    digit0,
                    digit1,
                    digit2,
                    digit3,
                    digit4,
                    digit5,
                    digitViewLayout,
                    hiddenDigitText
                );
    }
}
