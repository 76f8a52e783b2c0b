/*
 * Immutable StreamInfo value holding an id and a non-null stream state, with equality and hashing
 * based on both.
 */
package app;

import androidx.camera.video.StreamInfo;

public final class StreamInfoImpl extends StreamInfo {
  private final int id;
  
  private final StreamInfo.StreamState streamState;
  
  public StreamInfoImpl(int id, StreamInfo.StreamState streamState) {
    this.id = id;
    // Rejecting null here lets equals and hashCode dereference the state without further checks.
    if (streamState != null) {
      this.streamState = streamState;
      return;
    } 
    throw new NullPointerException("Null streamState");
  }
  
  @Override
  public final int getId() {
    return this.id;
  }
  
  @Override
  public final StreamInfo.StreamState getStreamState() {
    return this.streamState;
  }
  
  @Override
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("StreamInfo{id=");
    stringBuilder.append(this.id);
    stringBuilder.append(", streamState=");
    stringBuilder.append(this.streamState);
    stringBuilder.append("}");
    return stringBuilder.toString();
  }
  
  @Override
  public final boolean equals(Object other) {
    boolean equal = true;
    if (other == this)
      return true; 
    // Any StreamInfo implementation with the same id and an equal state counts as equal, not only
    // this class.
    if (other instanceof StreamInfo) {
      StreamInfo streamInfo = (StreamInfo) other;
      return ((this.id != streamInfo.getId() || !this.streamState.equals(streamInfo.getStreamState())) ? false : equal);
    } 
    return false;
  }
  
  @Override
  public final int hashCode() {
    // Mixes the id with a fixed constant and multiplier, then XORs in the state's hash, so objects
    // that are equal hash alike.
    return (this.id ^ 0xF4243) * 1000003 ^ this.streamState.hashCode();
  }
}
