package o;

import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;

import com.prirero.android.R;
import com.prirero.android.fragments.NavFragment;
import com.prirero.android.models.navdoc.NavDoc;

/**
 * The view object of a nav screen: its fragment, its doc and the inflated view; it registers
 * itself as the screen's nav view. Subclasses bind their views in bind().
 */
public abstract class PresenterBase<D extends NavDoc, F extends NavFragment> {
    public final F fragment;
    public final D doc;
    private final View view;

    @SuppressWarnings("unchecked")
    public PresenterBase(F fragment, D doc, View view) {
        this.fragment = fragment;
        this.doc = doc;
        this.view = view;
        fragment.setNavView(this);
    }

    public View getView() {
        return view;
    }

    public F getHost() {
        return fragment;
    }

    public FragmentManager getChildFragmentManager() {
        return fragment.getChildFragmentManager();
    }

    public abstract Views getViews();

    protected void bind() {
    }

    /** Hides the loading bar before the views are themed. */
    protected void prepare() {
        Views views = getViews();
        if (views != null && views.progressBar != null) {
            views.progressBar.setVisibility(View.GONE);
        }
    }

    public static class Views {
        public final View root;
        public final ProgressBar progressBar;

        public Views(View root) {
            this.root = root;
            this.progressBar = root.findViewById(R.id.loading_progressBar);
        }
    }
}
