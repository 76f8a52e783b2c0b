/*
 * RxJava Single operator that runs a consumer on an upstream error before forwarding that error.
 * Subscription and success signals pass through unchanged. Each subscribe wraps the downstream
 * observer in an inner observer that reads the consumer from the enclosing instance.
 */
package o;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.exceptions.CompositeException;

public final class SingleDoOnError<T> extends Single<T> {
   private SingleSource<T> source;
   final Consumer<? super Throwable> onErrorConsumer;

   public SingleDoOnError(SingleSource<T> source, Consumer<? super Throwable> onErrorConsumer) {
      this.source = source;
      this.onErrorConsumer = onErrorConsumer;
   }

   @Override
   public final void subscribeActual(SingleObserver<? super T> observer) {
      // Each subscription gets its own wrapper, so there is no per-subscriber state on this
      // operator.
      this.source.subscribe(new SingleDoOnError.DoOnErrorObserver(observer));
   }

   final class DoOnErrorObserver implements SingleObserver<T> {
      private SingleDoOnError outer = SingleDoOnError.this;
      private final SingleObserver<? super T> downstream;

      DoOnErrorObserver(SingleObserver<? super T> downstream) {
         this.downstream = downstream;
      }

      @Override
      public final void onSubscribe(Disposable handle) {
         // The upstream disposable is handed straight down, so disposing downstream disposes the
         // source directly.
         this.downstream.onSubscribe(handle);
      }

      @Override
      public final void onSuccess(T value) {
         this.downstream.onSuccess(value);
      }

      @Override
      public final void onError(Throwable error) {
         try {
            // The consumer sees the error before the downstream does; if the consumer returns
            // normally, the same error instance is forwarded.
            this.outer.onErrorConsumer.accept(error);
         } catch (Throwable consumerError) {
            // The original error comes first, then the consumer's. Fatal consumer errors go to
            // Exceptions.throwIfFatal; any other failure replaces the error with a
            // CompositeException.
            Throwable[] errors = {error, consumerError};
            Exceptions.throwIfFatal(consumerError);
            error = new CompositeException(errors);
         }

         // Whatever happens in the consumer, the downstream receives exactly one onError, unless
         // throwIfFatal rethrows.
         this.downstream.onError(error);
      }
   }
}
