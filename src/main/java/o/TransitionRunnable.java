/*
 * Defers a call to the held controller's dispatch, with argument 2, until the runnable runs.
 */
package o;

public final class TransitionRunnable implements java.lang.Runnable {
   
   public final TransitionController transition;

   public TransitionRunnable(TransitionController transition) {
      this.transition = transition;
   }

   @Override
   public final void run() {
      this.transition.dispatch(2);
   }
}
