/*
 * Wraps a Flowable so that user callbacks for items, errors, completion and after-termination run
 * before or around each signal reaching the downstream. subscribeActual picks one of two nearly
 * identical subscribers, depending on whether the downstream is conditional. Each subscriber
 * shares the done, sourceMode and qs state of its RxJava base class. In normal mode the callbacks
 * run in onNext, onError and onComplete; in fused mode the item and completion callbacks run
 * inside poll, on the consumer's thread. A callback's exception is either combined with the
 * original error in a CompositeException or, once the stream has ended, sent to RxJavaPlugins.
 */
package common;

import io.reactivex.Flowable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.fuseable.ConditionalSubscriber;
import io.reactivex.internal.subscribers.BasicFuseableConditionalSubscriber;
import io.reactivex.internal.subscribers.BasicFuseableSubscriber;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

// Runs the given callbacks for each signal of the source before passing it downstream.
public final class DoOnEachOperator<T> extends o.TransformingSource<T, T> {
    /**
     * Every callback is invoked without a null check, so each slot needs a real instance, even if
     * it does nothing.
     */
    private Consumer<? super T> onNextConsumer;
    private Consumer<? super Throwable> onErrorConsumer;
    private Action onCompleteAction;
    private Action onAfterTerminateAction;

    public DoOnEachOperator(Flowable<T> source, Consumer<? super T> onNextConsumer, Consumer<? super Throwable> onErrorConsumer, Action onCompleteAction, Action onAfterTerminateAction) {
        super(source);
        this.onNextConsumer = onNextConsumer;
        this.onErrorConsumer = onErrorConsumer;
        this.onCompleteAction = onCompleteAction;
        this.onAfterTerminateAction = onAfterTerminateAction;
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> subscriber) {
        // A conditional downstream gets a subscriber that also forwards tryOnNext, so it keeps its
        // ability to reject items without an extra request.
        if (subscriber instanceof ConditionalSubscriber) {
            source.subscribe(new ConditionalEachSubscriber((ConditionalSubscriber) subscriber, onNextConsumer, onErrorConsumer, onCompleteAction, onAfterTerminateAction));
        } else {
            source.subscribe(new EachSubscriber(subscriber, onNextConsumer, onErrorConsumer, onCompleteAction, onAfterTerminateAction));
        }
    }

    static final class ConditionalEachSubscriber<T> extends BasicFuseableConditionalSubscriber<T, T> {
        private Consumer<? super T> onNextConsumer;
        private Consumer<? super Throwable> onErrorConsumer;
        private Action onCompleteAction;
        private Action onAfterTerminateAction;

        ConditionalEachSubscriber(ConditionalSubscriber<? super T> actual, Consumer<? super T> onNextConsumer, Consumer<? super Throwable> onErrorConsumer, Action onCompleteAction, Action onAfterTerminateAction) {
            super(actual);
            this.onNextConsumer = onNextConsumer;
            this.onErrorConsumer = onErrorConsumer;
            this.onCompleteAction = onCompleteAction;
            this.onAfterTerminateAction = onAfterTerminateAction;
        }

        @Override
        public final void onNext(T t) {
            // Signals arriving after termination are dropped.
            if (done) {
                return;
            }
            // In fused mode the item is not handled here. A null onNext tells the downstream to
            // drain through poll, where the callback runs instead.
            if (sourceMode != 0) {
                downstream.onNext(null);
                return;
            }
            try {
                onNextConsumer.accept(t);
            } catch (Throwable err) {
                // fail cancels upstream and routes the callback's exception through onError, so
                // the error callback and the after-terminate action still run.
                fail(err);
                return;
            }
            downstream.onNext(t);
        }

        @Override
        public final boolean tryOnNext(T t) {
            if (done) {
                return false;
            }
            try {
                onNextConsumer.accept(t);
            } catch (Throwable err) {
                fail(err);
                return false;
            }
            return downstream.tryOnNext(t);
        }

        @Override
        public final void onError(Throwable t) {
            // A second terminal error goes to the global handler instead of the downstream, so
            // downstream sees at most one terminal signal.
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            Throwable error = t;
            try {
                onErrorConsumer.accept(t);
            } catch (Throwable e) {
                // If the error callback throws, a fatal error is rethrown. Otherwise downstream
                // receives both errors, e.g. the source's IOException and the callback's
                // IllegalStateException wrapped together in one CompositeException.
                Throwable[] arr = {
                        t,
                        e
                };
                Exceptions.throwIfFatal(e);
                error = new CompositeException(arr);
            }
            downstream.onError(error);
            // The after-terminate action runs only after downstream has been notified. Its failure
            // can no longer be delivered downstream, so it goes to RxJavaPlugins.
            try {
                onAfterTerminateAction.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public final void onComplete() {
            if (done) {
                return;
            }
            // The completion callback runs before done is set. If it throws, fail can still
            // deliver the exception as onError instead of completing.
            try {
                onCompleteAction.run();
            } catch (Throwable e) {
                fail(e);
                return;
            }
            done = true;
            downstream.onComplete();
            try {
                onAfterTerminateAction.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public final int requestFusion(int m) {
            return transitiveBoundaryFusion(m);
        }

        @Override
        public final T poll() throws Exception {
            // A failure while polling the queue is first shown to the error callback and then
            // rethrown. If that callback also throws, both errors are combined into one
            // CompositeException.
            Object t;
            try {
                t = qs.poll();
            } catch (Throwable err) {
                Exceptions.throwIfFatal(err);
                try {
                    onErrorConsumer.accept(err);
                } catch (Throwable err3) {
                    Throwable[] arr = {
                            err,
                            err3
                    };
                    throw new CompositeException(arr);
                }
                throw ExceptionHelper.wrapOrThrow(err);
            }
            // For a polled item, the item callback runs on the polling thread. Whether it succeeds
            // or fails, the after-terminate action runs after it.
            if (t != null) {
                try {
                    onNextConsumer.accept((T) t);
                } catch (Throwable e) {
                    try {
                        Exceptions.throwIfFatal(e);
                        try {
                            onErrorConsumer.accept(e);
                        } catch (Throwable err3) {
                            throw new CompositeException(e, err3);
                        }
                        throw ExceptionHelper.wrapOrThrow(e);
                    } finally {
                        onAfterTerminateAction.run();
                    }
                }
                onAfterTerminateAction.run();
            } else if (sourceMode == 1) {
                onCompleteAction.run();
                onAfterTerminateAction.run();
            }
            return (T) t;
        }
    }

    /**
     * Same logic as ConditionalEachSubscriber but without tryOnNext; it is used for plain
     * downstream subscribers.
     */
    static final class EachSubscriber<T> extends BasicFuseableSubscriber<T, T> {
        private Consumer<? super T> onNextConsumer;
        private Consumer<? super Throwable> onErrorConsumer;
        private Action onCompleteAction;
        private Action onAfterTerminateAction;

        EachSubscriber(Subscriber<? super T> actual, Consumer<? super T> onNextConsumer, Consumer<? super Throwable> onErrorConsumer, Action onCompleteAction, Action onAfterTerminateAction) {
            super(actual);
            this.onNextConsumer = onNextConsumer;
            this.onErrorConsumer = onErrorConsumer;
            this.onCompleteAction = onCompleteAction;
            this.onAfterTerminateAction = onAfterTerminateAction;
        }

        @Override
        public final void onNext(T t) {
            if (done) {
                return;
            }
            // Same fused-mode hand-off as in the conditional variant: null signals the downstream
            // to call poll.
            if (sourceMode != 0) {
                downstream.onNext(null);
                return;
            }
            try {
                onNextConsumer.accept(t);
            } catch (Throwable err) {
                fail(err);
                return;
            }
            downstream.onNext(t);
        }

        @Override
        public final void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            Throwable error = t;
            try {
                onErrorConsumer.accept(t);
            } catch (Throwable e) {
                Throwable[] arr = {
                        t,
                        e
                };
                Exceptions.throwIfFatal(e);
                error = new CompositeException(arr);
            }
            downstream.onError(error);
            try {
                onAfterTerminateAction.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public final void onComplete() {
            if (done) {
                return;
            }
            try {
                onCompleteAction.run();
            } catch (Throwable e) {
                fail(e);
                return;
            }
            done = true;
            downstream.onComplete();
            try {
                onAfterTerminateAction.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public final int requestFusion(int mode) {
            return transitiveBoundaryFusion(mode);
        }

        @Override
        public final T poll() throws Exception {
            Object t;
            try {
                t = qs.poll();
            } catch (Throwable err) {
                Exceptions.throwIfFatal(err);
                try {
                    onErrorConsumer.accept(err);
                } catch (Throwable err3) {
                    Throwable[] arr = {
                            err,
                            err3
                    };
                    throw new CompositeException(arr);
                }
                throw ExceptionHelper.wrapOrThrow(err);
            }
            if (t != null) {
                try {
                    onNextConsumer.accept((T) t);
                } catch (Throwable e) {
                    try {
                        Exceptions.throwIfFatal(e);
                        try {
                            onErrorConsumer.accept(e);
                        } catch (Throwable err3) {
                            throw new CompositeException(e, err3);
                        }
                        throw ExceptionHelper.wrapOrThrow(e);
                    } finally {
                        onAfterTerminateAction.run();
                    }
                }
                onAfterTerminateAction.run();
            } else if (sourceMode == 1) {
                onCompleteAction.run();
                onAfterTerminateAction.run();
            }
            return (T) t;
        }
    }
}
