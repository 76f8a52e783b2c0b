/*
 * Visitor double dispatch: visit is called with this static type, which picks its overload.
 */
package o;

public class ProtocolException extends SubscriberKitSubscriberVideoStats {
    @Override
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
