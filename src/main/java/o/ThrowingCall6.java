/*
 * Declares a no-argument call that returns R and may throw; T1 to T6 appear in no member.
 */
package o;

public interface ThrowingCall6<T1, T2, T3, T4, T5, T6, R> {
    R call() throws Exception;
}
