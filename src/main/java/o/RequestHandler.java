/*
 * Handler contract: configure with a config, then handle requests, writing output and reporting
 * completion.
 */
package o;

public interface RequestHandler {
    void configure(HandlerConfig config);

    void handle(HandlerRequest request, HandlerOutput output, HandlerCallbacks.Completion completion);
}
