/*
 * Declares a component that records Elements for a Session into an OutputSink. A Factory builds
 * recorders from a session and a state and binds Handlers to Element types. A Callback is told
 * when an element is attached or a recorder is detached.
 */
package common;

public interface Recorder extends Component {

    public interface Callback {
        void onAttached(Recorder recorder, Element element);

        void onDetached(Recorder recorder);
    }

    public interface Factory {
        Recorder create(Session session, RecorderState state);

        <N extends Element> Factory bind(Class<N> cls, Handler<? super N> handler);
    }

    public interface Handler<N extends Element> {
        void handle(Recorder recorder, N n);
    }

    void configure(int i, Object obj);

    Session getSession();

    OutputSink getSink();

    int getStatus();

    RecorderState getState();

    boolean isListening(Element element);

    void reset();

    void start();

    void start(Element element);

    <N extends Element> void start(N n, int i);

    void stop();

    void stop(Element element);
}
