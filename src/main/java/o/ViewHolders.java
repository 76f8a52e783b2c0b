package o;

import android.view.View;

/**
 * View holders of the older list screens: a screen's holder keeps its root view so that the screen
 * can hand the same view back when it is shown again.
 */
public final class ViewHolders {

    private ViewHolders() {
    }

    public static class BaseViewHolder {
        public final View rootView;

        public BaseViewHolder(View rootView) {
            this.rootView = rootView;
        }
    }
}
