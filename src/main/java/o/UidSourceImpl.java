/*
 * Package-private final subclass of UidSource that adds no members.
 */
package o;

final class UidSourceImpl extends UidSource {
}
