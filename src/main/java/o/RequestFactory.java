/*
 * Builds a primary or fallback pending result from a flag and options.
 */
package o;

public interface RequestFactory {
    PendingResult<ResultData> createFallback(boolean flag, RequestOptions options);

    PendingResult<ResultData> createPrimary(boolean flag, RequestOptions options);
}
