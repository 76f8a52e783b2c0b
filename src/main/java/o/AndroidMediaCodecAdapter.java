/*
 * Wraps a platform MediaCodec behind the MediaCodecAdapter interface and forwards nearly every
 * call unchanged. Instances come only from the nested Factory, because the constructor is private.
 * Factory creates the codec by name, configures it and starts it, recording trace sections on API
 * 18 and up, and releases the codec if any step throws. Below API 21 the adapter caches the
 * codec's input and output buffer arrays, and it refreshes the output array whenever the codec
 * reports that its output buffers changed.
 */
package o;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Trace;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Implementation of {@link MediaCodecAdapter} that uses Android's {@link
 * MediaCodec} APIs.
 */
public final class AndroidMediaCodecAdapter implements MediaCodecAdapter {

  /**
   * Owned by this adapter from creation until release(); every interface call goes to this single
   * instance.
   */
  private final MediaCodec codec;

  /**
   * Filled only below API 21, where buffers are looked up by index in these arrays rather than
   * fetched per index from the codec.
   */
  private ByteBuffer[] inputBuffers;
  private ByteBuffer[] outputBuffers;

  private AndroidMediaCodecAdapter(MediaCodec mediaCodec) {
    this.codec = mediaCodec;
    // The arrays are read after start(), because the Factory constructs the adapter only once the
    // codec is running.
    if (Util.SDK_INT < 21) {
      inputBuffers = codec.getInputBuffers();
      outputBuffers = codec.getOutputBuffers();
    }
  }

  @Override
  public int dequeueInputBufferIndex() {
    // A zero timeout makes this non-blocking, so a negative status comes back at once when no
    // input buffer is free.
    return codec.dequeueInputBuffer(0);
  }

  @Override
  public int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo) {
    int outputBufferIndex;
    // Loops until the status is something other than buffers-changed, so callers never see that
    // code; other statuses and real indices pass straight through.
    do {
      outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
      if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED
          && Util.SDK_INT < 21) {
        // Refreshes the cache so later getOutputBuffer calls index the codec's current array, not
        // a stale one.
        outputBuffers = codec.getOutputBuffers();
      }
    } while (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED);
    return outputBufferIndex;
  }

  @Override
  public MediaFormat getOutputFormat() {
    return codec.getOutputFormat();
  }

  @Override
  public ByteBuffer getInputBuffer(int index) {
    if (Util.SDK_INT >= 21) {
      return codec.getInputBuffer(index);
    } else {
      // Before API 21 the buffer comes from the cached array
      return ((ByteBuffer[]) Util.invoke(new Object[]{inputBuffers}, -290531781, 290531797,
          (int) System.currentTimeMillis()))[index];
    }
  }

  @Override
  public ByteBuffer getOutputBuffer(int index) {
    if (Util.SDK_INT >= 21) {
      return codec.getOutputBuffer(index);
    } else {
      // Before API 21 the buffer comes from the cached array
      return ((ByteBuffer[]) Util.invoke(new Object[]{outputBuffers}, -290531781, 290531797,
          (int) System.currentTimeMillis()))[index];
    }
  }

  @Override
  public void queueInputBuffer(
      int index, int offset, int size, long presentationTimeUs, int flags) {
    codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
  }

  @Override
  public void queueSecureInputBuffer(
      int index, int offset, CryptoInfo info, long presentationTimeUs, int flags) {
    // Unwraps the CryptoInfo to the platform object that the codec expects.
    codec.queueSecureInputBuffer(index, offset, info.info, presentationTimeUs, flags);
  }

  @Override
  public void releaseOutputBuffer(int index, boolean render) {
    codec.releaseOutputBuffer(index, render);
  }

  @Override
  public void releaseOutputBuffer(int index, long renderTimeStampNs) {
    codec.releaseOutputBuffer(index, renderTimeStampNs);
  }

  @Override
  public void flush() {
    codec.flush();
  }

  @Override
  public void release() {
    // Drops the cached buffer arrays so they are not held after the codec is gone.
    inputBuffers = null;
    outputBuffers = null;
    codec.release();
  }

  @Override
  public void setParameters(Bundle params) {
    codec.setParameters(params);
  }

  @Override
  public void setVideoScalingMode(int scalingMode) {
    codec.setVideoScalingMode(scalingMode);
  }

  @Override
  public boolean needsReconfiguration() {
    // This adapter never asks its caller to reconfigure the codec.
    return false;
  }

  @Override
  public void setFrameListener(OnFrameRenderedListener l, Handler h) {
    // Wraps the caller's listener together with this adapter before handing it to the codec, which
    // delivers render callbacks through the given handler.
    FrameRenderedListener listener = new FrameRenderedListener(this, l);
    codec.setOnFrameRenderedListener(listener, h);
  }

  @Override
  public void setOutputSurface(Surface surface) {
    codec.setOutputSurface(surface);
  }

  /** Factory for creating {@link AndroidMediaCodecAdapter} instances. */
  public static final class Factory implements MediaCodecAdapter.Factory {

    @Override
    public MediaCodecAdapter createAdapter(Configuration configuration)
        throws IOException {
      MediaCodec codec = null;
      try {
        // If creation throws, codec is still null, so the catch block rethrows without releasing
        // anything.
        codec = createCodec(configuration);
        if (Util.SDK_INT >= 18) {
          Trace.beginSection("configureCodec");
        }
        codec.configure(
            configuration.format,
            configuration.surface,
            configuration.crypto,
            configuration.flags);
        if (Util.SDK_INT >= 18) {
          Trace.endSection();
        }
        if (Util.SDK_INT >= 18) {
          Trace.beginSection("startCodec");
        }
        codec.start();
        if (Util.SDK_INT >= 18) {
          Trace.endSection();
        }
        return new AndroidMediaCodecAdapter(codec);
      } catch (IOException | RuntimeException e) {
        if (codec != null) {
          codec.release();
        }
        throw e;
      }
    }

    private MediaCodec createCodec(Configuration configuration)
        throws IOException {
      String name = configuration.codecInfo.name;

      // The codec name is built into the section label so traces show which codec took the time.
      String traceSectionName = "createCodec:" + name;
      if (Util.SDK_INT >= 18) {
        Trace.beginSection(traceSectionName);
      }
      MediaCodec mediaCodec = MediaCodec.createByCodecName(name);
      if (Util.SDK_INT >= 18) {
        Trace.endSection();
      }
      return mediaCodec;
    }
  }
}
