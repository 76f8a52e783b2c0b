/*
 * Descriptor that holds a destination and a title, hands itself to a visitor and formats both
 * fields as text.
 */
package o;

public class SessionDetailsDescriptor extends BaseDescriptor {
    public String destination;
    private String title;

    @Override
    public final void accept(DescriptorVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    protected final String describe() {
        // Example: destination "a" and title "b" give "destination=a, title=b". A null field is
        // printed as "null".
        java.lang.StringBuilder sb = new java.lang.StringBuilder("destination=");
        sb.append(this.destination);
        sb.append(", title=");
        sb.append(this.title);
        return sb.toString();
    }

    public SessionDetailsDescriptor() {
    }

    public SessionDetailsDescriptor(String str, String str2) {
        this.destination = str;
        this.title = str2;
    }
}
