/*
 * Single-method callback that receives an exception through onSchedule.
 */
package o;

public interface ErrorCallback {
    void onSchedule(Exception exc);
}
