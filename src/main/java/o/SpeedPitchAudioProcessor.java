/*
 * Changes the speed, pitch and sample rate of PCM audio by feeding shorts into a SonicStream and
 * draining what it produces. configure only records pending input and output formats. flush makes
 * those formats current and either builds a new stream, when a configuration is pending, or zeroes
 * the existing stream's counters. queueInput appends frames and processes them, queueEndOfStream
 * pads with silence to push the last frames out, and getOutput copies pending frames into a
 * reusable direct buffer. inputBytes and outputBytes count bytes in and out since the last flush.
 */
package o;

import androidx.media3.common.audio.AudioProcessor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public final class SpeedPitchAudioProcessor implements AudioProcessor {
   public float speed = 1.0F;
   public float pitch = 1.0F;
   private AudioFormat pendingInputAudioFormat;
   private AudioFormat pendingOutputAudioFormat;
   public AudioFormat inputAudioFormat;
   public AudioFormat outputAudioFormat;
   private ByteBuffer buffer;
   private ShortBuffer shortBuffer;
   private ByteBuffer outputBuffer;
   private boolean inputEnded;
   /**
    * -1 means no override, so configure keeps the input sample rate.
    */
   private int requestedOutputSampleRate;
   public boolean pendingConfiguration;
   public SonicStream sonicStream;
   public long inputBytes;
   public long outputBytes;

   public SpeedPitchAudioProcessor() {
      this.inputAudioFormat = AudioFormat.NOT_SET;
      this.outputAudioFormat = AudioFormat.NOT_SET;
      this.pendingInputAudioFormat = AudioFormat.NOT_SET;
      this.pendingOutputAudioFormat = AudioFormat.NOT_SET;
      this.buffer = EMPTY_BUFFER;
      this.shortBuffer = this.buffer.asShortBuffer();
      this.outputBuffer = EMPTY_BUFFER;
      this.requestedOutputSampleRate = -1;
   }

   @Override
   public final AudioFormat configure(AudioFormat inputAudioFormat) throws UnhandledAudioFormatException {
      // Only encoding 2 is accepted, and the output format uses it too; samples are handled as
      // two-byte shorts throughout.
      if (inputAudioFormat.encoding != 2) {
         throw new UnhandledAudioFormatException(inputAudioFormat);
      } else {
         // Example: with no override and 44100 Hz input, the output is 44100 Hz. An override
         // replaces only the rate and keeps the channel count.
         int outputSampleRate = this.requestedOutputSampleRate == -1 ? inputAudioFormat.sampleRate : this.requestedOutputSampleRate;
         this.pendingInputAudioFormat = inputAudioFormat;
         this.pendingOutputAudioFormat = new AudioFormat(outputSampleRate, inputAudioFormat.channelCount, 2);
         // Nothing takes effect until flush copies the pending formats into the current ones.
         this.pendingConfiguration = true;
         return this.pendingOutputAudioFormat;
      }
   }

   @Override
   public final boolean isActive() {
      // Requires a configured pending output rate (not -1) and some actual change: speed or pitch
      // at least 0.0001 away from 1, or differing rates. Speed 1.00005 at equal rates leaves it
      // inactive.
      return this.pendingOutputAudioFormat.sampleRate != -1 && (Math.abs(this.speed - 1.0F) >= 1.0E-4F || Math.abs(this.pitch - 1.0F) >= 1.0E-4F || this.pendingOutputAudioFormat.sampleRate != this.pendingInputAudioFormat.sampleRate);
   }

   @Override
   public final void queueInput(ByteBuffer inputBuffer) {
      // Empty buffers are skipped; otherwise sonicStream must already exist, which means flush has
      // run while the processor was active.
      if (inputBuffer.hasRemaining()) {
         SonicStream sonicStream = this.sonicStream;
         ShortBuffer inputShortBuffer = inputBuffer.asShortBuffer();
         int inputBufferRemaining = inputBuffer.remaining();
         this.inputBytes += (long)inputBufferRemaining;
         // Frames are shorts divided by channels; for example, 4096 bytes of stereo is 2048
         // shorts, or 1024 frames.
         int handledFrameCount = inputShortBuffer.remaining() / sonicStream.channelCount;
         // The input array must hold the existing frames plus the new ones before the copy, which
         // writes after the last stored frame.
         sonicStream.inputBuffer = sonicStream.resizeBuffer(sonicStream.inputBuffer, sonicStream.inputFrameCount, handledFrameCount);
         inputShortBuffer.get(sonicStream.inputBuffer, sonicStream.inputFrameCount * sonicStream.channelCount, handledFrameCount * sonicStream.channelCount * 2 / 2);
         sonicStream.inputFrameCount += handledFrameCount;
         sonicStream.processStream();
         // The short view keeps its own position, so the byte buffer is advanced by hand to mark
         // all input consumed.
         inputBuffer.position(inputBuffer.position() + inputBufferRemaining);
      }
   }

   @Override
   public final void queueEndOfStream() {
      if (this.sonicStream != null) {
         int frameCount = this.sonicStream.inputFrameCount;
         float speedRatio = this.sonicStream.speedRatio;
         float sampleRateRatio = this.sonicStream.sampleRateRatio;
         float pitchRatio = this.sonicStream.pitchRatio;
         // Frames this input should still yield at the current ratios, plus the frames already
         // pending; it is used afterwards to trim what the padding produces. Example: 1000 frames
         // at speed 2 with both other ratios 1 and no delay add 500.
         int remainingFrameCount = this.sonicStream.pendingOutputFrames + (int)(((float)frameCount / (speedRatio / sampleRateRatio) + (float)this.sonicStream.delayFrames) / (pitchRatio * sampleRateRatio) + 0.5F);
         // Makes room for two seconds of silence (sampleRate * 2 frames) after the leftover input.
         this.sonicStream.inputBuffer = this.sonicStream.resizeBuffer(this.sonicStream.inputBuffer, this.sonicStream.inputFrameCount, frameCount + this.sonicStream.sampleRate * 2);

         // Pad the remaining input with silence before processing it.
         for(int index = 0; index < this.sonicStream.sampleRate * 2 * this.sonicStream.channelCount; ++index) {
            this.sonicStream.inputBuffer[frameCount * this.sonicStream.channelCount + index] = 0;
         }

         this.sonicStream.inputFrameCount += this.sonicStream.sampleRate * 2;
         this.sonicStream.processStream();
         // Output beyond the expected count comes from the silence padding, so it is cut off.
         if (this.sonicStream.pendingOutputFrames > remainingFrameCount) {
            this.sonicStream.pendingOutputFrames = remainingFrameCount;
         }

         // Input-side counters restart so later input begins empty; pending output stays for
         // getOutput.
         this.sonicStream.inputFrameCount = 0;
         this.sonicStream.outputFrameIndex = 0;
         this.sonicStream.delayFrames = 0;
      }

      this.inputEnded = true;
   }

   @Override
   public final ByteBuffer getOutput() {
      if (this.sonicStream != null) {
         // Bytes equal frames times channels times two.
         int outputSize = this.sonicStream.pendingOutputFrames * this.sonicStream.channelCount * 2;
         if (outputSize > 0) {
            // The buffer is reused when it is large enough; otherwise a native-order direct buffer
            // replaces it, and its short view must be rebuilt with it.
            if (this.buffer.capacity() < outputSize) {
               this.buffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
               this.shortBuffer = this.buffer.asShortBuffer();
            } else {
               this.buffer.clear();
               this.shortBuffer.clear();
            }

            ShortBuffer shortBuffer = this.shortBuffer;
            // The buffer holds at least outputSize bytes, so every pending frame fits and the
            // count here equals pendingOutputFrames.
            int frameCountToBeCopied = Math.min(shortBuffer.remaining() / this.sonicStream.channelCount, this.sonicStream.pendingOutputFrames);
            shortBuffer.put(this.sonicStream.outputBuffer, 0, frameCountToBeCopied * this.sonicStream.channelCount);
            this.sonicStream.pendingOutputFrames -= frameCountToBeCopied;
            // Moves any uncopied frames to the front of the output array.
            System.arraycopy(this.sonicStream.outputBuffer, frameCountToBeCopied * this.sonicStream.channelCount, this.sonicStream.outputBuffer, 0, this.sonicStream.pendingOutputFrames * this.sonicStream.channelCount);
            this.outputBytes += (long)outputSize;
            // Writes went through the short view and left the byte position at 0, so setting the
            // limit exposes exactly the copied bytes.
            this.buffer.limit(outputSize);
            this.outputBuffer = this.buffer;
         }
      }

      ByteBuffer output = this.outputBuffer;
      // Each output is returned once; a later call with no new frames returns EMPTY_BUFFER.
      this.outputBuffer = EMPTY_BUFFER;
      return output;
   }

   @Override
   public final boolean isEnded() {
      // Finished only after end of stream has been queued and no output frames remain.
      return this.inputEnded && (this.sonicStream == null || this.sonicStream.pendingOutputFrames * this.sonicStream.channelCount * 2 == 0);
   }

   @Override
   public final void flush() {
      // Pending formats become current only when active; an inactive processor keeps its old
      // formats and stream.
      if (this.isActive()) {
         this.inputAudioFormat = this.pendingInputAudioFormat;
         this.outputAudioFormat = this.pendingOutputAudioFormat;
         if (this.pendingConfiguration) {
            this.sonicStream = new SonicStream(this.inputAudioFormat.sampleRate, this.inputAudioFormat.channelCount, this.speed, this.pitch, this.outputAudioFormat.sampleRate);
         } else if (this.sonicStream != null) {
            this.sonicStream.inputFrameCount = 0;
            this.sonicStream.pendingOutputFrames = 0;
            this.sonicStream.delayFrames = 0;
            this.sonicStream.remainingInputFrames = 0;
            this.sonicStream.pitchAccumulator = 0;
            this.sonicStream.outputFrameIndex = 0;
            this.sonicStream.lastPitchPeriod = 0;
            this.sonicStream.silenceFrames = 0;
            this.sonicStream.averagePitchPeriod = 0;
            this.sonicStream.pitchPeriod = 0;
         }
      }

      // Drops undelivered output and the byte counters whether or not the processor is active.
      this.outputBuffer = EMPTY_BUFFER;
      this.inputBytes = 0L;
      this.outputBytes = 0L;
      this.inputEnded = false;
   }

   @Override
   public final void reset() {
      // Restores neutral speed and pitch, unset formats and no stream, so isActive stays false
      // until configure runs again.
      this.speed = 1.0F;
      this.pitch = 1.0F;
      this.pendingInputAudioFormat = AudioFormat.NOT_SET;
      this.pendingOutputAudioFormat = AudioFormat.NOT_SET;
      this.inputAudioFormat = AudioFormat.NOT_SET;
      this.outputAudioFormat = AudioFormat.NOT_SET;
      this.buffer = EMPTY_BUFFER;
      this.shortBuffer = this.buffer.asShortBuffer();
      this.outputBuffer = EMPTY_BUFFER;
      this.requestedOutputSampleRate = -1;
      this.pendingConfiguration = false;
      this.sonicStream = null;
      this.inputBytes = 0L;
      this.outputBytes = 0L;
      this.inputEnded = false;
   }
}
