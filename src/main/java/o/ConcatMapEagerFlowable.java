/*
 * Adapts an eager concat-map to the local flowable base type. Each subscription wraps the
 * downstream subscriber in the library's ConcatMapEager delay-error subscriber, configured with
 * the stored mapper, concurrency limit, prefetch and error mode, and subscribes that wrapper to
 * the source.
 */
package o;

import io.reactivex.internal.operators.flowable.FlowableConcatMapEager;
import io.reactivex.internal.util.ErrorMode;

public final class ConcatMapEagerFlowable<T, R> extends BaseFlowable<R> {
   private SourceFlowable<T> source;
   private MapperFunction<? super T, ? extends SourceFlowable<? extends R>> mapper;
   private int maxConcurrency;
   private int prefetch;
   private ErrorMode errorMode;

   public ConcatMapEagerFlowable(SourceFlowable<T> source, MapperFunction<? super T, ? extends SourceFlowable<? extends R>> mapper, int maxConcurrency, int prefetch, ErrorMode errorMode) {
      this.source = source;
      this.mapper = mapper;
      this.maxConcurrency = maxConcurrency;
      this.prefetch = prefetch;
      this.errorMode = errorMode;
   }

   @Override
   public final void subscribeActual(DownstreamSubscriber<? super R> subscriber) {
      // A new inner subscriber is built on every call, so separate subscriptions share only the
      // settings given to the constructor.
      this.source.subscribe(new FlowableConcatMapEager.ConcatMapEagerDelayErrorSubscriber<>(subscriber, this.mapper, this.maxConcurrency, this.prefetch, this.errorMode));
   }
}
