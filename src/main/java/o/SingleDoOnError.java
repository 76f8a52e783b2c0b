package o;

import io.reactivex.exceptions.CompositeException;

public final class SingleDoOnError<T> extends SingleOperation<T> {
   private SingleProducer<T> source;
   final ValueConsumer<? super Throwable> onErrorConsumer;

   public SingleDoOnError(SingleProducer<T> source, ValueConsumer<? super Throwable> onErrorConsumer) {
      this.source = source;
      this.onErrorConsumer = onErrorConsumer;
   }

   @Override
   public final void subscribeActual(SingleResultObserver<? super T> observer) {
      this.source.subscribe(new SingleDoOnError.DoOnErrorObserver(observer));
   }

   /**
    * Subscription and success pass straight through; only onError is intercepted.
    */
   final class DoOnErrorObserver implements SingleResultObserver<T> {
      private SingleDoOnError outer = SingleDoOnError.this;
      private final SingleResultObserver<? super T> downstream;

      DoOnErrorObserver(SingleResultObserver<? super T> downstream) {
         this.downstream = downstream;
      }

      @Override
      public final void onSubscribe(CancelHandle handle) {
         this.downstream.onSubscribe(handle);
      }

      @Override
      public final void onSuccess(T value) {
         this.downstream.onSuccess(value);
      }

      @Override
      public final void onError(Throwable error) {
         // The consumer runs before downstream sees the error.
         try {
            this.outer.onErrorConsumer.accept(error);
         } catch (Throwable consumerError) {
            // The original error comes first, then the consumer's. Fatal consumer errors go to
            // FatalErrors.rethrowIfFatal; any other failure replaces the error with a
            // CompositeException.
            Throwable[] errors = {error, consumerError};
            FatalErrors.rethrowIfFatal(consumerError);
            error = new CompositeException(errors);
         }

         this.downstream.onError(error);
      }
   }
}
