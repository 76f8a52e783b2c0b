/*
 * Abstract contract in which subclasses list supported type strings, prepare a TransitionValues,
 * and compute a long id from a scene root, a transition, and start and end values.
 */
package o;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

import android.view.ViewGroup;

public abstract class ViewItemIdProvider {
    public abstract String[] getSupportedTypes();
    
    public abstract void prepareStyle(TransitionValues transitionValues);
    
    public abstract long getItemId(ViewGroup sceneRoot, Transition transition, TransitionValues startValues, TransitionValues endValues);
}
