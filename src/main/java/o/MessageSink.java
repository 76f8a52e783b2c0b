/*
 * Callback that receives single string messages.
 */
package o;

public interface MessageSink {
    void onMessage(String str);
}
