/*
 * Defines one factory call that builds a Component from a spec and context.
 */
package app;

public interface ComponentFactory {
    Component create(ComponentSpec componentSpec, ComponentContext componentContext);
}
