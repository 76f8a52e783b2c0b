/*
 * Single-method callback that turns an ActionRequest into an ActionResult.
 */
package common;

public interface ActionHandler {
    ActionResult handle(ActionRequest request);
}
