/*
 * Controls a stream: binding to a target, setting the source and mute, and starting, pausing or
 * stopping.
 */
package o;

public interface StreamController {
    void bind(StreamTarget target, String id);

    void pause();

    void setMuted(boolean muted);

    void setSource(String source);

    void start();

    void start(String source);

    void stop();
}
