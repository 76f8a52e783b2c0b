/*
 * Block node carrying an index and a symbol character, dispatched to visitMarkedBlock.
 */
package o;

public class MarkedBlockNode extends BlockNode {
   public int index;
   public char symbol;

   @Override
   public final void accept(NodeVisitor visitor) {
      visitor.visitMarkedBlock(this);
   }
}
