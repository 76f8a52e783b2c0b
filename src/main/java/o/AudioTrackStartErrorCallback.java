/*
 * Callback that reports an audio track start failure's source, feature and details.
 */
package o;

public interface AudioTrackStartErrorCallback {
   void onStartError(StartErrorSource source, ConfigFeature feature, StartErrorDetails details);
}
