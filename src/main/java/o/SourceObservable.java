package o;

import io.reactivex.Observable;

public abstract class SourceObservable<T, U> extends Observable<U> {
  /**
   * The upstream of type T that subclasses read from to emit U values.
   */
  public final Upstream<T> source;

  public SourceObservable(Upstream<T> source) {
    this.source = source;
  }
}
