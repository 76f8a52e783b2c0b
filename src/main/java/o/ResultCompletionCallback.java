/*
 * Abstract callback that takes typed results, while onComplete does nothing unless overridden.
 */
package o;

public abstract class ResultCompletionCallback<S> {

  public abstract void onResult(S result);

  public void onComplete() {}
}
