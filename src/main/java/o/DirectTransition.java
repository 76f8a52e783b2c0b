/*
 * A Coil transition that hands the finished image to the target right away, with no intermediate
 * step. A success passes the success drawable to onSuccess, and an error passes the result's
 * drawable to onError. Any other result type does nothing. The nested Factory creates these
 * transitions. All Factory instances compare equal and share the class hash code, so any one can
 * stand in for another.
 */
package o;

import coil.request.ErrorResult;
import coil.request.ImageResult;
import coil.request.SuccessResult;
import coil.transition.Transition;
import coil.transition.TransitionTarget;

public final class DirectTransition implements Transition {
    private final TransitionTarget target;
    private final ImageResult result;

    public DirectTransition(TransitionTarget target, ImageResult result) {
        this.target = target;
        this.result = result;
    }

    @Override
    public final void transition() {
        ImageResult result = this.result;
        if (result instanceof SuccessResult) {
            this.target.onSuccess(((SuccessResult) result).getDrawable());
        } else if (result instanceof ErrorResult) {
            this.target.onError(result.getDrawable());
        }
    }

    public static final class Factory implements Transition.Factory {
        @Override
        public final boolean equals(Object obj) {
            // Equality ignores identity, which matches hashCode being derived only from the class.
            return obj instanceof Factory;
        }

        @Override
        public final int hashCode() {
            return getClass().hashCode();
        }

        @Override
        public final Transition create(TransitionTarget target, ImageResult result) {
            return new DirectTransition(target, result);
        }
    }
}
