/*
 * Callback that takes a Session, plus a nested Holder exposing an enabled state and a ListItem
 * getter and setter.
 */
package app;

public interface SessionConsumer {
    void apply(Session session);

    public interface Holder {
        boolean isEnabled();

        ListItem getMenuItem();

        void setMenuItem(ListItem listItem);
    }
}
