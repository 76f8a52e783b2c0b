/*
 * Wraps a constraint layout helper as a ConstraintReference that also acts as a facade, keeping
 * its State, its helper type and a list of referenced objects. apply does nothing at this level,
 * and getConstraintWidget returns whatever getWidget returns, so a subclass that overrides
 * getWidget supplies the widget.
 */
package o;

import androidx.constraintlayout.core.state.ConstraintReference;
import androidx.constraintlayout.core.state.State;
import androidx.constraintlayout.core.state.helpers.Facade;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.HelperWidget;

import java.util.ArrayList;
import java.util.Collections;

public class HelperReference extends ConstraintReference implements Facade {

    final State.Helper helper;
    public final State state;
    private HelperWidget widget;
    public ArrayList<Object> references = new ArrayList<>();

    public HelperReference(State state, State.Helper helper) {
        super(state);
        this.state = state;
        this.helper = helper;
    }


    /**
     * Appends the arguments in order and returns this so calls can be chained; duplicates are kept
     * because references is a list.
     */
    public final HelperReference addReferences(Object... references) {
        Collections.addAll(this.references, references);
        return this;
    }

    @Override
    public void apply() {
    }

    public HelperWidget getWidget() {
        return widget;
    }

    @Override
    public final ConstraintWidget getConstraintWidget() {
        return getWidget();
    }
}
