/*
 * Runs a subclass's doInBackground on an Executor and delivers progress, the result, cancellation
 * or a failure to callbacks on the main thread. A FutureTask wraps a Callable worker. The worker
 * posts the result itself once doInBackground returns. The future's done() posts only when the
 * worker never started, as after an early cancel or a rejected execute. Every post goes through
 * one lazily created Handler on the main Looper, which dispatches by message code, and a task
 * moves once from PENDING to RUNNING to FINISHED.
 */
package com.prirero.android.concurrent;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import app.Logger;
import o.ThreadPoolManager;

public abstract class AsyncTask<Params, Progress, Result> {

	private static final String LOG_TAG = "AsyncTask";

	private static final int MESSAGE_POST_RESULT = 1;

	private static final int MESSAGE_POST_PROGRESS = 2;

	private static final int MESSAGE_EXECUTION_FAILED = 3;

	/**
	 * Shared by all tasks and created on first use in getHandler, where the class lock keeps two
	 * threads from each building one.
	 */
	private static MainHandler sHandler;

	private volatile Status mStatus = Status.PENDING;

	private final AtomicBoolean mCancelled = new AtomicBoolean();

	/**
	 * True once the worker has started, or once the executor rejected the task; done() then posts
	 * nothing, so a result is not delivered a second time.
	 */
	private final AtomicBoolean mTaskInvoked = new AtomicBoolean();

	private final WorkerCallable<Params, Result> mWorker;

	private final FutureTask<Result> mFuture;

	private static Handler getHandler() {
		synchronized (AsyncTask.class) {
			if (sHandler == null) {
				sHandler = new MainHandler();
			}
			return sHandler;
		}
	}

	public AsyncTask() {
		AsyncTask<Params, Progress, Result> self = this;
		mWorker = new WorkerCallable<Params, Result>() {
			@Override
			public final Result call() throws Exception {
				// Marked before any work so that a done() triggered by a concurrent cancel sees
				// the task as invoked and leaves posting to this method.
				mTaskInvoked.set(true);

				Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
				try {
					return self.postResult(doInBackground(params));
				} catch (Exception e) {
					// done() has already run for a cancelled task, so the cancellation is posted here.
					if (self.isCancelled()) {
						self.postResult(null);
					}
					throw e;
				}
			}
		};

		mFuture = new FutureTask<Result>(mWorker) {
			@Override
			protected final void done() {
				try {
					// After a normal run get() returns at once and the post is skipped, since the
					// worker already posted. A cancel throws CancellationException, which posts
					// null only if the worker never started, so finish then calls
					// onCancelled(null).
					self.postResultIfNotInvoked(get());
				} catch (InterruptedException e) {
					self.postThrowable(e);
				} catch (ExecutionException e) {
					self.postThrowable(e);
				} catch (CancellationException e) {
					self.postResultIfNotInvoked(null);
				} catch (Throwable e) {
					self.postThrowable(e);
				}
			}
		};
	}

	private void postResultIfNotInvoked(Result result) {
		final boolean wasTaskInvoked = mTaskInvoked.get();
		if (!wasTaskInvoked) {
			postResult(result);
		}
	}

	private Throwable postThrowable(Throwable throwable) {
		Handler handler = getHandler();
		handler.obtainMessage(MESSAGE_EXECUTION_FAILED, new MessagePayload<Throwable>(this, throwable))
			.sendToTarget();
		return throwable;
	}

	private Result postResult(Result result) {
		@SuppressWarnings("unchecked") Handler handler = getHandler();
		handler.obtainMessage(MESSAGE_POST_RESULT, new MessagePayload<Result>(this, result)).sendToTarget();
		return result;
	}

	public final Status getStatus() {
		return mStatus;
	}

	protected abstract Result doInBackground(Params... params) throws Exception;

	protected void onPreExecute() {
	}

	protected void onProgressUpdate(Progress... values) {
	}

	protected void onSuccess(Result result) {
	}

	public void onError(Throwable t) {
		Logger.error(LOG_TAG, "An error has been thrown by the background operation", t);
	}

	protected void onCancelled(Result result) {
		onCancelled();
	}

	protected void onCancelled() {
	}

	public final boolean isCancelled() {
		return mCancelled.get();
	}

	/**
	 * The flag is set first so that whatever finish the cancel leads to already sees isCancelled()
	 * as true.
	 */
	public final boolean cancel(boolean mayInterruptIfRunning) {
		mCancelled.set(true);
		return mFuture.cancel(mayInterruptIfRunning);
	}

	public final Result get() throws InterruptedException, ExecutionException {
		return mFuture.get();
	}

	public final Result get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
		return mFuture.get(timeout, unit);
	}

	public final AsyncTask<Params, Progress, Result> execute(Params... params) {
		return executeOnExecutor(ThreadPoolManager.getExecutor(), params);
	}

	public final AsyncTask<Params, Progress, Result> executeSerial(Params... params) {
		return executeOnExecutor(ThreadPoolManager.getSerialExecutor(), params);
	}

	public final AsyncTask<Params, Progress, Result> executeOnExecutor(Executor executor, Params... params) {
		if (mStatus != Status.PENDING) {
			switch(mStatus) {
				case RUNNING:
					throw new IllegalStateException("Cannot execute task:" + " the task is already running.");
				case FINISHED:
					throw new IllegalStateException("Cannot execute task:"
						+ " the task has already been executed "
						+ "(a task can be executed only once)");
			}
		}

		mStatus = Status.RUNNING;

		onPreExecute();

		// Params must be in place before execute, because the worker reads them when the executor
		// runs it.
		mWorker.params = params;
		try {
			executor.execute(mFuture);
		} catch (RejectedExecutionException e) {
			Logger.error(LOG_TAG, "Unable to execute AsyncTask", e);
			// Marking the task invoked stops the cancel below from posting a result through
			// done(), so only the failure reaches onError; isCancelled() stays false.
			mTaskInvoked.set(true);
			mFuture.cancel(false);
			postThrowable(e);
		}

		return this;
	}

	protected final void publishProgress(Progress... values) {
		if (!isCancelled()) {
			getHandler().obtainMessage(MESSAGE_POST_PROGRESS,
					new MessagePayload<Progress>(this, values)).sendToTarget();
		}
	}

	private void finish(Result result) {
		if (isCancelled()) {
			onCancelled(result);
		} else {
			onSuccess(result);
		}
		// Set after the callback, so getStatus() still reports RUNNING inside onSuccess or
		// onCancelled.
		mStatus = Status.FINISHED;
	}

	public enum Status {
		PENDING,
		RUNNING,
		FINISHED,
	}

	static class MainHandler extends Handler {
		public MainHandler() {
			super(Looper.getMainLooper());
		}

		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			MessagePayload result = (MessagePayload) msg.obj;
			switch (msg.what) {
				case MESSAGE_POST_RESULT:
					result.task.finish(result.data[0]);
					break;
				case MESSAGE_POST_PROGRESS:
					result.task.onProgressUpdate(result.data);
					break;
				case MESSAGE_EXECUTION_FAILED:
					result.task.onError((Throwable) result.data[0]);
					// A failure skips finish, so neither onSuccess nor onCancelled runs and the
					// status is set here instead.
					result.task.mStatus = Status.FINISHED;
					break;
			}
		}
	}

	abstract static class WorkerCallable<Params, Result> implements Callable<Result> {
		Params[] params;
	}

	static final class MessagePayload<Data> {
		final AsyncTask task;

		final Data[] data;

		MessagePayload(AsyncTask task, Data ... data) {
			this.task = task;
			this.data = data;
		}
	}
}
