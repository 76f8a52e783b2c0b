/*
 * Delays every signal from a Flowable by a fixed time on a Scheduler worker, while passing
 * backpressure requests and cancellation straight to the source. subscribeActual creates one
 * worker per subscriber and wraps the subscriber in DelaySubscriber. DelaySubscriber turns each
 * onNext, onError and onComplete into a task that the worker runs later. Items and completion
 * always wait the full delay. An error waits the full delay only when delayError is set and is
 * otherwise sent at once.
 */
package o;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Scheduler;
import io.reactivex.subscribers.SerializedSubscriber;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.TimeUnit;

public final class DelayFlowable<T> extends TransformingSource<T, T> {
   private long delay;
   private TimeUnit unit;
   private Scheduler scheduler;
   private boolean delayError;

   public DelayFlowable(Flowable<T> source, long delay, TimeUnit unit, Scheduler scheduler, boolean delayError) {
      super(source);
      this.delay = delay;
      this.unit = unit;
      this.scheduler = scheduler;
      this.delayError = delayError;
   }

   @Override
   public final void subscribeActual(Subscriber<? super T> subscriber) {
      // Without delayError, an error is sent with zero delay, so it can run while a delayed item
      // is still being delivered; SerializedSubscriber keeps those calls from overlapping
      // downstream.
      Subscriber actual = !this.delayError ? new SerializedSubscriber(subscriber) : subscriber;

      // Every delivery task for this subscription runs on this one worker, so disposing it stops
      // the deliveries that are still waiting.
      Scheduler.Worker worker = this.scheduler.createWorker();
      this.source.subscribe(new DelayFlowable.DelaySubscriber(actual, this.delay, this.unit, worker, this.delayError));
   }

   static final class DelaySubscriber<T> implements FlowableSubscriber<T>, Subscription {
      final Subscriber<? super T> downstream;
      private long delay;
      private TimeUnit unit;
      private boolean delayError;
      final Scheduler.Worker worker;
      private Subscription upstream;

      DelaySubscriber(Subscriber<? super T> downstream, long delay, TimeUnit unit, Scheduler.Worker worker, boolean delayError) {
         this.downstream = downstream;
         this.delay = delay;
         this.unit = unit;
         this.worker = worker;
         this.delayError = delayError;
      }

      @Override
      public final void onSubscribe(Subscription subscription) {
         // validate refuses a second Subscription when upstream is already set, so upstream is
         // only assigned once.
         if (SubscriptionHelper.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            // The downstream gets this object rather than the upstream subscription, so its
            // request and cancel calls pass through the methods below.
            this.downstream.onSubscribe(this);
         }

      }

      @Override
      public final void onNext(T value) {
         // Each item gets its own timer, for example with a 100 ms delay an item arriving at t = 0
         // is delivered at about t = 100.
         this.worker.schedule(new DelayFlowable.DelaySubscriber.OnNextRunnable(value), this.delay, this.unit);
      }

      @Override
      public final void onError(Throwable error) {
         Scheduler.Worker worker = this.worker;
         DelayFlowable.DelaySubscriber.OnErrorRunnable task = new DelayFlowable.DelaySubscriber.OnErrorRunnable(error);
         long errorDelay;
         // With delayError false the error is sent right away, and the worker is then disposed, so
         // items still waiting are dropped.
         if (this.delayError) {
            errorDelay = this.delay;
         } else {
            errorDelay = 0L;
         }

         worker.schedule(task, errorDelay, this.unit);
      }

      @Override
      public final void onComplete() {
         // Completion waits the same delay as items, so it comes after items that arrived earlier.
         this.worker.schedule(new DelayFlowable.DelaySubscriber.OnCompleteRunnable(), this.delay, this.unit);
      }

      @Override
      public final void request(long count) {
         // Requests are passed on unchanged because the delay holds no buffer of its own.
         this.upstream.request(count);
      }

      @Override
      public final void cancel() {
         this.upstream.cancel();
         // The worker is disposed as well, so any delayed tasks that have not run yet are dropped
         // after cancellation.
         this.worker.dispose();
      }

      final class OnCompleteRunnable implements Runnable {
         private DelayFlowable.DelaySubscriber parent = DelayFlowable.DelaySubscriber.this;

         @Override
         public final void run() {
            try {
               this.parent.downstream.onComplete();
            } finally {
               // Disposing inside finally frees the worker even if the downstream throws from
               // onComplete.
               this.parent.worker.dispose();
            }

         }
      }

      final class OnErrorRunnable implements Runnable {
         private final Throwable e;
         private DelayFlowable.DelaySubscriber parent = DelayFlowable.DelaySubscriber.this;

         OnErrorRunnable(Throwable e) {
            this.e = e;
         }

         @Override
         public final void run() {
            try {
               this.parent.downstream.onError(this.e);
            } finally {
               this.parent.worker.dispose();
            }

         }
      }

      final class OnNextRunnable implements Runnable {
         private final T t;
         private DelayFlowable.DelaySubscriber parent = DelayFlowable.DelaySubscriber.this;

         OnNextRunnable(T t) {
            this.t = t;
         }

         @Override
         public final void run() {
            this.parent.downstream.onNext(this.t);
         }
      }
   }
}
