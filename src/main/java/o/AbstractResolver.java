/*
 * Declares a resolver contract that resolves a name to a value and binds a source to a target.
 */
package o;

public abstract class AbstractResolver {
            public abstract ResolvedValue resolve(String name);

            public abstract void bind(BindingTarget target, BindingSource source);

}
