/*
 * A Coil Target that also exposes the View it is bound to.
 */
package o;

import android.view.View;
import coil.target.Target;

public interface ViewCallback<T extends View> extends Target {
    T getView();
}
