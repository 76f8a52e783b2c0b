package o;

/**
 * One abstract method, so lambdas and method references can implement it.
 */
@FunctionalInterface
public interface Invoker {

    /**
     * Executes the call.
     */
    void call();
}
