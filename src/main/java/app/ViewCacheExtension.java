/*
 * Declares an empty class that implements Marker and adds no members.
 */
package app;

public class ViewCacheExtension implements Marker {
}
