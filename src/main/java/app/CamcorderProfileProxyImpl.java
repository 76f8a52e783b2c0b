/*
 * Holds twelve int settings of a camcorder profile in final fields, set once by the constructor
 * and returned unchanged by the getters. equals and hashCode are both built from all twelve
 * values, so the objects work as value keys. equals reads the other side through
 * CamcorderProfileProxy getters rather than fields, so it also compares against other
 * implementations of that type.
 */
package app;

final class CamcorderProfileProxyImpl extends CamcorderProfileProxy {
  private final int duration;
  private final int quality;
  
  private final int fileFormat;
  
  private final int videoCodec;
  
  private final int videoBitRate;
  
  private final int videoFrameRate;
  
  private final int videoFrameWidth;
  
  private final int videoFrameHeight;
  
  private final int audioCodec;
  
  private final int audioBitRate;
  
  private final int audioSampleRate;
  
  private final int audioChannels;

  /**
   * Arguments are assigned in the same order as the fields; all share type int, so swapping two at
   * a call site compiles and silently builds a different profile.
   */
  CamcorderProfileProxyImpl(int duration, int quality, int fileFormat, int videoCodec, int videoBitRate, int videoFrameRate, int videoFrameWidth, int videoFrameHeight, int audioCodec, int audioBitRate, int audioSampleRate, int audioChannels) {
    this.duration = duration;
    this.quality = quality;
    this.fileFormat = fileFormat;
    this.videoCodec = videoCodec;
    this.videoBitRate = videoBitRate;
    this.videoFrameRate = videoFrameRate;
    this.videoFrameWidth = videoFrameWidth;
    this.videoFrameHeight = videoFrameHeight;
    this.audioCodec = audioCodec;
    this.audioBitRate = audioBitRate;
    this.audioSampleRate = audioSampleRate;
    this.audioChannels = audioChannels;
  }

  /**
   * Every getter returns its constructor argument as is; no field is ever reassigned after
   * construction.
   */
  @Override
  public final int getDuration() {
    return this.duration;
  }

  @Override
  public final int getQuality() {
    return this.quality;
  }

  @Override
  public final int getFileFormat() {
    return this.fileFormat;
  }

  @Override
  public final int getVideoCodec() {
    return this.videoCodec;
  }

  @Override
  public final int getVideoBitRate() {
    return this.videoBitRate;
  }

  @Override
  public final int getVideoFrameRate() {
    return this.videoFrameRate;
  }

  @Override
  public final int getVideoFrameWidth() {
    return this.videoFrameWidth;
  }

  @Override
  public final int getVideoFrameHeight() {
    return this.videoFrameHeight;
  }

  @Override
  public final int getAudioCodec() {
    return this.audioCodec;
  }

  @Override
  public final int getAudioBitRate() {
    return this.audioBitRate;
  }

  @Override
  public final int getAudioSampleRate() {
    return this.audioSampleRate;
  }

  @Override
  public final int getAudioChannels() {
    return this.audioChannels;
  }

  /**
   * Lists all twelve fields as name=value pairs in declaration order inside
   * CamcorderProfileProxy{...}, labelled with the proxy type rather than this class.
   */
  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("CamcorderProfileProxy{");
    sb.append("duration=");
    sb.append(this.duration);
    sb.append(", ");
    sb.append("quality=");
    sb.append(this.quality);
    sb.append(", ");
    sb.append("fileFormat=");
    sb.append(this.fileFormat);
    sb.append(", ");
    sb.append("videoCodec=");
    sb.append(this.videoCodec);
    sb.append(", ");
    sb.append("videoBitRate=");
    sb.append(this.videoBitRate);
    sb.append(", ");
    sb.append("videoFrameRate=");
    sb.append(this.videoFrameRate);
    sb.append(", ");
    sb.append("videoFrameWidth=");
    sb.append(this.videoFrameWidth);
    sb.append(", ");
    sb.append("videoFrameHeight=");
    sb.append(this.videoFrameHeight);
    sb.append(", ");
    sb.append("audioCodec=");
    sb.append(this.audioCodec);
    sb.append(", ");
    sb.append("audioBitRate=");
    sb.append(this.audioBitRate);
    sb.append(", ");
    sb.append("audioSampleRate=");
    sb.append(this.audioSampleRate);
    sb.append(", ");
    sb.append("audioChannels=");
    sb.append(this.audioChannels);
    sb.append("}");
    return sb.toString();
  }

  /**
   * Identity returns true at once; otherwise any CamcorderProfileProxy whose twelve getters match
   * these fields is equal, and z stays true, so a full match returns true. Null or another type
   * fails the instanceof check and gives false.
   */
  @Override
  public final boolean equals(Object obj) {
    boolean z = true;
    if (obj == this) {
      return true;
    }
    if (obj instanceof CamcorderProfileProxy) {
      CamcorderProfileProxy other = (CamcorderProfileProxy) obj;
      if (this.duration == other.getDuration() && this.quality == other.getQuality() && this.fileFormat == other.getFileFormat() && this.videoCodec == other.getVideoCodec() && this.videoBitRate == other.getVideoBitRate() && this.videoFrameRate == other.getVideoFrameRate() && this.videoFrameWidth == other.getVideoFrameWidth() && this.videoFrameHeight == other.getVideoFrameHeight() && this.audioCodec == other.getAudioCodec() && this.audioBitRate == other.getAudioBitRate() && this.audioSampleRate == other.getAudioSampleRate() && this.audioChannels == other.getAudioChannels()) {
        return z;
      }
    }
    return false;
  }

  /**
   * Starts from duration xor 1000003; for each later field it multiplies by 1000003 and xors in
   * that field, with int overflow wrapping. Equal field values thus always give equal hashes, and
   * field order matters: with every field 0, the result is 1000003 times 1000003 eleven times,
   * wrapped to int.
   */
  @Override
  public final int hashCode() {
    return ((((((((((((((((((((((this.duration ^ 1000003) * 1000003) ^ this.quality) * 1000003) ^ this.fileFormat) * 1000003) ^ this.videoCodec) * 1000003) ^ this.videoBitRate) * 1000003) ^ this.videoFrameRate) * 1000003) ^ this.videoFrameWidth) * 1000003) ^ this.videoFrameHeight) * 1000003) ^ this.audioCodec) * 1000003) ^ this.audioBitRate) * 1000003) ^ this.audioSampleRate) * 1000003) ^ this.audioChannels;
  }
}
