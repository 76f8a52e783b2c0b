/*
 * Factory building a ProviderHolder from the given holder's inputMerger, ignoring closeMode.
 */
package o;

public final class ExchangeCodecCompanion implements ProviderFactory {
    @Override
    public final Object create(ValueHolder valueHolder, CloseMode closeMode) {
        return new ProviderHolder(valueHolder.inputMerger);
    }
}
