/*
 * Callback interface whose implementers receive an UpdateState through onUpdate.
 */
package o;

public interface ReadableDuration {

   void onUpdate(UpdateState state);
}
