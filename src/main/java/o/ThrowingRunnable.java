/*
 * A Runnable-like unit of work whose run may throw checked exceptions.
 */
package o;

public interface ThrowingRunnable
{
    void run() throws Exception;
}
