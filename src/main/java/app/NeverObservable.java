/*
 * Observable singleton that hands each subscriber a disposable and then emits nothing: no items,
 * no completion and no error.
 */
package app;


import io.reactivex.Observer;
import io.reactivex.Observable;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class NeverObservable
  extends Observable<Object>
{
  public static final Observable<Object> INSTANCE = new NeverObservable();
  
  private NeverObservable() {}
  
  @Override
  public final void subscribeActual(Observer<? super Object> observer)
  {
    observer.onSubscribe(EmptyDisposable.NEVER);
  }
}
