package common;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

// Runs the given callbacks for each signal of the source before passing it downstream.
public final class DoOnEachOperator<T> extends UpstreamOperator<T, T> {
    private ValueConsumer<? super T> onNextConsumer;
    private ValueConsumer<? super Throwable> onErrorConsumer;
    private RunnableAction onCompleteAction;
    private RunnableAction onAfterTerminateAction;

    public DoOnEachOperator(SourceFlowable<T> source, ValueConsumer<? super T> onNextConsumer, ValueConsumer<? super Throwable> onErrorConsumer, RunnableAction onCompleteAction, RunnableAction onAfterTerminateAction) {
        super(source);
        this.onNextConsumer = onNextConsumer;
        this.onErrorConsumer = onErrorConsumer;
        this.onCompleteAction = onCompleteAction;
        this.onAfterTerminateAction = onAfterTerminateAction;
    }

    @Override
    public final void subscribeActual(EventSubscriber<? super T> subscriber) {
        if (subscriber instanceof ConditionalEventSubscriber) {
            source.subscribe(new ConditionalEachSubscriber((ConditionalEventSubscriber) subscriber, onNextConsumer, onErrorConsumer, onCompleteAction, onAfterTerminateAction));
        } else {
            source.subscribe(new EachSubscriber(subscriber, onNextConsumer, onErrorConsumer, onCompleteAction, onAfterTerminateAction));
        }
    }

    static final class ConditionalEachSubscriber<T> extends FusedConditionalSubscriberBase<T, T> {
        private ValueConsumer<? super T> onNextConsumer;
        private ValueConsumer<? super Throwable> onErrorConsumer;
        private RunnableAction onCompleteAction;
        private RunnableAction onAfterTerminateAction;

        ConditionalEachSubscriber(ConditionalEventSubscriber<? super T> actual, ValueConsumer<? super T> onNextConsumer, ValueConsumer<? super Throwable> onErrorConsumer, RunnableAction onCompleteAction, RunnableAction onAfterTerminateAction) {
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
            if (sourceMode != 0) {
                downstream.onNext(null);
                return;
            }
            try {
                onNextConsumer.accept(t);
            } catch (Throwable err) {
                failWith(err);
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
                failWith(err);
                return false;
            }
            return downstream.tryOnNext(t);
        }

        @Override
        public final void onError(Throwable t) {
            if (done) {
                GlobalErrorHandler.onError(t);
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
                FatalErrors.rethrowIfFatal(e);
                error = new CompositeException(arr);
            }
            downstream.onError(error);
            try {
                onAfterTerminateAction.run();
            } catch (Throwable e) {
                FatalErrors.rethrowIfFatal(e);
                GlobalErrorHandler.onError(e);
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
                failWith(e);
                return;
            }
            done = true;
            downstream.onComplete();
            try {
                onAfterTerminateAction.run();
            } catch (Throwable e) {
                FatalErrors.rethrowIfFatal(e);
                GlobalErrorHandler.onError(e);
            }
        }

        @Override
        public final int requestFusion(int m) {
            return fuseTransitively(m);
        }

        @Override
        public final T poll() throws Exception {
            Object t;
            try {
                t = upstreamQueue.poll();
            } catch (Throwable err) {
                FatalErrors.rethrowIfFatal(err);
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
                        FatalErrors.rethrowIfFatal(e);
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

    static final class EachSubscriber<T> extends FusedSubscriberBase<T, T> {
        private ValueConsumer<? super T> onNextConsumer;
        private ValueConsumer<? super Throwable> onErrorConsumer;
        private RunnableAction onCompleteAction;
        private RunnableAction onAfterTerminateAction;

        EachSubscriber(EventSubscriber<? super T> actual, ValueConsumer<? super T> onNextConsumer, ValueConsumer<? super Throwable> onErrorConsumer, RunnableAction onCompleteAction, RunnableAction onAfterTerminateAction) {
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
            if (sourceMode != 0) {
                downstream.onNext(null);
                return;
            }
            try {
                onNextConsumer.accept(t);
            } catch (Throwable err) {
                failWith(err);
                return;
            }
            downstream.onNext(t);
        }

        @Override
        public final void onError(Throwable t) {
            if (done) {
                GlobalErrorHandler.onError(t);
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
                FatalErrors.rethrowIfFatal(e);
                error = new CompositeException(arr);
            }
            downstream.onError(error);
            try {
                onAfterTerminateAction.run();
            } catch (Throwable e) {
                FatalErrors.rethrowIfFatal(e);
                GlobalErrorHandler.onError(e);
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
                failWith(e);
                return;
            }
            done = true;
            downstream.onComplete();
            try {
                onAfterTerminateAction.run();
            } catch (Throwable e) {
                FatalErrors.rethrowIfFatal(e);
                GlobalErrorHandler.onError(e);
            }
        }

        @Override
        public final int requestFusion(int mode) {
            return fuseTransitively(mode);
        }

        @Override
        public final T poll() throws Exception {
            Object t;
            try {
                t = upstreamQueue.poll();
            } catch (Throwable err) {
                FatalErrors.rethrowIfFatal(err);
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
                        FatalErrors.rethrowIfFatal(e);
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
