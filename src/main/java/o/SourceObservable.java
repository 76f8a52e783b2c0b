/*
 * Base for RxJava observables emitting U values that hold the upstream source of T values they are
 * built on.
 */
package o;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public abstract class SourceObservable<T, U> extends Observable<U> {
  public final ObservableSource<T> source;

  public SourceObservable(ObservableSource<T> source) {
    this.source = source;
  }
}
