/*
 * Double dispatch: accept passes this action to SessionDetailsViewModel.visit, choosing the
 * overload for its static type.
 */
package o;

public final class VisitableAction extends Visitable {
    @Override
    public final void accept(SessionDetailsViewModel model) {
        model.visit(this);
    }
}
