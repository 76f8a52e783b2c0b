package app;

import android.view.ViewGroup;

/**
 * Mutable holder for one ViewGroup reference, null until a caller assigns it.
 */
public final class ViewGroupHolder {
    ViewGroup viewGroup;
}
