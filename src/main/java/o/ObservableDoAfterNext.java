/*
 * Operator that calls a consumer with each item after it has been handed to the downstream
 * observer. subscribeActual wraps the downstream in a conditional or a plain observer. In
 * non-fused mode the consumer runs in onNext or tryOnNext. In fused mode it runs on each item
 * taken from poll. A consumer error is passed to fail instead of onNext.
 */
package o;

public final class ObservableDoAfterNext<T> extends AbstractObservableWithUpstream<T, T> {
   private Consumer<? super T> consumer;

   public ObservableDoAfterNext(ObservableSource<T> source, Consumer<? super T> consumer) {
      super(source);
      this.consumer = consumer;
   }

   @Override
   public final void subscribeActual(Observer<? super T> s) {
      Observer o;
      // A conditional downstream keeps the tryOnNext path, so its accept-or-reject result is
      // preserved.
      if (s instanceof ConditionalObserver) {
         o = new ObservableDoAfterNext.DoOnEachConditionalObserver((ConditionalObserver)s, this.consumer);
      } else {
         o = new ObservableDoAfterNext.DoOnEachObserver(s, this.consumer);
      }

      this.source.subscribe(o);
   }

   static final class DoOnEachConditionalObserver<T> extends BasicFuseableConditionalObserver<T, T> {
      private Consumer<? super T> consumer;

      DoOnEachConditionalObserver(ConditionalObserver<? super T> actual, Consumer<? super T> consumer) {
         super(actual);
         this.consumer = consumer;
      }

      @Override
      public final void onNext(T t) {
         this.downstream.onNext(t);
         // in a fused mode the consumer is invoked from poll() instead
         if (this.sourceMode == 0) {
            try {
               this.consumer.accept(t);
            } catch (Throwable e) {
               // The error goes through fail, so it reaches downstream as an error instead of
               // being thrown from onNext.
               this.fail(e);
            }
         }
      }

      @Override
      public final boolean tryOnNext(T t) {
         // The consumer runs whether or not downstream accepted the item, and the result is
         // returned unchanged.
         boolean b = this.downstream.tryOnNext(t);

         try {
            this.consumer.accept(t);
         } catch (Throwable e) {
            this.fail(e);
         }

         return b;
      }

      @Override
      public final int requestFusion(int mode) {
         // Passes the fusion request upstream unless the boundary flag is set, and records the
         // granted mode in sourceMode.
         return this.transitiveBoundaryFusion(mode);
      }

      @Override
      public final T poll() throws Exception {
         // A null result means the queue is empty, so the consumer is skipped. Errors from the
         // consumer propagate out of poll to the caller.
         T t = this.queue.poll();
         if (t != null) {
            this.consumer.accept(t);
         }

         return t;
      }
   }

   static final class DoOnEachObserver<T> extends BasicFuseableObserver<T, T> {
      private Consumer<? super T> consumer;

      DoOnEachObserver(Observer<? super T> actual, Consumer<? super T> consumer) {
         super(actual);
         this.consumer = consumer;
      }

      @Override
      public final void onNext(T t) {
         // Once done is set, for example after fail, any further items are ignored.
         if (!this.done) {
            this.downstream.onNext(t);
            // in a fused mode the consumer is invoked from poll() instead
            if (this.sourceMode == 0) {
               try {
                  this.consumer.accept(t);
               } catch (Throwable e) {
                  this.fail(e);
               }
            }
         }

      }

      @Override
      public final int requestFusion(int mode) {
         // Same fusion rule as the conditional variant, so in fused mode the consumer runs from
         // poll rather than onNext.
         return this.transitiveBoundaryFusion(mode);
      }

      @Override
      public final T poll() throws Exception {
         T t = this.queue.poll();
         if (t != null) {
            this.consumer.accept(t);
         }

         return t;
      }
   }
}
