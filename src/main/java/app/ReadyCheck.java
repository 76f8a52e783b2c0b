/*
 * Single yes-or-no check whose implementations may throw any exception.
 */
package app;

public interface ReadyCheck {
    boolean isEnabled() throws Exception;
}
