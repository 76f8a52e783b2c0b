/*
 * Groups three nested interfaces with two static helpers that create EventRecorder instances.
 * record() uses a throwaway recorder to record one name/value pair with null as the last argument.
 * createAction() returns a recorder whose enabled field is already true. The private constructor
 * keeps the class from being instantiated.
 */
package o;

import android.content.Context;

import java.io.File;

public class DebugEvents {
    public interface Marker {
    }

    public interface Processor {
        void process(Context context, String[] args, String name, File file, EventRecorder action);
    }

    public interface Storage {
        void mark(String name);
        String resolve(String name);
        void delete(String name);
        String read(String name);
        String[] list();
    }

    public static void record(Context context, String name, String value) {
        new EventRecorder().record(context, name, value, null);
    }

    public static EventRecorder createAction() {
        final EventRecorder action = new EventRecorder();
        action.enabled = true;
        return action;
    }

    private DebugEvents() {
    }
}
