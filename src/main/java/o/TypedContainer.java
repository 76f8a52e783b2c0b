package o;

public abstract class TypedContainer<ContainingType extends ContainerBase, Type> {
}
