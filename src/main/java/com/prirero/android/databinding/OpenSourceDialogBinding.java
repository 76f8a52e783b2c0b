/*
 * Wraps an inflated open_source_dialog layout, whose root is a LinearLayout, and holds typed
 * references to its list, web view and toolbar. Both inflate overloads end in bind, and bind can
 * also take a view tree inflated elsewhere. bind looks up each child in a fixed order and builds
 * the object only when all three are present, so no public field is null once construction
 * succeeds.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout <code>@layout/open_source_dialog</code>.<p>
 * To get an instance of this class, call {@link #inflate(LayoutInflater)} or
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #bind(View)}.
 */
public final class OpenSourceDialogBinding {

    private final LinearLayout rootView;

    /**
     * A {@link RecyclerView} referenced by the ID <code>@id/policiesList</code>.
     */
    public final RecyclerView policiesList;

    /**
     * A {@link WebView} referenced by the ID <code>@id/policyWebView</code>.
     */
    public final WebView policyWebView;

    /**
     * A {@link Toolbar} referenced by the ID <code>@id/toolbar</code>.
     */
    public final Toolbar toolbar;

    /**
     * Returns the same root as getRootView, typed as plain View.
     */
    public final View getRoot() {
        return getRootView();
    }
    private OpenSourceDialogBinding(LinearLayout rootView, RecyclerView policiesList,
            WebView policyWebView, Toolbar toolbar) {
        this.rootView = rootView;
        this.policiesList = policiesList;
        this.policyWebView = policyWebView;
        this.toolbar = toolbar;
    }

    public final LinearLayout getRootView() {
        return rootView;
    }

    public static OpenSourceDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OpenSourceDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here. Attaching is done on the
        // next lines, so attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.open_source_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OpenSourceDialogBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to the missing view. The
        // single throw below can then name it. Lookups run policiesList, policyWebView, toolbar,
        // and only the first absent one is reported.
        missingId: {
            id = R.id.policiesList;
            RecyclerView policiesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (policiesList == null) {
                break missingId;
            }
            id = R.id.policyWebView;
            WebView policyWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (policyWebView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so a root of any other type throws
            // ClassCastException.
            return new OpenSourceDialogBinding((LinearLayout) rootView, policiesList,
                    policyWebView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
