/*
 * Implements ExpandBuffer without adding any members of its own.
 */
package o;

final class ExpandBufferImpl implements ExpandBuffer {}
