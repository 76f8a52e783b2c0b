package o;

/**
 * Link node that holds a destination and a title. The no-argument constructor leaves both null.
 * accept dispatches to visitLink, and both fields are shown in the node's attribute text.
 */
public class LinkNode extends Node {
   public String destination;
   private String title;

   public LinkNode() {
   }

   public LinkNode(String destination, String title) {
      this.destination = destination;
      this.title = title;
   }

   @Override
   public final void accept(NodeVisitor visitor) {
      visitor.visitLink(this);
   }

   @Override
   protected final String attributesToString() {
      // Produces text such as "destination=x, title=null" when the title was never set.
      StringBuilder builder = new StringBuilder("destination=");
      builder.append(this.destination);
      builder.append(", title=");
      builder.append(this.title);
      return builder.toString();
   }
}
