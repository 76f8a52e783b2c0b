/*
 * A callback that receives each retry's delay in milliseconds and the retry count.
 */
package o;

public interface RetryCallback {
  void onRetry(int delayMs, int numberOfRetries);
}
