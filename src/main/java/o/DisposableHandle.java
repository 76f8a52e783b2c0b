/*
 * Contract for something that can be disposed, optionally with a causing Throwable.
 */
package o;

public interface DisposableHandle
{
    boolean isDisposed();
    void dispose();
    void dispose( Throwable throwable );
}
