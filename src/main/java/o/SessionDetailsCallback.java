/*
 * Declares the callbacks that deliver session details, grouped into error, loaded, update, remove
 * and click events, each name overloaded by the session type it carries.
 */
package o;

public interface SessionDetailsCallback {

    /**
     * Because the overloads share a name, passing a bare null needs a cast to pick one, otherwise
     * the call is ambiguous.
     */
    void onError(SessionError error);

    void onError(SessionInfo info);

    void onError(SessionData data);

    void onError(SessionDuration duration);

    void onLoaded(SessionLocation location);

    void onLoaded(SessionConfig config);

    void onLoaded(SessionStats stats);

    void onLoaded(SessionEvent event);

    void onLoaded(SessionSummary summary);

    void onUpdate(SessionAction action);

    void onUpdate(SessionUser user);

    void onUpdate(SessionRecord record);

    void onUpdate(SessionMetadata metadata);

    void onUpdate(SessionFlags flags);

    void onRemove(SessionBytes bytes);

    void onRemove(SessionQuery query);

    void onRemove(SessionStream stream);

    void onRemove(SessionCall call);

    void onRemove(SessionToggle toggle);

    void onRemove(SessionTimeout timeout);

    void onClick(SessionPoint point);

    void onClick(SessionFrame frame);

    void onClick(SessionRange range);
}
