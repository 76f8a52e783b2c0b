/*
 * Resolves a descriptor of type V from a key that ties it to T.
 */
package o;

public interface ClassDescriptorProvider<T> {
    <V extends Descriptor> DescriptorResult<V> resolve(DescriptorKey<T, V> key);
}
