/*
 * Blocks the caller on a latch with a count of one, then returns the stored value or rethrows the
 * stored error. onComplete opens the latch. onNext and onError are left to subclasses, which fill
 * value or error. dispose sets a flag and disposes the upstream. If dispose ran before
 * onSubscribe, the upstream is disposed as soon as it arrives.
 */
package app;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.CountDownLatch;

public abstract class BlockingFutureObserver<T> extends CountDownLatch implements Observer<T>, Disposable {
    Throwable error;
    Disposable upstream;
    T value;
    private volatile boolean disposed;

    public BlockingFutureObserver() {
        super(1);
    }

    @Override
    public final void onSubscribe(final Disposable upstream) {
        this.upstream = upstream;
        if (this.disposed) {
            upstream.dispose();
        }
    }

    @Override
    public final void onComplete() {
        this.countDown();
    }

    @Override
    public final void dispose() {
        this.disposed = true;
        final Disposable upstream = this.upstream;
        if (upstream != null) {
            upstream.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }

    public final T blockingGet() {
        // A zero count means the latch is already open, so no wait is needed.
        if (this.getCount() != 0L) {
            try {
                this.await();
            }
            catch (InterruptedException cause) {
                // An interrupted wait disposes the upstream before the interruption is wrapped and
                // rethrown.
                this.dispose();
                throw ExceptionHelper.wrapOrThrow(cause);
            }
        }
        final Throwable error = this.error;
        if (error != null) {
            throw ExceptionHelper.wrapOrThrow(error);
        }
        return this.value;
    }
}
