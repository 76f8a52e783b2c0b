/*
 * Flowable that runs a callable once per subscriber and emits its non-null result as a single
 * item, or the error it throws. call() runs the same callable directly, with the same null check.
 */
package o;

import io.reactivex.internal.subscriptions.DeferredScalarSubscription;

import java.util.concurrent.Callable;
import io.reactivex.Flowable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;

public final class CallableObservable<T> extends Flowable<T> implements Callable<T>
{
	private Callable<? extends T> callable;

	public CallableObservable(Callable<? extends T> callable)
	{
		this.callable = callable;
	}

	@Override
	public final void subscribeActual(Subscriber<? super T> s)
	{
		DeferredScalarSubscription<T> deferred = new DeferredScalarSubscription<T>(s);
		// Subscribing first lets the subscriber cancel before the callable runs.
		s.onSubscribe(deferred);
		T value;

		try
		{
			value = ObjectHelper.requireNonNull(callable.call(), "The callable returned a null value");
		}
		catch (Throwable e)
		{
			Exceptions.throwIfFatal(e);

			// state 4: the subscription was cancelled
			if (deferred.get() == 4)
			{
				// A cancelled subscriber takes no more signals, so the error goes to the global
				// handler instead.
				RxJavaPlugins.onError(e);
			}
			else
			{
				s.onError(e);
			}
			return;
		}
		deferred.complete(value);

	}

	@Override
	public final T call() throws Exception
	{
		T t = ObjectHelper.requireNonNull(callable.call(), "The callable returned a null value");
		return t;
	}
}
