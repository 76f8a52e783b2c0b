/*
 * Marker interface that extends BaseContract and adds no methods of its own.
 */
package o;

public interface ExternalLambdaContract extends BaseContract {
}
