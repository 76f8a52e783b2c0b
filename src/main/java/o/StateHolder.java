/*
 * Holds one LambdaState and one FlexibleFinder, each created with the holder and never reassigned.
 */
package o;

final class StateHolder {
    private final LambdaState lambdaState = new LambdaState();
    private final FlexibleFinder flexibleFinder = new FlexibleFinder();
}
