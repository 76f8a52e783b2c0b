/*
 * Marker interface that declares nothing beyond what TypeFactory declares.
 */
package o;

public interface ConfigLabel extends TypeFactory
{
}
