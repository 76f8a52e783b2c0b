/*
 * Builds an AesCtrKeyFormat1 by passing the configuration's first through fourth values to its
 * constructor unchanged.
 */
package o;

public final class AesCtrKeyFormatFactory implements SubscribedSharedFlow.Factory {
    @Override // o.SubscribedSharedFlow.Factory
    public final SubscribedSharedFlow create(SubscribedSharedFlow.Configuration configuration) {
        return new AesCtrKeyFormat1(configuration.first, configuration.second, configuration.third, configuration.fourth);
    }
}
