/*
 * Shows a DocumentNavDoc by inflating the document nav layout below the optional toolbar and
 * giving the root to a DocumentNavFragmentBinding, whose view becomes the fragment's view; reload
 * requests do nothing.
 */
package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.R;
import com.prirero.android.models.navdoc.DocumentNavDoc;

import app.DocumentNavFragmentBinding;

public class DocumentNavFragment extends NavFragment<DocumentNavDoc, DocumentNavFragmentBinding> {
    @Override
    public void onReloadTriggered() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup rootView = (ViewGroup) inflateFragmentView(inflater, container, R.layout.fragment_document_nav);
        navView = new DocumentNavFragmentBinding(this, getNavDoc(), rootView);
        return navView.getView();
    }
}
