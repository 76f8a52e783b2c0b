/*
 * Subtype of Descriptor that declares no members of its own.
 */
package app;

public interface ExtendedDescriptor extends Descriptor {}
