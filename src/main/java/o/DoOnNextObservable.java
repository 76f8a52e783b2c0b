/*
 * Wraps an upstream source so a consumer is handed each item. Subscribing builds a
 * DoOnNextObserver around the downstream observer and subscribes it to the source. Without fusion,
 * onNext forwards the item downstream first and then runs the consumer, routing its failures to
 * fail. With fusion, the consumer runs inside poll instead, as the downstream drains the fused
 * queue.
 */
package o;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.BasicFuseableObserver;

/**
 * Registers a callback to be invoked when this {@link ObservableSource} emits an item.
 */
public final class DoOnNextObservable<T> extends SourceObservable<T, T> {
  private Consumer<? super T> onNextConsumer;

  public DoOnNextObservable(ObservableSource<T> source, Consumer<? super T> onNextConsumer) {
    super(source);
    this.onNextConsumer = onNextConsumer;
  }

  @Override
  public final void subscribeActual(Observer<? super T> observer) {
    this.source.subscribe(new DoOnNextObservable.DoOnNextObserver<>(observer, this.onNextConsumer));
  }

  static final class DoOnNextObserver<T> extends BasicFuseableObserver<T, T> {
    private Consumer<? super T> onNextConsumer;

    DoOnNextObserver(Observer<? super T> observer, Consumer<? super T> onNextConsumer) {
      super(observer);
      this.onNextConsumer = onNextConsumer;
    }

    @Override
    public final int requestFusion(int mode) {
      // Fusion is granted or refused according to the boundary rules, because in fused mode the
      // consumer runs on whichever thread calls poll.
      return this.transitiveBoundaryFusion(mode);
    }

    @Override
    public final void onNext(T item) {
      if (this.done) {
        return;
      }
      this.downstream.onNext(item);
      // A sourceMode of 0 means no fusion. When fused, poll already runs the consumer, so skipping
      // it here keeps it from running twice per item.
      if (this.sourceMode == 0) {
        try {
          this.onNextConsumer.accept(item);
        }
        catch (Throwable e) {
          this.fail(e);
        }

      }
    }

    @Override
    public final T poll() throws Exception {
      T item = this.qd.poll();
      // A null from poll means the queue is empty, so the consumer only ever sees real items.
      if (item != null) {
        this.onNextConsumer.accept(item);
      }

      return item;
    }
  }
}
