/*
 * Declares one factory method that builds an array of TaskExecutor instances from a progress
 * handler and several supporting collaborators.
 */
package o;

public interface ExecutorFactory {
	/**
	 * Creates the {@link TaskExecutor} instances.
	 */
	public TaskExecutor[] createExecutors(android.os.Handler progressHandler, RequestInterceptor pirateCodeMonkey, final FileDownloaderFactory fileDownloaderFactory, final ElementExecutorFactory executorFactory, CancellationToken quickar);
}
