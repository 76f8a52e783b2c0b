/*
 * Predicate that returns true only for PermissionGroup instances, false for null.
 */
package o

val PermissionCollectionMatcher = { everything: Any? -> everything is PermissionGroup }
