package app;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.prirero.android.fragments.NavFragment;
import com.prirero.android.models.navdoc.NavDoc;

/**
 * The view object of a nav screen over its inflated layout: it registers itself as the screen's
 * nav view, and subclasses make the screen's view binding.
 */
public abstract class NavBinding<D extends NavDoc, F extends NavFragment> {
    protected final F fragment;
    protected final D doc;
    private final ViewGroup parent;

    @SuppressWarnings("unchecked")
    public NavBinding(F fragment, D doc, ViewGroup parent) {
        this.fragment = fragment;
        this.doc = doc;
        this.parent = parent;
        fragment.setNavView(this);
    }

    public ViewGroup getView() {
        return parent;
    }

    public abstract ViewBinding createBinding();
}
