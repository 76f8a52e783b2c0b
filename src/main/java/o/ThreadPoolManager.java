/*
 * Provides one process-wide bounded thread pool, plus a serial executor that feeds tasks to that
 * pool one at a time. The static initializer sizes the pool from the processor count, builds a
 * shared 256-slot queue and a thread factory, then creates the pool. When the queue overflows, the
 * rejection handler clears queued work, shuts the pool down and builds a new pool over the same
 * queue. If the serial chain's current task was lost, the handler restarts the chain. getExecutor
 * returns whichever pool is current, so a reference fetched earlier may point to a shut-down pool.
 */
package o;

import common.Logger;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadPoolManager  {

    private static final int corePoolSize;
    private static final int maxPoolSize;
    private static ThreadPoolExecutor threadPool;
	private static final Executor serialExecutor;
    private static final BlockingQueue<Runnable> workQueue;
    private static final ThreadFactory threadFactory;

    static {
		int processorsCount = Runtime.getRuntime().availableProcessors();

		// Core size is at least 3 and max at least 5: with 4 processors, core is 4 and max 8; with
		// 2 processors, core is 3 and max 5.
		corePoolSize =      Math.max(processorsCount,     3);
		maxPoolSize  =      Math.max(processorsCount << 1,5);

		threadFactory =  new ThreadFactory() {

		    private final AtomicInteger threadNumber = new AtomicInteger(1);

			public final Thread newThread(Runnable paramRunnable) {

				// Reads the static threadPool, which is already assigned here because the pool
				// creates threads only when tasks are submitted.
				Logger.debug("Threads: actives: " 	+ threadPool.getActiveCount() +
						", pool size: " 	+ threadPool.getPoolSize());

				return new Thread(paramRunnable, "AsyncTask #" + this.threadNumber.getAndIncrement());
			}
		};

		// Threads above the core size start only once these 256 slots are full; a task arriving
		// when the queue is full and maxPoolSize threads exist goes to RejectedHandler.
		workQueue = new LinkedBlockingQueue<>(256);
		serialExecutor = new SerialExecutor();

		ensureThreadPool();
	}

	public static Executor getExecutor() {
    	return threadPool;
	}

	public static Executor getSerialExecutor() {
		return serialExecutor;
	}

	public static void ensureThreadPool() {

		if (threadPool == null || threadPool.isShutdown()) {

			threadPool = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 1, TimeUnit.SECONDS,
					workQueue,
					threadFactory,
					new RejectedHandler("App"));
		}
	}

	public static void shutdownThreadPool() throws java.lang.InterruptedException {

    	// shutdownNow interrupts running workers, and the wait afterwards is capped at one second.
    	threadPool.shutdownNow();
		threadPool.awaitTermination(1, TimeUnit.SECONDS);
	}

	/**
	 * When the work queue is full, drops the queued work and restarts the pool.
	 */
	static final class RejectedHandler implements RejectedExecutionHandler {

		private String name;

		RejectedHandler(String name) {
			this.name = name;
		}

		public final void rejectedExecution(Runnable paramRunnable, ThreadPoolExecutor paramThreadPoolExecutor) {

            Logger.warn(name + " executor's work queue is full. Re-starting event");

			SerialExecutor serial = (SerialExecutor) serialExecutor;
			boolean serialDropped;
			// Locks the serial executor so its active task cannot change while checking whether
			// rejecting this runnable or clearing the queue loses it.
			synchronized (serial) {
				serialDropped = serial.active != null
						&& (serial.active == paramRunnable || workQueue.contains(serial.active));
				workQueue.clear();
			}

			try {
				shutdownThreadPool();
			} catch (java.lang.InterruptedException e) {
				Logger.error(e, "Unable to shutdown executors");
			}

			// The new pool reuses the same, now empty, workQueue; the rejected runnable itself is
			// not resubmitted.
			ensureThreadPool();

			// A dropped serial task never reaches its finally, so the chain moves on from here.
			if (serialDropped)
				serial.restartChain();
		}
	}

	/**
	 * Runs submitted tasks one at a time, in order, on the shared pool.
	 */
	static final class SerialExecutor implements Executor {

		final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

		Runnable active;

		public synchronized void execute(final Runnable task) {
            final SerialExecutor outer = this;
			this.tasks.offer(new Runnable() {

				public final void run() {
					try {
						task.run();
					} finally {
						outer.scheduleNext();
					}
				}
			});

			// Starts the chain only when idle; otherwise the running wrapper's finally schedules
			// the next task.
			if (this.active == null)
				scheduleNext();
		}

		private synchronized void restartChain() {
			this.active = null;
			scheduleNext();
		}

		protected final synchronized void scheduleNext() {
			// When the deque is empty, active becomes null, marking the executor idle so the next
			// execute restarts the chain.
			if ((this.active = this.tasks.poll()) != null)
				threadPool.execute(this.active);
		}
	}
}
