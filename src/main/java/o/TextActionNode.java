/*
 * An ActionNode with optional text that passes itself to the visitor's visit overload.
 */
package o;

public class TextActionNode extends ActionNode {
  private String text;
  public TextActionNode() {
  }

  public TextActionNode(String text) {
    this.text=text;
  }

  @Override
  public final void accept(ActionVisitor visitor) {
    visitor.visit(this);
  }
}
