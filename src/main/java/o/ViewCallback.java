package o;

import android.view.View;

/**
 * A callback that also exposes the view of type T it belongs to.
 */
public interface ViewCallback<T extends View> extends Callback {
    T getView();
}
