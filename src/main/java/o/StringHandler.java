/*
 * Keeps a name and does nothing with any event passed to onEvent.
 */
package o;

public final class StringHandler extends EventHandler {

    private String name;

    public StringHandler(String name) {
        this.name = name;
    }

    @Override
    public final void onEvent(String event) {}
}
