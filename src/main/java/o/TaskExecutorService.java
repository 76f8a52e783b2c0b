/*
 * Extends ExecutorService so that implementers supply three typed submit methods. The default
 * submit overrides delegate to those methods, so all three submit overloads return a
 * ListenableFuture while callers see a plain Future.
 */
package o;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.errorprone.annotations.DoNotMock;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

/**
 * ExecutorService whose submit overloads return ListenableFuture through the typed submit methods.
 */
@DoNotMock("Use TestingExecutors.sameThreadScheduledExecutor, or wrap a real Executor from java.util.concurrent.Executors with MoreExecutors.listeningDecorator")
public interface TaskExecutorService extends ExecutorService {
  <T> ListenableFuture<T> submitCallable(Callable<T> task);

  <T> ListenableFuture<T> submitWithValue(Runnable task, T result);

  ListenableFuture<?> submitRunnable(Runnable task);

  @Override
  default java.util.concurrent.Future submit(Runnable task) {
    return submitRunnable(task);
  }

  @Override
  default java.util.concurrent.Future submit(Runnable task, Object result) {
    return submitWithValue(task, result);
  }

  @Override
  default java.util.concurrent.Future submit(Callable task) {
    return submitCallable(task);
  }
}
