/*
 * Empty abstract base parameterized by a MessageLite containing type and a value type.
 */
package o;

import androidx.health.platform.client.proto.MessageLite;

public abstract class TypedContainer<ContainingType extends MessageLite, Type> {
}
