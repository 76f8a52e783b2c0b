/*
 * Double-dispatch node: accept hands this instance to the visitor's visit.
 */
package o;

public class MeetingLocation extends Visitable {
    @Override
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
