/*
 * Collects every item an ObservableSource emits into a collection made fresh for each
 * subscription, and emits that collection as the Single's success value when the source completes.
 * subscribeActual calls the supplier first, then subscribes a CollectSubscriber that adds each
 * onNext item. On onComplete the subscriber hands the collection to the single observer; on
 * onError it drops it and forwards the error. Disposal goes straight to the upstream disposable
 * stored in onSubscribe, so dispose and isDisposed depend on onSubscribe having run.
 * fuseToObservable offers an Observable form built from the same source and supplier.
 */
package o;

import io.reactivex.Observable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.Functions;

import java.util.Collection;
import java.util.concurrent.Callable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.internal.operators.observable.ObservableToList;

public final class CollectSingle<T, U extends Collection<? super T>> extends Single<U> implements FuseToObservable<U> {
    private ObservableSource<T> source;
    private Callable<U> collectionSupplier;

    /**
     * Per-subscription bridge from Observer callbacks to one SingleObserver. It clears its
     * collection reference on either terminal event, so the collection is passed downstream at
     * most once.
     */
    static final class CollectSubscriber<T, U extends Collection<? super T>> implements Observer<T>, Disposable {
        private SingleObserver<? super U> downstream;
        private U collection;
        private Disposable upstream;

        CollectSubscriber(SingleObserver<? super U> observer, U collection) {
            this.downstream = observer;
            this.collection = collection;
        }

        @Override // io.reactivex.Observer
        public final void onSubscribe(Disposable disposable) {
            // Upstream is stored and downstream is notified only when DisposableHelper.validate returns
            // true.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override // io.reactivex.disposables.Disposable
        public final void dispose() {
            this.upstream.dispose();
        }

        @Override // io.reactivex.disposables.Disposable
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override // io.reactivex.Observer
        public final void onNext(T t) {
            // Items go straight into the collection, and that collection's own add rules apply;
            // for a Set, for example, a duplicate item is not added twice.
            this.collection.add(t);
        }

        @Override // io.reactivex.Observer
        public final void onError(Throwable th) {
            this.collection = null;
            this.downstream.onError(th);
        }

        @Override // io.reactivex.Observer
        public final void onComplete() {
            // The result is read before the field is cleared, so the subscriber keeps no reference
            // to a collection the downstream now owns.
            U result = this.collection;
            this.collection = null;
            this.downstream.onSuccess(result);
        }
    }

    @Override // io.reactivex.Single
    public final void subscribeActual(SingleObserver<? super U> observer) {
        Collection collection;
        try {
            // A null from the supplier becomes a NullPointerException with this message, which the
            // catch below routes to the observer.
            collection = ObjectHelper.requireNonNull(this.collectionSupplier.call(), "The collectionSupplier returned a null collection. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable th) {
            // Fatal errors rethrow. Other errors go to the observer through EmptyDisposable.error, and
            // the source is never subscribed.
            Exceptions.throwIfFatal(th);
            EmptyDisposable.error(th, observer);
            return;
        }
        // The supplier is called on every subscribe, so separate subscribers never share one
        // collection.
        this.source.subscribe(new CollectSubscriber(observer, collection));
    }

    @Override // io.reactivex.internal.fuseable.FuseToObservable
    public final Observable<U> fuseToObservable() {
        // Reuses the same source and supplier, so the Observable form collects in the same way.
        return new ObservableToList(this.source, this.collectionSupplier);
    }

    /**
     * Supplies a new ArrayList with initial capacity i on each call; for example, i = 16 pre-sizes
     * each list for 16 items. The unchecked cast assumes U accepts an ArrayList.
     */
    public CollectSingle(ObservableSource<T> source, final int i) {
        this.source = source;
        this.collectionSupplier = (Callable<U>) Functions.createArrayList(i);
    }

    /**
     * The callable must return a non-null collection on every call, or subscribers receive an
     * error instead of items.
     */
    public CollectSingle(ObservableSource<T> source, Callable<U> callable) {
        this.source = source;
        this.collectionSupplier = callable;
    }
}
