/*
 * Abstract base whose one package-visible static field can hold a single shared InstanceHolder.
 */
package o;

public abstract class InstanceHolder {
    static InstanceHolder instance;
}
