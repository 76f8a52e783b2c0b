/*
 * Applies the configuration's Quote renderer spans over a blockquote node's whole text range,
 * after visiting the node's children when it is a block.
 */
package o;

import java.util.Collection;
import java.util.Collections;

public final class BlockquoteHandler extends TagHandler {
   @Override
   public final Collection<String> supportedTags() {
      return Collections.singleton("blockquote");
   }

   @Override
   public final void handle(SlotEditor editor, Block block, TreeNode2 node) {
      // Children are visited first, so their own handlers run before the quote spans are set over
      // the full range.
      if (node.isBlock()) {
         visitChildren(editor, block, node.asBlock());
      }

      Element element = editor.configuration();
      Renderer renderer = element.renderers.get(Quote.class);
      // If the configuration has no renderer registered for Quote, no span is added.
      if (renderer != null) {
         RenderHelper.setSpans(editor.builder(), renderer.getSpans(element, editor.renderProps()), node.start(), node.end());
      }

   }
}
