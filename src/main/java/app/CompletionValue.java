/*
 * Single that waits for a CompletableSource to complete and then emits one value, taken from the
 * supplier when one is given and otherwise from the fixed value. Each subscriber gets its own
 * adapter, which passes subscription and error signals through unchanged.
 */
package app;

import java.util.concurrent.Callable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;

public final class CompletionValue<T> extends Single<T> {
  private CompletableSource source;
  
  final T value;
  
  final Callable<? extends T> supplier;
  
  public CompletionValue(CompletableSource source, Callable<? extends T> supplier, T value) {
    this.source = source;
    this.value = value;
    this.supplier = supplier;
  }
  
  @Override
  public final void subscribeActual(SingleObserver<? super T> observer) {
    // Every subscriber starts a separate subscription to the source, so the supplier runs once per
    // subscriber.
    this.source.subscribe(new ObserverAdapter(observer));
  }
  
  final class ObserverAdapter implements CompletableObserver {
    private CompletionValue parent = CompletionValue.this;
    
    private final SingleObserver<? super T> observer;
    
    ObserverAdapter(SingleObserver<? super T> observer) {
      this.observer = observer;
    }
    
    @Override
    public final void onComplete() {
      Object object;
      // A non-null supplier takes precedence, and the fixed value is used only when the supplier
      // is null.
      if (this.parent.supplier != null) {
        try {
          object = this.parent.supplier.call();
        } catch (Throwable throwable) {
          // Fatal errors are rethrown, and any other failure from the supplier ends the Single
          // with onError.
          Exceptions.throwIfFatal(throwable);
          this.observer.onError(throwable);
          return;
        } 
      } else {
        object = this.parent.value;
      } 
      // A null result becomes an error, because a Single cannot emit null.
      if (object == null) {
        this.observer.onError(new NullPointerException("The value supplied is null"));
        return;
      } 
      this.observer.onSuccess((T) object);
    }
    
    @Override
    public final void onError(Throwable throwable) {
      this.observer.onError(throwable);
    }
    
    @Override
    public final void onSubscribe(Disposable handle) {
      this.observer.onSubscribe(handle);
    }
  }
}
