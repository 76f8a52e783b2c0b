package o;

/**
 * Provides an interface for setting/getting a timer that tracks the position of media
 * during playback.
 */
public interface PlaybackTimer {

    /**
     * Get the playback timer start time timestamp
     *
     * @return long - the start time timestamp
     */
    long getStartTime();

    /**
     * Set the playback timer start time timestamp
     *
     * @param startTime the start time timestamp
     */
    void setStartTime(long startTime);

    /**
     * Get the playback end time timestamp
     *
     * @return long - the end time timestamp
     */
    long getEndTime();

    /**
     * Set the playback timer end time timestamp
     *
     * @param endTime the end time timestamp
     */
    void setEndTime(long endTime);


    /**
     * reset timer
     */
    void reset();

    /**
     * Get the playback timer current position timestamp
     *
     * @return long - the timestamp
     */
    long getPosition();

    /**
     * Set the playback timer current position timestamp
     *
     * @param timestamp the timestamp
     */
    void setPosition(long timestamp);
}
