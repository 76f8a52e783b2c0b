/*
 * Node holding a text string that dispatches itself to a NodeVisitor's visit method.
 */
package o;

public class TextValueNode extends VisitableNode {

   private String text;

   public TextValueNode() {}

   public TextValueNode(String text) {
      this.text = text;
   }

   @Override
   public final void accept(NodeVisitor visitor) {
      visitor.visit(this);
   }

}
