/*
 * Declares a no-argument call that returns R and may throw; T1 to T8 appear in no member.
 */
package o;

public interface ThrowingCall8<T1, T2, T3, T4, T5, T6, T7, T8, R> {
    R call() throws Exception;
}
