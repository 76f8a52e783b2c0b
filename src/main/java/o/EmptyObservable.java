/*
 * Shared singleton Observable that emits no items and completes each subscriber as soon as it
 * subscribes.
 */
package o;

import io.reactivex.internal.fuseable.ScalarCallable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class EmptyObservable extends Observable<Object> implements ScalarCallable<Object> {
  public static final Observable<Object> INSTANCE = new EmptyObservable();

  private EmptyObservable() {
  }

  @Override
  public final void subscribeActual(Observer<? super Object> observer) {
    EmptyDisposable.complete(observer);
  }

  @Override
  public final Object call() {
    // Returning null from this ScalarCallable marks the source as empty for RxJava operator
    // fusion.
    return null;
  }
}
