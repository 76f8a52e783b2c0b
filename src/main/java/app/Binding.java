package app;

import android.view.View;

/** A screen's view binding: its root view. */
public interface Binding {
    View getRoot();
}
