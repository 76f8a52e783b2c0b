/*
 * Handler that ignores text, reports itself enabled, accepts every state, and answers each input
 * with a result built from the input's value plus fixed -1 and false.
 */
package o;

public final class AcceptingHandler extends BaseHandler {
   public final DefaultHandlerState state = new DefaultHandlerState();


   @Override
   public final void onText(CharSequence text) {
   }

   @Override
   public final HandlerResult handle(HandlerInput input) {
      int value = input.getValue();
      return new SimpleHandlerResult(value, -1, false);
   }

   @Override
   public final HandlerState getState() {
      return this.state;
   }

   @Override
   public final boolean acceptsState(HandlerState state) {
      return true;
   }

   @Override
   public final boolean isEnabled() {
      return true;
   }
}
