/*
 * Declares per-device play and record checks, plus calls to enter and exit an active audio mode.
 */
package o;

public interface AudioModeController extends AudioSession {
    boolean canPlay(Device device);

    boolean canRecord(Device device);

    void enterAudioPlaybackMode(Device device);

    void enterAudioRecordingMode(Device device);

    void exitActiveAudioMode();
}
