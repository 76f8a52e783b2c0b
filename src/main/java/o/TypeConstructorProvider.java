/*
 * Abstract provider that subclasses complete with a block creator, a long value and a config
 * feature.
 */
package o;

public abstract class TypeConstructorProvider {
    public abstract BlockCreator getBlockCreator();

    public abstract long getValue();

    public abstract ConfigFeature getConfigFeature();
}
