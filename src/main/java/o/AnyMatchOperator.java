/*
 * Answers whether any upstream item satisfies a predicate, emitting a single Boolean. Subscribing
 * wraps the downstream observer in an inner observer that tests each item. On the first match it
 * disposes upstream, emits true and completes. If upstream completes with no match, it emits false
 * instead. A done flag shared by the inner callbacks lets only one terminal result reach
 * downstream.
 */
package o;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class AnyMatchOperator<T> extends SourceObservable<T, Boolean> {

   private Predicate<? super T> predicate;

   public AnyMatchOperator(ObservableSource<T> source, Predicate<? super T> predicate) {
      super(source);
      this.predicate = predicate;
   }

   @Override
   public final void subscribeActual(Observer<? super Boolean> observer) {
      this.source.subscribe(new AnyMatchObserver<>(observer, predicate));
   }

   static final class AnyMatchObserver<T> implements Observer<T>, Disposable {
      private Disposable upstream;
      private Observer<? super Boolean> downstream;
      private Predicate<? super T> predicate;
      private boolean done;

      AnyMatchObserver(Observer<? super Boolean> downstream, Predicate<? super T> predicate) {
         this.downstream = downstream;
         this.predicate = predicate;
      }

      @Override
      public final void onSubscribe(Disposable upstream) {
         // A second onSubscribe fails validation, so only the first upstream is stored and
         // downstream is told only once.
         if (DisposableHelper.validate(this.upstream, upstream)) {
            this.upstream = upstream;
            this.downstream.onSubscribe(this);
         }

      }

      @Override
      public final void onNext(T value) {
         if (!this.done) {
            boolean b;
            try {
               b = this.predicate.test(value);
            } catch (Throwable ex) {
               // Fatal errors are rethrown; other predicate failures cancel upstream and go out as
               // an error instead of a result.
               Exceptions.throwIfFatal(ex);
               this.upstream.dispose();
               this.onError(ex);
               return;
            }

            // For items 1, 4, 7 and predicate x > 3, item 4 sets done, emits true and completes,
            // so 7 is ignored.
            if (b) {
               this.done = true;
               this.upstream.dispose();
               this.downstream.onNext(Boolean.TRUE);
               this.downstream.onComplete();
            }

         }
      }

      @Override
      public final void onError(Throwable throwable) {
         if (this.done) {
            // Errors that arrive after a result was sent cannot go downstream, so they go to the
            // global handler.
            RxJavaPlugins.onError(throwable);
         } else {
            this.done = true;
            this.downstream.onError(throwable);
         }
      }

      @Override
      public final void onComplete() {
         if (!this.done) {
            this.done = true;
            this.downstream.onNext(Boolean.FALSE);
            this.downstream.onComplete();
         }
      }

      @Override
      public final void dispose() {
         this.upstream.dispose();
      }

      @Override
      public final boolean isDisposed() {
         return this.upstream.isDisposed();
      }
   }
}
