/*
 * Declares no members of its own; it only names a subtype of Android's SpinnerAdapter.
 */
package app;

import android.widget.SpinnerAdapter;

public interface LayerSpinnerAdapter extends SpinnerAdapter {
}
