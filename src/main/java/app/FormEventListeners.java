/*
 * Groups listener interfaces for form events; only Handler declares a method, which receives a
 * FormField.
 */
package app;

public interface FormEventListeners {

    public interface Handler {
        void onEvent(FormField fe);
    }

    public interface Callback {
    }

    public interface Listener {
    }

    public interface Receiver {
    }

    public interface Observer {
    }
}
