/*
 * Callback interface that receives each Payload through its single onData method.
 */
package o;

public interface DataListener {
    void onData(Payload payload);
}
