/*
 * Concrete DeliveryMechanism subclass that adds no members of its own.
 */
package o;

public final class DefaultDeliveryMechanism extends DeliveryMechanism {
}
