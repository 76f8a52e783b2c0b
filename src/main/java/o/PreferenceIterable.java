/*
 * Package-private raw Iterable type that declares no members of its own.
 */
package o;

interface PreferenceIterable extends Iterable {
}
